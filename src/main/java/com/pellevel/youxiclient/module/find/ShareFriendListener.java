/*
 * Share-finished callback given to the popup of users other than the author. It refreshes the
 * detail activity's share count for the current actId, like the author's version.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.view.SharePopup;

class ShareFriendListener implements SharePopup.OnShareFinishListener
{
    final ActivityDetailShareClick shareClick;

    ShareFriendListener( ActivityDetailShareClick activitydetailshareclick )
    {
        shareClick = activitydetailshareclick;
    }

    @Override
    public void onShareFinished()
    {
        shareClick.activity.refreshShareCount( shareClick.activity.actId );
    }
}
