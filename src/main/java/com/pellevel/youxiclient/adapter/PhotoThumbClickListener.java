/*
 * Builds the same intent as PhotoItemClickListener for a tapped grid cell. It sends the tapped
 * photo object as picPath, the cell index as position and the entry's full photo list as
 * photoBeen. All are read from the feed entry at the position given at construction.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.module.find.ActPicActivity;

import java.io.Serializable;

/** Same behavior as PhotoItemClickListener. */
class PhotoThumbClickListener implements AdapterView.OnItemClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    PhotoThumbClickListener(PlayFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Intent intent = new Intent(adapter.context, ActPicActivity.class);
        intent.putExtra("picPath", (Serializable) adapter.entities.get(position).getExtInfo().getPhotos().get(index));
        intent.putExtra("position", index);
        intent.putExtra("photoBeen", (Serializable) adapter.entities.get(position).getExtInfo().getPhotos());
        adapter.context.startActivity(intent);
    }
}
