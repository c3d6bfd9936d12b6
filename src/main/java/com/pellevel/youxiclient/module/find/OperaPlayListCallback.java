/*
 * Loads the opera play feed into NewOperaPlayActivity. Each reply closes the progress dialog and
 * the refresh, and the parsed bean is kept as playList. On status 200 its rows go into actDetails,
 * which the adapter displays. Status 401 wipes the stored user info, and other codes do nothing
 * further.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaPlayListCallback extends StringCallback
{
    final NewOperaPlayActivity activity;

    OperaPlayListCallback( NewOperaPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleListResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
    }

    public void handleListResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        activity.finishRefresh();
        LogUtils.e( "NewOperaPlayActivity", s );
        Gson gson = new Gson();
        // playList holds the whole parsed reply; the displayed rows live separately in actDetails.
        activity.playList = gson.fromJson( s, OperaPlayListBean.class );
        switch( activity.playList.getStatus().getErrorCode() )
        {
        case 200:
            // first page replaces the list, later pages append
            if( activity.pageIndex == 0 )
            {
                activity.actDetails.clear();
                // For example, if each page brings 20 rows, a refresh leaves exactly 20 rows, and
                // two further pages bring the total to 60.
                activity.actDetails.addAll( activity.playList.getBody().getList() );
                activity.adapter.notifyDataSetChanged();
            } else
            {
                activity.actDetails.addAll( activity.playList.getBody().getList() );
                activity.adapter.notifyDataSetChanged();
            }
            break;

        case 401:
            // Clearing the "USERINFO" preferences drops the local login. The list is left as it
            // was and no message is shown.
            SharedPreferenceUtil.getInstance( "USERINFO" ).clearUserinfo();
            break;
        }
    }

}
