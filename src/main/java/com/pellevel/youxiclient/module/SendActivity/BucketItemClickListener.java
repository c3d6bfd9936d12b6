/*
 * Starts ImageGridActivity for the tapped album, passing that album's image list under the
 * imagelist key.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped album's pictures in ImageGridActivity; its RESULT_OK (546) closes the album
 * list too.
 */
class BucketItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoSertActivity activity;

    BucketItemClickListener(PhotoSertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The position indexes activity.buckets directly, so it must be the same list that the
        // adapter shows.
        intent.putExtra("imagelist", activity.buckets.get(position).imageList);
        activity.startActivityForResult(intent, 546);
    }
}
