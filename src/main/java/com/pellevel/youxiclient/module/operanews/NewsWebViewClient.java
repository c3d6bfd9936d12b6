package com.pellevel.youxiclient.module.operanews;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the news article's progress bar once its page has finished loading.
 */
class NewsWebViewClient extends WebViewClient {

    private final OperaNewsDetailActivity activity;

    NewsWebViewClient(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
