package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.widget.PopupWindow;

import com.pellevel.youxiclient.util.LoginUtils;

/** Confirms the log-out popup: the stored login is dropped and the screen closes with 6000. */
class PopupConfirmListener implements View.OnClickListener {
    final MyInformation_Activity activity;
    final PopupWindow popup;

    PopupConfirmListener(MyInformation_Activity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        LoginUtils.onUpdatePassSucess(activity, activity);
    }
}
