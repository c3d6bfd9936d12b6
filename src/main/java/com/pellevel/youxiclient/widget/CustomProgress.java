package com.pellevel.youxiclient.widget;

import android.app.Dialog;
import android.content.Context;

/** The dialog behind ProgressDialogUtil's busy indicator, in the given theme. */
public class CustomProgress extends Dialog {
    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }
}
