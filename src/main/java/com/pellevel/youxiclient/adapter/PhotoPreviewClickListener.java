/*
 * Opens ActPicActivity at the entry's first photo, passing that photo's URL string as picPath, 0
 * as position and the entry's whole photo list as photoBeen.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.find.ActPicActivity;

import java.io.Serializable;

/** Click → launch ActPicActivity at the first photo. */
class PhotoPreviewClickListener implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    PhotoPreviewClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActPicActivity.class);
        // Requires non-null ext info and at least one photo, since element 0 is read directly.
        intent.putExtra("picPath", adapter.entities.get(position).getExtInfo().getPhotos().get(0).getPhotoUrl());
        intent.putExtra("position", 0);
        intent.putExtra("photoBeen", (Serializable) adapter.entities.get(position).getExtInfo().getPhotos());
        adapter.context.startActivity(intent);
    }
}
