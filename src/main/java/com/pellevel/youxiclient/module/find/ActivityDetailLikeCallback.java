/*
 * Applies a successful like to the detail screen. On status 200 the local like count rises by one,
 * the entity is flagged as liked and the counter view is redrawn. Any other status, or a network
 * error, shows the same failure toast.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActivityDetailLikeCallback extends StringCallback
{
    final ActivityDetailActivity activity;

    ActivityDetailLikeCallback( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleLikeResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        activity.showToastT( "\u8BF7\u6C42\u5931\u8D25..." );
    }

    public void handleLikeResponse( String s )
    {
        LogUtils.e( "OperaPlayListAdapter", s );
        LikeBean likeBean = GsonUtils.fromJson( s, LikeBean.class );
        switch( likeBean.getStatus().getErrorCode() )
        {
        case 200:
            // The count is updated locally instead of being reloaded: a count of 9 becomes 10 and
            // is shown through formatNumForNews.
            activity.detailEntity.setLikeNum( activity.detailEntity.getLikeNum() + 1 );
            activity.likeCountView.setSelected( true );
            // ActivityDetailLikeClick reads this flag to choose between adding and cancelling, so
            // it must match the selected state of the view.
            activity.detailEntity.setLike( true );
            activity.likeCountView.setText( (new StringBuilder()).append("").append( NumFormatUtils.formatNumForNews(activity.detailEntity.getLikeNum())).toString() );
            break;

        default:
            activity.showToastT( "\u8BF7\u6C42\u5931\u8D25..." );
            break;
        }
    }

}
