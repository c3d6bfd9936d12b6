/*
 * One link in the chain that uploads a new post's photos one after another. Each instance holds
 * the index of the photo it carried and the post's review id. On a reply it counts the photo in
 * picCount, then either uploads index+1 or, after the last photo, clears the selection, toasts
 * success and closes the screen with result -1.
 */
package com.pellevel.youxiclient.module.find;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.module.SendActivity.PhotoSelection;
import com.pellevel.youxiclient.util.BmpUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class PubActUploadCallback extends StringCallback
{
    final PubActActivity activity;
    /**
     * Zero-based position in bitmaps of the photo this upload carried.
     */
    final int imageIndex;
    final int reviewId;

    PubActUploadCallback( PubActActivity activity, int imageIndex, int reviewId )
    {
        this.activity = activity;
        this.imageIndex = imageIndex;
        this.reviewId = reviewId;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleUploadResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        ProgressDialogUtil.dismissProgress();
        // A failed photo still counts in picCount, and the chain moves on to the next photo
        // instead of stopping.
        activity.picCount++;
        activity.showToastT( "\u56FE\u7247\u4E0A\u4F20\u5931\u8D25" );
        // For example, with three paths a failure at index 1 goes on to index 2. A failure at
        // index 2 uploads nothing more, and the screen stays open.
        if( activity.paths.size() > imageIndex + 1 )
        {
            // upload the next photo
            activity.uploadPicture( activity.encodeBitmap( BmpUtils.compress( ( Bitmap )activity.bitmaps.get( imageIndex + 1 ) ) ), reviewId, imageIndex + 1 );
        }
    }

    public void handleUploadResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e( "PubActActivity", s );
        // An upload that the server rejects is handled as a failed one.
        if( new Gson().fromJson( s, BaseResponse.class ).getStatus().getErrorCode() != 200 )
        {
            // onError reads neither of its arguments, so nulls are passed.
            onError( null, null );
            return;
        }
        activity.picCount++;
        // For example, with three paths the reply for index 2 gives 3 <= 3 and finishes. The
        // replies for index 0 and 1 continue the chain.
        if( activity.paths.size() <= imageIndex + 1 )
        {
            // The shared selection is cleared only on this path, so it lasts until the last photo
            // has been answered.
            PhotoSelection.clear();
            activity.showToastT( "\u53D1\u5E03\u6210\u529F" );
            activity.setResult( -1 );
            activity.finish();
        } else
        {
            // upload the next photo
            activity.uploadPicture( activity.encodeBitmap( BmpUtils.compress( ( Bitmap )activity.bitmaps.get( imageIndex + 1 ) ) ), reviewId, imageIndex + 1 );
        }
        new Gson();
    }

}
