/*
 * Called when the post's author finishes sharing from the share popup. It asks the detail activity
 * to refresh the share count for its actId.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.view.SharePopup;

class ShareCircleListener implements SharePopup.OnShareFinishListener
{
    final ActivityDetailShareClick shareClick;

    ShareCircleListener( ActivityDetailShareClick activitydetailshareclick )
    {
        shareClick = activitydetailshareclick;
    }

    @Override
    public void onShareFinished()
    {
        shareClick.activity.refreshShareCount( shareClick.activity.actId );
    }
}
