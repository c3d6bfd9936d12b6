/*
 * Opens ActPicActivity on the tapped cell of the activity's photo grid. It passes the tapped photo
 * entry as the picPath extra, its position as the start index, and the full photo list.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityDetailActivity activity;

    PhotoGridItemClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter position is used directly as the index into getPhotos(), so grid cells must map
     * one-to-one onto that list.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ActPicActivity.class);
        intent.putExtra("picPath", (Serializable)this.activity.detailEntity.getExtInfo().getPhotos().get(position));
        intent.putExtra("position", position);
        intent.putExtra("photoBeen", (Serializable)this.activity.detailEntity.getExtInfo().getPhotos());
        this.activity.startActivity(intent);
    }
}
