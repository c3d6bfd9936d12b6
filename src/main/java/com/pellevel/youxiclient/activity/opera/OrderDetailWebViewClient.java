/*
 * Gives the detail web view its loading feedback: a progress dialog runs from page start until
 * page finish, and the view is made visible at finish.
 */
package com.pellevel.youxiclient.activity.opera;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;

class OrderDetailWebViewClient extends WebViewClient {
    private final OrderDetailActivity activity;

    OrderDetailWebViewClient(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("OrderDetailActivityurl", url);
        // Returning true stops the WebView from following any link, and the URL is only logged.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ProgressDialogUtil.showProgress(activity, "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Stores the URL the page finished on, which after a redirect can differ from the one that
        // was loaded.
        activity.orderDetailField = url;
        ProgressDialogUtil.dismissProgress();
        activity.webView.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }
}
