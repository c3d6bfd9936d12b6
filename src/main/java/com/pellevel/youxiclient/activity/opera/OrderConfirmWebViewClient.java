package com.pellevel.youxiclient.activity.opera;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the screen handle the confirm page's app links first, and keeps the address of the page
 * being shown in currentUrl, which goBack compares with the start address.
 */
class OrderConfirmWebViewClient extends WebViewClient {
    private final OrderConfirmActivity activity;

    OrderConfirmWebViewClient(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverrideUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.currentUrl = url;
    }
}
