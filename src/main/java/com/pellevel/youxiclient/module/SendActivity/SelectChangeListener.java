package com.pellevel.youxiclient.module.SendActivity;

/**
 * Shows how many pictures are chosen in the grid's bottom bar.
 */
class SelectChangeListener {
    final ImageGridActivity activity;

    SelectChangeListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    void onSelectChange(int count) {
        activity.picNumView.setText("" + count);
        activity.completeView.setText("完成(" + count + ")");
    }
}
