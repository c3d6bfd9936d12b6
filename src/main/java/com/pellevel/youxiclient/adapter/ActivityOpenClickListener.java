/*
 * Builds the same intent as ActivityDetailClickListener: on click it starts ActivityDetailActivity
 * with the entry's review id under actId and the entry under actDetailbean.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.find.ActivityDetailActivity;

import java.io.Serializable;

/** Open ActivityDetailActivity for this item. */
class ActivityOpenClickListener implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    ActivityOpenClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityDetailActivity.class);
        intent.putExtra("actId", adapter.entities.get(position).getReviewId());
        // The cast requires the entity to be Serializable at runtime; otherwise it throws
        // ClassCastException here.
        intent.putExtra("actDetailbean", (Serializable) adapter.entities.get(position));
        adapter.context.startActivity(intent);
    }
}
