/*
 * Opens a user profile from a feed entry unless the adapter's mode is 1, in which case the click
 * does nothing. An entry whose user id equals Utils.getUsrId opens MeNewActivity with no extras.
 * Any other opens OtherUserNewActivity with that id under OtherUserId.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.Utils;

/** Navigate to own or other user's profile; disabled when mode is 1. */
class UserProfileClickListener implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    UserProfileClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every mode other than 1 allows navigation.
        if (adapter.mode != 1) {
            if (adapter.entities.get(position).getUserId() == Utils.getUsrId()) {
                Intent intent = new Intent(adapter.context, MeNewActivity.class);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, OtherUserNewActivity.class);
                intent.putExtra("OtherUserId", adapter.entities.get(position).getUserId());
                adapter.context.startActivity(intent);
            }
        }
    }
}
