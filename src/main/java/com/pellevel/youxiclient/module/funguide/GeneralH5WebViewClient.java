/*
 * Logs each URL the WebView is asked to load. Once a page finishes loading, it hides the
 * activity's progress bar and shows the WebView.
 */
package com.pellevel.youxiclient.module.funguide;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellevel.youxiclient.util.LogUtils;

class GeneralH5WebViewClient extends WebViewClient {

    private final GeneralH5Activity activity;

    GeneralH5WebViewClient(GeneralH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("GeneralH5Activity", url);
        // Returning the superclass result leaves the decision to the default WebViewClient
        // behaviour; this override only adds logging.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs after every finished load, later navigations included, so the bar stays hidden
        // from the first page on.
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

}
