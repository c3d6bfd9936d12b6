/*
 * Confirmation-dialog listener for address deletion. Choosing an option sends the delete request
 * whatever the option index is, and cancelling does nothing.
 */
package com.pellevel.youxiclient.module.me;

import com.pellevel.youxiclient.view.AlertPopup;

final class DeleteAddressListener implements AlertPopup.OnAlertActionListener {

    final ReceiveAddressDetailActivity activity;

    DeleteAddressListener(final ReceiveAddressDetailActivity activity) {
        this.activity = activity;
    }

    public void onOptionSelected(final int option) {
        activity.removeAddress();
    }

    public void onCancel() {
    }
}
