/*
 * Loads the comment list for the detail screen. Whatever the outcome, the progress dialog and the
 * pull-to-refresh are closed first. On status 200 the reply, stored on the activity, is rendered
 * by dealComment; any other status toasts the server's text.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActivityDetailCommentsCallback extends StringCallback
{
    final ActivityDetailActivity activity;

    ActivityDetailCommentsCallback( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleCommentsResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        // The error path repeats the success path's cleanup, so the spinner and the refresh header
        // are closed after a failed request too.
        ProgressDialogUtil.dismissProgress();
        activity.stopRefresh();
    }

    public void handleCommentsResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        activity.stopRefresh();
        LogUtils.e( "ActivityDetailActivity", s );
        Gson gson = new Gson();
        // The parsed bean goes into the activity's shortCommentBean field, which dealComment
        // reads. It is overwritten on every reply, including ones that carry an error status.
        activity.shortCommentBean = gson.fromJson( s, ShortCommentBean.class );
        switch( activity.shortCommentBean.getStatus().getErrorCode() )
        {
        case 200:
            // A null or empty list skips dealComment, so the comments already on screen stay as
            // they were.
            if( activity.shortCommentBean.getBody().getList() != null && activity.shortCommentBean.getBody().getList().size() != 0 )
            {
                activity.dealComment();
            }
            break;

        default:
            activity.showToastT( activity.shortCommentBean.getStatus().getErrorText() );
            break;
        }
    }

}
