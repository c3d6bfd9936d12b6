/*
 * Deletes the current page of the photo preview. It removes the path and, when present, the bitmap
 * at that index, and moves selectedIndex down when the page lay before it. It then rebuilds the
 * pager, the dots and the title around the nearest remaining page.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Removes the shown photo from the preview's lists; a loaded photo's saved copy is named for
 * deletion in saveAndExit. Deleting the last photo leaves the preview.
 */
class DeleteClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    DeleteClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int page = activity.currentPage;
        String path = activity.paths.remove(page);
        // bitmaps can be shorter than paths, so the index is checked before removing.
        if (page < activity.bitmaps.size()) activity.bitmaps.remove(page);
        // The cache name is the part between the last slash and the last dot; for example,
        // /a/b/photo12.jpg gives photo12.
        if (page < activity.selectedIndex) {
            activity.selectedIndex--;
            activity.cacheNames.add(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
        }
        // When no paths remain, the page views are left alone and the preview saves and exits.
        if (activity.paths.isEmpty()) {
            activity.saveAndExit();
            return;
        }
        activity.viewPager.removeView(activity.pageViews.remove(page));
        activity.dotGroup.removeViewAt(page);
        activity.pagerAdapter.setViews(activity.pageViews);
        activity.pagerAdapter.notifyDataSetChanged();
        // Keeps the same index, which now shows the next photo, or steps back when the last photo
        // went. For example, deleting index 2 of 3 leaves 2 photos and moves to index 1, titled
        // 2/2.
        int current = Math.min(page, activity.paths.size() - 1);
        activity.currentPage = current;
        activity.viewPager.setCurrentItem(current);
        activity.titleView.setText((current + 1) + "/" + activity.paths.size());
        ((RadioButton) activity.dotGroup.getChildAt(current)).setChecked(true);
    }
}
