/*
 * Receives the detail record for the screen and closes the progress dialog. It stores the parsed
 * bean on the activity and, on status 200, takes the body's item as detailEntity and calls
 * fillDetail to show it.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ActDetailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActivityDetailLoadCallback extends StringCallback
{
    final ActivityDetailActivity activity;

    ActivityDetailLoadCallback( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleDetailResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleDetailResponse( String s )
    {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e( "ActivityDetailActivity", s );
        Gson gson = new Gson();
        // The bean is stored whatever the status, but only status 200 updates detailEntity. Other
        // codes end here with no toast.
        activity.detailBean = gson.fromJson( s, ActDetailBean.class );
        switch( activity.detailBean.getStatus().getErrorCode() )
        {
        case 200:
            // detailEntity must be set before fillDetail runs. The like, share and comment
            // handlers later read this same field.
            activity.detailEntity = activity.detailBean.getBody().getItem();
            activity.fillDetail();
            break;
        }
    }

}
