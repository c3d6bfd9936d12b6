/*
 * Click listener whose only action is to close the opera search screen by finishing its activity.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

class SearchOperaCloseClickListener implements View.OnClickListener {
    SearchOperaActivity activity;
    SearchOperaCloseClickListener(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
