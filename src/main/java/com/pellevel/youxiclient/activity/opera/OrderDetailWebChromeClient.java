/*
 * Shows JavaScript alerts from the detail page as toasts; cancelling the JsResult and returning
 * true marks each alert handled, so no dialog appears.
 */
package com.pellevel.youxiclient.activity.opera;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderDetailWebChromeClient extends WebChromeClient {
    private final OrderDetailActivity activity;

    OrderDetailWebChromeClient(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showToastT(message);
        result.cancel();
        return true;
    }
}
