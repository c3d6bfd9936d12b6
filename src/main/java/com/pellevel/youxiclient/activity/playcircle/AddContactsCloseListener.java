/*
 * Closes the AddContactsFriendActivity it was built with by calling finish on it when its view is
 * clicked.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class AddContactsCloseListener implements View.OnClickListener {
    final AddContactsFriendActivity activity;

    AddContactsCloseListener(AddContactsFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
