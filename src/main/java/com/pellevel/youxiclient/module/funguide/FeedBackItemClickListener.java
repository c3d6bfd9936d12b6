/*
 * Handles taps in FeedBackActivity's photo grid: every tap closes the soft keyboard, and only the
 * position equal to the photo count opens the picker. For example, with 3 photos only position 3
 * opens the picker.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.util.Utils;

class FeedBackItemClickListener implements AdapterView.OnItemClickListener {
    final FeedBackActivity activity;
    FeedBackItemClickListener(FeedBackActivity activity) { this.activity = activity; }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Utils.closeSoftInputFromWindow(activity);
        // the item after the last photo is the "add" slot
        if (position == activity.photoPaths.size()) {
            activity.pickImage();
        }
    }
}
