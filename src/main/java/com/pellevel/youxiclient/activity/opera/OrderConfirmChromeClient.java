package com.pellevel.youxiclient.activity.opera;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the confirm page's JavaScript alerts as toasts instead of WebView dialogs.
 */
class OrderConfirmChromeClient extends WebChromeClient {
    private final OrderConfirmActivity activity;

    OrderConfirmChromeClient(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showToast(message);
        result.cancel();
        return true;
    }
}
