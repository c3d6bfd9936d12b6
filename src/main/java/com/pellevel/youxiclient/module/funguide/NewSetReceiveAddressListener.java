/*
 * On click, opens ReceiveAddressManageActivity with the boolean extra "isFromSet" set to true for
 * that activity to read.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.me.ReceiveAddressManageActivity;

class NewSetReceiveAddressListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetReceiveAddressListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        Intent intent = new Intent(activity, ReceiveAddressManageActivity.class);
        intent.putExtra("isFromSet", true);
        activity.startActivity(intent);
    }
}
