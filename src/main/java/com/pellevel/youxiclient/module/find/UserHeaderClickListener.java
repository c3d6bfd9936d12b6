/*
 * Routes a tap on the publisher's avatar. If the detail's userId equals the current user id it
 * opens MeNewActivity; otherwise it opens OtherUserNewActivity with the publisher's id in the
 * OtherUserId extra.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.Utils;

class UserHeaderClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    UserHeaderClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent;
        if(this.activity.detailEntity.getUserId() == Utils.getUsrId()) {
            intent = new Intent(this.activity, MeNewActivity.class);
            this.activity.startActivity(intent);
        } else {
            intent = new Intent(this.activity, OtherUserNewActivity.class);
            // Only the other-user screen gets the id; the own-profile screen is started with no
            // extras.
            intent.putExtra("OtherUserId", this.activity.detailEntity.getUserId());
            this.activity.startActivity(intent);
        }

    }
}
