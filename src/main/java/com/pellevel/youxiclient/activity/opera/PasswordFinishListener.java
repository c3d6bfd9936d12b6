/*
 * Hands the finished password from the password box to the order confirmation screen's
 * validatePayPassword as soon as input is complete.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.view.SecPasswordBox;

class PasswordFinishListener implements SecPasswordBox.OnPasswordFinishListener {
    final OrderConfirmNativeActivity activity;

    PasswordFinishListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordFinished(String psw) {
        activity.validatePayPassword(psw);
    }
}
