/*
 * Opens the share popup for the detail item. The share picture is the item's share picture when it
 * has photos, and the app logo otherwise. The title joins the poster's name with fixed text, and
 * the link is the share base URL followed by the review id. When the current user is the poster,
 * the popup also gets a delete hook through ShareExtraListener.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.SharePopup;

class ActivityDetailShareClick implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    ActivityDetailShareClick( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        String sharePic;
        // A null ext info, a null photo list, or a photo list with zero entries all fall back to
        // the logo.
        if( activity.detailEntity.getExtInfo() == null || activity.detailEntity.getExtInfo().getPhotos() == null || activity.detailEntity.getExtInfo().getPhotos().size() <= 0 )
        {
            sharePic = Constant.logo_pic;
        } else
        {
            sharePic = activity.detailEntity.getExtInfo().getSharePicUrl();
        }
        // the author of the post also gets the delete option
        if( activity.detailEntity.getUserId() == Utils.getUsrId() )
        {
            // The author's popup receives an extra argument 1 and a ShareExtraListener. When
            // sharing finishes, ShareCircleListener refreshes the share count.
            SharePopup.showShare( activity, (new StringBuilder()).append( activity.detailEntity.getUser().getUserName() ).append( "\u53D1\u4E86\u4E00\u6761\u620F\u5267\u5708\u3002\u804A\u620F\u4F83\u620F\uFF0C\u5C31\u6765\u661F\u6CB3\u821E\u53F0" ).toString(), (new StringBuilder()).append( Constant.play_share_url ).append( activity.detailEntity.getReviewId() ).toString(), "\u661F\u6CB3\u821E\u53F0\uFF0C\u56FD\u5185\u9886\u5148\u7684\u620F\u5267\u7231\u597D\u8005\u793E\u533A", sharePic, new ShareCircleListener( this ), 1, new ShareExtraListener( this ) );
        } else
        {
            // Other users get the same title, link and picture but only a finish listener, so no
            // delete hook is passed.
            SharePopup.showShare( activity, (new StringBuilder()).append( activity.detailEntity.getUser().getUserName() ).append( "\u53D1\u4E86\u4E00\u6761\u620F\u5267\u5708\u3002\u804A\u620F\u4F83\u620F\uFF0C\u5C31\u6765\u661F\u6CB3\u821E\u53F0" ).toString(), (new StringBuilder()).append( Constant.play_share_url ).append( activity.detailEntity.getReviewId() ).toString(), "\u661F\u6CB3\u821E\u53F0\uFF0C\u56FD\u5185\u9886\u5148\u7684\u620F\u5267\u7231\u597D\u8005\u793E\u533A", sharePic, new ShareFriendListener( this ) );
        }
    }

}
