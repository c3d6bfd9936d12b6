/*
 * Handles the delete popup: any selected option deletes the comment index fixed at construction,
 * and cancelling does nothing.
 */
package com.pellevel.youxiclient.module.operanews;

import com.pellevel.youxiclient.view.AlertPopup;

class DeleteConfirmListener implements AlertPopup.OnAlertActionListener {

    final OperaNewsDetailActivity activity;
    final int index;

    DeleteConfirmListener(OperaNewsDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onOptionSelected(int index) {
        // The parameter index shadows the field, so the chosen option's index is ignored.
        activity.deleteComment(this.index);
    }

    @Override
    public void onCancel() {
    }
}
