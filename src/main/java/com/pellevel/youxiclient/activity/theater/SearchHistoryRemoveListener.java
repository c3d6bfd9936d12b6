/*
 * Removes the tapped keyword from the activity's history list. It then shows the clear-history
 * button only while keywords remain, and redraws the list through the history adapter.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

import com.pellevel.youxiclient.adapter.HistorySearchAdapter;

class SearchHistoryRemoveListener implements HistorySearchAdapter.OnDeleteListener {
    final SearchOperaActivity activity;
    SearchHistoryRemoveListener(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDelete(int position) {
        activity.historyKeys.remove(position);
        if (activity.historyKeys == null || activity.historyKeys.size() == 0) {
            activity.clearHistoryButton.setVisibility(View.GONE);
        } else {
            activity.clearHistoryButton.setVisibility(View.VISIBLE);
        }
        activity.historyAdapter.notifyDataSetChanged();
    }
}
