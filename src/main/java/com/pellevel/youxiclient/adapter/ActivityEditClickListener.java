/*
 * Opens ActivityDetailActivity for the feed entry at a fixed position. It sends the same actId and
 * actDetailbean extras as ActivityDetailClickListener, plus showEdit set to true.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.find.ActivityDetailActivity;

import java.io.Serializable;

/** Open ActivityDetailActivity with showEdit set. */
class ActivityEditClickListener implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    ActivityEditClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityDetailActivity.class);
        intent.putExtra("actId", adapter.entities.get(position).getReviewId());
        intent.putExtra("actDetailbean", (Serializable) adapter.entities.get(position));
        // This extra is the only difference from ActivityDetailClickListener's intent.
        intent.putExtra("showEdit", true);
        adapter.context.startActivity(intent);
    }
}
