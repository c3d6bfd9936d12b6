/*
 * Toggles the like on the detail screen. With a user token it cancels or adds a like according to
 * the entity's current flag; without one it opens login instead.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class ActivityDetailLikeClick implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    ActivityDetailLikeClick( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // A null token and an empty token are both treated as logged out.
        if( Utils.getUsrToken() != null && !Utils.getUsrToken().equals( "" ) )
        {
            if( activity.detailEntity.isLike() )
            {
                activity.cancelLike();
            } else
            {
                activity.addLike();
            }
        } else
        {
            activity.toLogin( 273 );
        }
    }

}
