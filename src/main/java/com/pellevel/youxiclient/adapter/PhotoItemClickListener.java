/*
 * Opens ActPicActivity from a tap on one cell of an entry's photo grid. The tapped index goes as
 * position, the whole photo list as photoBeen, and the tapped photo object itself as picPath.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.module.find.ActPicActivity;

import java.io.Serializable;

/** Nested grid item click → open ActPicActivity starting at this photo. */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PlayFeedAdapter adapter;
    final int position;

    PhotoItemClickListener(PlayFeedAdapter adapter, int position) {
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
