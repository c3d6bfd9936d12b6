/*
 * Sends the user to the login screen when the stored user token is null or empty. Otherwise it
 * opens CriticalActivity. Both are started from the given FunguideActivity.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

/**
 * 爆料
 */
class FunguideCriticalClickListener implements View.OnClickListener {

    final FunguideActivity activity;

    FunguideCriticalClickListener(FunguideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            // Started without a request code, so finishing the login brings no callback to this
            // screen.
            activity.startActivity(new Intent(activity, NewLoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, CriticalActivity.class));
        }
    }
}
