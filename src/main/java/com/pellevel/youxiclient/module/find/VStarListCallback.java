/*
 * Pages the recommended star list into the star screen. Every reply closes the progress dialog and
 * the refresh. On status 200, page 0 replaces the stars and later pages append, then the adapter
 * redraws. Other statuses toast the server's text, and a network error steps pageIndex back.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class VStarListCallback extends StringCallback
{
    final VStarActivity activity;

    VStarListCallback( VStarActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleStarListResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        // The spinner and the refresh are closed on error too, and a failed next page is asked
        // for again on the next footer pull.
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
        if( activity.pageIndex > 0 )
        {
            // For example, if loading page 3 fails, pageIndex goes back to 2. A failed page 0
            // stays at 0.
            activity.pageIndex--;
        }
    }

    public void handleStarListResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
        LogUtils.e( "VStarActivity", s );
        Gson gson = new Gson();
        // The whole reply is kept in starResponse, and the rows are read straight from its
        // body.list field.
        activity.starResponse = gson.fromJson( s, GetRecommendStarListResponse.class );
        switch( activity.starResponse.getStatus().getErrorCode() )
        {
        case 200:
            if( activity.pageIndex == 0 )
            {
                // A refresh replaces the rows, so a pull-down does not duplicate stars already
                // shown.
                activity.stars.clear();
                activity.stars.addAll( activity.starResponse.body.list );
            } else
            {
                activity.stars.addAll( activity.starResponse.body.list );
            }
            activity.adapter.notifyDataSetChanged();
            break;

        default:
            activity.showToastT( activity.starResponse.getStatus().getErrorText() );
            break;
        }
    }

}
