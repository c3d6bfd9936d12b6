package com.pellevel.youxiclient.activity.opera;

import android.view.View;

/**
 * Steps back in the detail page's history, and closes the screen from its first page.
 */
class TitleLeftClickListener implements View.OnClickListener {
    private final OperaDetailActivity activity;

    TitleLeftClickListener(OperaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
