/*
 * Picks between two adapter paths on click. An entry whose ext info holds at least one photo goes
 * to fetchReviewById. Any other entry, including one with null ext info or a null photo list, goes
 * straight to showShareDialog with mode 0.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

/** Fetch the review first if it has photos, else show the share dialog directly. */
class PhotoOrDetailClickListener implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    PhotoOrDetailClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.entities.get(position).getExtInfo() != null
                && adapter.entities.get(position).getExtInfo().getPhotos() != null
                && adapter.entities.get(position).getExtInfo().getPhotos().size() > 0) {
            adapter.fetchReviewById(adapter.entities.get(position));
        } else {
            adapter.showShareDialog(adapter.entities.get(position), 0);
        }
    }
}
