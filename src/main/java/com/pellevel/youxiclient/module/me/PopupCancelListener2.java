package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.widget.PopupWindow;

/** Closes the picture popup; its dismiss listener hides the mask. */
class PopupCancelListener2 implements View.OnClickListener {
    final SysetemSetActivity activity;
    final PopupWindow popup;

    PopupCancelListener2(SysetemSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
