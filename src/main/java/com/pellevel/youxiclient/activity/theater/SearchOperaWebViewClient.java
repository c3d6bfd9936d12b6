/*
 * Keeps every link tapped in the search results WebView inside the app, and shows a progress
 * dialog while a page loads.
 */
package com.pellevel.youxiclient.activity.theater;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;

class SearchOperaWebViewClient extends WebViewClient {
    final SearchOperaActivity activity;
    SearchOperaWebViewClient(SearchOperaActivity activity ){
        this.activity=activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("SearchOperaActivityurl", url);
        // Returning true stops the WebView from loading the url itself, so the activity's
        // handleUrl alone decides what happens.
        activity.handleUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ProgressDialogUtil.showProgress(activity, "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.e("SearchOperaActivityurl", url);
        ProgressDialogUtil.dismissProgress();
        // The results WebView is made visible only after a page finishes and the progress dialog
        // is closed.
        activity.resultWebView.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }
}
