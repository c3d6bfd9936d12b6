/*
 * Searches for the text of the TextView given at construction rather than the clicked view, then
 * adds that text to the search history.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;
import android.widget.TextView;

class SearchOperaHistoryClickListener implements View.OnClickListener {
    final TextView view;
    final SearchOperaActivity activity;

    SearchOperaHistoryClickListener(SearchOperaActivity activity,TextView view){
        this.activity=activity;
        this.view=view;
    }

    @Override
    public void onClick(View v) {
        activity.showSearchResult(view.getText().toString());
        activity.addHistoryKey(view.getText().toString());
    }

}
