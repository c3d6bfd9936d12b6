/*
 * Opens the profile screen for the fan in one row when that row's avatar is clicked.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;

class FansItemClickListener implements View.OnClickListener {
    final FansListAdapter adapter;
    final int position;


    FansItemClickListener(FansListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherUserNewActivity.class);
        // The user id is read from the list at click time under the key "OtherUserId", so it
        // reflects whatever is at that index then.
        intent.putExtra("OtherUserId", adapter.users.get(position).getUserId());
        adapter.context.startActivity(intent);
    }
}
