package com.pellevel.youxiclient.activity.opera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the screen handle the goods page's links first; the rest load in the WebView.
 */
class SelectGoodsWebViewClient extends WebViewClient {
    private final SelectGoodsActivity activity;

    SelectGoodsWebViewClient(SelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverrideUrl(url);
    }
}
