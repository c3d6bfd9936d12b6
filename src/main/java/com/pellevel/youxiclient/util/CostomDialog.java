package com.pellevel.youxiclient.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title, a message and the buttons "确定" and "取消". The listener hears which button was
 * pressed (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); the dialog closes either way.
 */
public class CostomDialog extends AlertDialog {
    public CostomDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", listener);
        setButton(BUTTON_NEGATIVE, "取消", listener);
    }
}
