/*
 * Runs a search with the keyword the history adapter holds at the tapped position; unlike the
 * keyword label click, it does not add the keyword to history again.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;
import android.widget.AdapterView;

class SearchOperaItemClickListener implements AdapterView.OnItemClickListener {
    final SearchOperaActivity activity;
    SearchOperaItemClickListener(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.showSearchResult(activity.historyAdapter.getKeyword(position));
    }

}
