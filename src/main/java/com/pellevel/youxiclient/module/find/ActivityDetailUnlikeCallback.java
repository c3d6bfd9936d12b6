/*
 * Mirror of the like callback for cancelling a like. On status 200 the local count drops by one,
 * the entity and the counter view are marked not liked, and the count text is redrawn. Other
 * statuses and network errors show a failure toast.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActivityDetailUnlikeCallback extends StringCallback
{
    final ActivityDetailActivity activity;

    ActivityDetailUnlikeCallback( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object obj )
    {
        handleUnlikeResponse( (String)obj );
    }

    @Override
    public void onError( Request request, Exception exception )
    {
        activity.showToastT( "\u8BF7\u6C42\u5931\u8D25..." );
    }

    public void handleUnlikeResponse( String s )
    {
        LogUtils.e( "OperaPlayListAdapter", s );
        LikeBean likeBean = GsonUtils.fromJson( s, LikeBean.class );
        switch( likeBean.getStatus().getErrorCode() )
        {
        case 200:
            // The count is decremented locally, so 10 becomes 9. ActivityDetailLikeClick only
            // calls cancelLike when the entity is already flagged as liked.
            activity.detailEntity.setLikeNum( activity.detailEntity.getLikeNum() - 1 );
            activity.likeCountView.setSelected( false );
            activity.detailEntity.setLike( false );
            // The same formatNumForNews call is used as on the like path, so both paths show the
            // count in one format.
            activity.likeCountView.setText( (new StringBuilder()).append("").append(NumFormatUtils.formatNumForNews(activity.detailEntity.getLikeNum())).toString() );
            break;

        default:
            activity.showToastT( "\u8BF7\u6C42\u5931\u8D25..." );
            break;
        }
    }
}
