package com.pellevel.youxiclient.module.funguide;

import android.content.DialogInterface;

/**
 * The UnionPay plugin dialog: its positive button opens the plugin download.
 */
class InstallPluginDialogListener implements DialogInterface.OnClickListener {
    final NewChargeActivity activity;

    InstallPluginDialogListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.openUnionPayInstall();
        }
    }
}
