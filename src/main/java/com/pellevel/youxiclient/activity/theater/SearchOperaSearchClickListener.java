/*
 * Click listener whose only action is to clear the search history held by the opera search
 * activity.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

class SearchOperaSearchClickListener  implements View.OnClickListener{
    final SearchOperaActivity activity;
    SearchOperaSearchClickListener(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.clearHistory();
    }

}
