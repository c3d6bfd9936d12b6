/*
 * Click handler for the title bar's left view that closes the NewOperaPlayActivity by calling
 * finish() on it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class NewOperaPlayCloseListener implements View.OnClickListener {

    final NewOperaPlayActivity activity;

    NewOperaPlayCloseListener(NewOperaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
