/*
 * Click handler that starts UserInfoAddActivity from MeNewActivity with the boolean extra "fromMe"
 * set to true; it uses plain startActivity, so no result comes back to MeNewActivity.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.UserInfoAddActivity;

class MeNewActivityAddUserClick implements View.OnClickListener {
    final MeNewActivity activity;

    MeNewActivityAddUserClick(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, UserInfoAddActivity.class);
        intent.putExtra("fromMe", true);
        this.activity.startActivity(intent);
    }
}
