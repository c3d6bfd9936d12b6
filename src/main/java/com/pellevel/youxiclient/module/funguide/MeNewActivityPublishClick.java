/*
 * Click handler that opens PubActActivity from MeNewActivity with startActivityForResult and
 * request code 546, so the outcome returns to MeNewActivity's onActivityResult under that code.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.find.PubActActivity;

class MeNewActivityPublishClick implements View.OnClickListener {
    final MeNewActivity activity;

    MeNewActivityPublishClick(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(this.activity, PubActActivity.class), 546);
    }
}
