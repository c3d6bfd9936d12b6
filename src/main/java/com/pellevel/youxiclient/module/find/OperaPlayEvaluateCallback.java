/*
 * Fills the evaluation list of the opera play screen page by page. Every reply first closes the
 * progress dialog and the refresh. On status 200 the page either replaces the list when pageIndex
 * is 0 or is appended to it, and the adapter redraws. Other statuses toast the server's text.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaPlayEvaluateCallback extends StringCallback
{
    final OperaPlayActivity activity;

    OperaPlayEvaluateCallback( OperaPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleEvaluateResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
    }

    public void handleEvaluateResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
        LogUtils.e( "OperaPlayActivity", s );
        Gson gson = new Gson();
        // The parsed reply is stored on the activity as evaluateBean, replacing the previous
        // page's reply.
        activity.evaluateBean = gson.fromJson( s, EvaluateBean.class );
        switch( activity.evaluateBean.getStatus().getErrorCode() )
        {
        case 200:
            // Page 0 is a fresh load, so the old entries are cleared first and a pull-down refresh
            // does not duplicate rows. A null list on page 0 leaves the list empty; on a later
            // page it leaves the list unchanged.
            if( activity.pageIndex == 0 )
            {
                activity.evaluates.clear();
                if( activity.evaluateBean.getBody().getList() != null )
                    activity.evaluates.addAll( activity.evaluateBean.getBody().getList() );
            } else if( activity.evaluateBean.getBody().getList() != null )
            {
                activity.evaluates.addAll( activity.evaluateBean.getBody().getList() );
            }
            // The adapter is notified even when nothing was added, so a cleared first page still
            // redraws as empty.
            activity.adapter.notifyDataSetChanged();
            break;

        default:
            activity.showToastT( activity.evaluateBean.getStatus().getErrorText() );
            break;
        }
    }

}
