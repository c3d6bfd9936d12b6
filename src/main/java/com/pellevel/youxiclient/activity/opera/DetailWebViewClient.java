package com.pellevel.youxiclient.activity.opera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the detail page's links to handleUrlJump; links it does not take load in the WebView.
 */
class DetailWebViewClient extends WebViewClient {
    private final OperaDetailActivity activity;

    DetailWebViewClient(OperaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleUrlJump(url);
    }
}
