/*
 * Opens a profile screen when a star's avatar is tapped. It opens the user's own screen when the
 * row's userId equals the logged-in id, and otherwise the other-user screen with that id passed as
 * the OtherUserId extra. The star is read from the adapter's list at tap time, using the position
 * captured at bind.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.Utils;

class StarAvatarClickListener implements View.OnClickListener {
    final RecommendStarAdapter adapter;
    final int position;

    StarAvatarClickListener(RecommendStarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.stars.get(position).userId == Utils.getUsrId()) {
            Intent toMine = new Intent(adapter.context, MeNewActivity.class);
            adapter.context.startActivity(toMine);
        } else {
            Intent infoInt = new Intent(adapter.context, OtherUserNewActivity.class);
            infoInt.putExtra("OtherUserId", adapter.stars.get(position).userId);
            adapter.context.startActivity(infoInt);
        }
    }
}
