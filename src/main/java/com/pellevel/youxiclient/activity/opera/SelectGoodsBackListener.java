package com.pellevel.youxiclient.activity.opera;

import android.view.View;

/**
 * Steps back in the goods page's history, and closes the screen from its first page.
 */
class SelectGoodsBackListener implements View.OnClickListener {
    private final SelectGoodsActivity activity;

    SelectGoodsBackListener(SelectGoodsActivity activity) {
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
