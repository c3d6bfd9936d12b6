/*
 * Handles the reply to publishing a post's text. With status 200 and no photos, the screen closes
 * with a success toast and result -1. With photos, it starts the chain of image uploads at index 0
 * and passes on the review id from the reply. Other statuses toast a failure.
 */
package com.pellevel.youxiclient.module.find;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.PubActResultBean;
import com.pellevel.youxiclient.util.BmpUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class PubActPublishCallback extends StringCallback
{
    final PubActActivity activity;

    PubActPublishCallback( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handlePublishResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        // A network error only closes the dialog, so the screen stays open with its content and
        // the user can submit again.
        ProgressDialogUtil.dismissProgress();
    }

    public void handlePublishResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e( "PubActActivity", s );
        Gson gson = new Gson();
        PubActResultBean pubActResultBean = gson.fromJson( s, PubActResultBean.class );
        switch( pubActResultBean.getStatus().getErrorCode() )
        {
        case 200:
            if( activity.paths.size() <= 0 )
            {
                activity.showToastT( "\u53D1\u5E03\u6210\u529F" );
                // -1 is Activity.RESULT_OK, which tells the caller that the post went through.
                activity.setResult( -1 );
                activity.finish();
            } else
            {
                // start uploading the photos one after another, beginning with the first
                activity.uploadPicture( activity.encodeBitmap( BmpUtils.compress( ( Bitmap )activity.bitmaps.get( 0 ) ) ), pubActResultBean.getBody().getItem().getReviewId(), 0 );
            }
            // PubActUploadCallback carries the index forward from here, so the remaining photos
            // upload one at a time in list order.
            break;

        default:
            activity.showToastT( "\u53D1\u5E03\u5931\u8D25" );
            break;
        }
    }

}
