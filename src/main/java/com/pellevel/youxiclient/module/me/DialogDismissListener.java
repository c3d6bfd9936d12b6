package com.pellevel.youxiclient.module.me;

import android.content.DialogInterface;

import com.pellevel.youxiclient.util.Utils;

/** Closing the comment dialog also closes the keyboard it opened. */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MyActivityDetailsActivity activity;

    DialogDismissListener(MyActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.closeSoftInputFromWindow(activity);
    }
}
