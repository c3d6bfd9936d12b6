package com.pellevel.youxiclient.module.Order;

import android.content.DialogInterface;

/**
 * The UnionPay plugin dialog: its positive button opens the plugin download.
 */
class UnionPayPluginDialogListener implements DialogInterface.OnClickListener {
    private final OrderPayActivity activity;

    UnionPayPluginDialogListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.openUnionPayDownload();
        }
    }
}
