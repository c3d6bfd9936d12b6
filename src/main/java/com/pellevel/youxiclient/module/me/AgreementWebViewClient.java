package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the agreement page's progress bar once the page has finished loading.
 */
class AgreementWebViewClient extends WebViewClient {
    final AgreementActivity activity;

    AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
