package com.pellevel.youxiclient.module.Order;

import android.content.DialogInterface;

/**
 * The UnionPay plugin dialog: its positive button opens the plugin download.
 */
class InstallPluginListener implements DialogInterface.OnClickListener {
    private final GeneralOrderPayActivity activity;

    InstallPluginListener(GeneralOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.downloadUnionPayPlugin();
        }
    }
}
