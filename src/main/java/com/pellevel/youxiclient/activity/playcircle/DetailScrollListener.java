/*
 * Shows hideView once the list's first visible item is at index 1 or more, and hides it again at
 * the top. While it is shown, the active tab is marked on it.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;
import android.widget.AbsListView;

import com.pellevel.youxiclient.R;

//上滑监听
class DetailScrollListener implements AbsListView.OnScrollListener {
    final DeatailActivity activity;

    DetailScrollListener(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs on every scroll callback, so visibility and colours are set again each time
        // rather than only when they change.
        if (firstVisibleItem >= 1) {
            activity.hideView.setVisibility(View.VISIBLE);
            // Tab 0 colours hideZanText with R.color.jhs and shows its line, while the comment
            // text goes black and its line is gone. Any other tabIndex does the reverse.
            if (activity.tabIndex == 0) {
                activity.hideZanText.setTextColor(activity.getResources().getColor(R.color.jhs));
                activity.hideZanLine.setVisibility(View.VISIBLE);

                activity.hideCommentText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.hideCommentLine.setVisibility(View.GONE);
            } else {
                activity.hideCommentText.setTextColor(activity.getResources().getColor(R.color.jhs));
                activity.hideCommentLine.setVisibility(View.VISIBLE);

                activity.hideZanText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.hideZanLine.setVisibility(View.GONE);
            }
        } else {
            activity.hideView.setVisibility(View.GONE);
        }
    }
}
