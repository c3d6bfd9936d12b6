/*
 * Opens the profile screen of the followed user in one row when its avatar is clicked.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;

class LikeItemClickListener implements View.OnClickListener {
    final LikeListAdapter adapter;
    final int position;


    LikeItemClickListener(LikeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherUserNewActivity.class);
        // The id comes from followedUserId, read at click time under the key "OtherUserId".
        intent.putExtra("OtherUserId", adapter.follows.get(position).getFollowedUserId());
        adapter.context.startActivity(intent);
    }
}
