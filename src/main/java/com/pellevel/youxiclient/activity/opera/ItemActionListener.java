/*
 * Connects an AlertPopup to comment deletion. Choosing any option deletes the comment at the
 * position fixed at construction, the option index is ignored, and cancelling does nothing.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.view.AlertPopup;

class ItemActionListener implements AlertPopup.OnAlertActionListener {
    final OperaDetailNativeActivity activity;
    final int position;
    ItemActionListener(OperaDetailNativeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOptionSelected(int oitIndex) {
        activity.deleteComment(position);
    }

    @Override
    public void onCancel() {
    }
}
