/*
 * Delete hook for the share popup that is given only to a post's author. It asks the detail
 * activity to delete the user's review.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.view.SharePopup;

class ShareExtraListener implements SharePopup.OnShareDeleteListener
{
    final ActivityDetailShareClick shareClick;

    ShareExtraListener( ActivityDetailShareClick activitydetailshareclick )
    {
        shareClick = activitydetailshareclick;
    }

    @Override
    public void onDelete()
    {
        shareClick.activity.deleteMyReview();
    }
}
