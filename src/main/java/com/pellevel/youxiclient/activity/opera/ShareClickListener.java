/*
 * Opens the share popup for the current opera with its title, a link made by appending operaId to
 * shareUrl, a grade string and the thumbnail URL.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.view.SharePopupWindow;

class ShareClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    ShareClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fall back to a grade of 7.0 when the grade is (nearly) zero
        double shareGrade = activity.detailBean.getBody().getItem().getGrade();
        // The test is true for any grade below 0.01, negatives included; for example 0.0 is shared
        // as "7.0", while 8.5 stays "8.5".
        if (shareGrade - 0.0 < 0.01) {
            shareGrade = 7.0;
        }
        SharePopupWindow.show(activity,
                activity.detailBean.getBody().getItem().getTitle(),
                activity.shareUrl + activity.operaId,
                "" + shareGrade,
                activity.detailBean.getBody().getItem().getThumbPictureUrl());

    }
}
