package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.widget.PopupWindow;

/** Closes the avatar popup; its dismiss listener hides the mask. */
class CancelPopupListener implements View.OnClickListener {
    final UserSetActivity activity;
    final PopupWindow popup;

    CancelPopupListener(UserSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
