/*
 * On click, starts NewUpdatePswActivity from the settings screen without passing any extras.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

class NewSetUpdatePswListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetUpdatePswListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        activity.startActivity(new Intent(activity, NewUpdatePswActivity.class));
    }
}
