/*
 * Handles the server reply to posting a comment on the detail screen. The JSON body is parsed for
 * its status, and the code then either reloads the comments, passes the code to the activity's
 * login handling, or shows the server's error text.
 */
package com.pellevel.youxiclient.module.find;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActivityDetailCommentCallback extends StringCallback
{
    final ActivityDetailActivity activity;

    ActivityDetailCommentCallback( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        // The response object is cast to String, so this callback relies on the base class handing
        // over the raw body text.
        handleCommentResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        activity.showToastT( "\u8BF7\u6C42\u5931\u8D25..." );
    }

    public void handleCommentResponse( String s )
    {
        LogUtils.e( "ActivityDetailActivity", s );
        Gson gson = new Gson();
        LikeBean likeBean = gson.fromJson( s, LikeBean.class );
        switch( likeBean.getStatus().getErrorCode() )
        {
        case 200:
            // On success the comments reload through the same path as a pull-down refresh. The
            // input box is emptied so the posted text is not sent twice.
            activity.onHeaderRefresh( activity.refreshLayout );
            activity.commentInput.setText( "" );
            break;

        case 1213145:
            // The error code is passed on together with 273, the same value the like click passes
            // to toLogin.
            activity.loginOverDueOrOtherDevLogin( likeBean.getStatus().getErrorCode(), 273 );
            break;

        default:
            Toast.makeText( activity, likeBean.getStatus().getErrorText(), Toast.LENGTH_SHORT ).show();
            break;
        }
    }

}
