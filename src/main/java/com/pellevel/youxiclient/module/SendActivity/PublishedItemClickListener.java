package com.pellevel.youxiclient.module.SendActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The add tile after the last photo opens the camera/album popup; a photo opens the preview at it.
 */
class PublishedItemClickListener implements AdapterView.OnItemClickListener {
    final PublishedActivity activity;

    PublishedItemClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == PhotoSelection.bitmaps.size()) {
            activity.new SelectPopupWindow(activity, activity.gridView);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("curItem", position);
            activity.startActivity(intent);
        }
    }
}
