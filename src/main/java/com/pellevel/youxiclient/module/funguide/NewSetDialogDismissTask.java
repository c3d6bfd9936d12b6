/*
 * Timer task that closes the given dialog if it is still showing, then cancels the activity's
 * clearTimer and sets it to null. A null or already closed dialog is skipped.
 */
package com.pellevel.youxiclient.module.funguide;

import android.app.Dialog;

import java.util.TimerTask;

class NewSetDialogDismissTask extends TimerTask {
    final NewSetActivity activity;
    final Dialog dialog;
    NewSetDialogDismissTask(NewSetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override public void run() {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }
        activity.clearTimer.cancel();
        activity.clearTimer = null;
    }
}
