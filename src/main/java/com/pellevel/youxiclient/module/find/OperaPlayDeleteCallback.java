/*
 * Handles the reply to deleting a post from the opera play list. Success reloads the list through
 * the header refresh, and status 401 opens login. Any other status, or a network error, shows a
 * delete-failure toast.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaPlayDeleteCallback extends StringCallback
{
    final NewOperaPlayActivity activity;

    OperaPlayDeleteCallback( NewOperaPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleDeleteResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        activity.showToastT( "\u5220\u9664\u5931\u8D25" );
    }

    public void handleDeleteResponse( String s )
    {
        LogUtils.e( "NewOperaPlayActivity", s );
        BaseResponse baseResponse = GsonUtils.fromJson( s, BaseResponse.class );
        switch( baseResponse.getStatus().getErrorCode() )
        {
        case 200:
            // When the refresh view is null the reload is skipped and the list is left as it was.
            if( activity.refreshView != null )
            {
                activity.onHeaderRefresh( activity.refreshView );
            }
            break;

        case 401:
            // Login is opened with 273, the same value other handlers in this package pass to
            // toLogin.
            activity.toLogin( 273 );
            break;

        default:
            activity.showToastT( "\u5220\u9664\u5931\u8D25" );
            break;
        }
    }

}
