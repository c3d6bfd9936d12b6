/*
 * Connects the delete-confirmation AlertPopup to ActivityDetailActivity: any chosen option passes
 * the stored position to deleteComment, and cancel does nothing.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.view.AlertPopup;

class DeleteConfirmListener implements AlertPopup.OnAlertActionListener {
    final ActivityDetailActivity activity;
    final int position;

    DeleteConfirmListener(ActivityDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOptionSelected(int index) {
        // The selected index is not checked, so every option confirms the delete.
        this.activity.deleteComment(this.position);
    }

    @Override
    public void onCancel() {
    }
}
