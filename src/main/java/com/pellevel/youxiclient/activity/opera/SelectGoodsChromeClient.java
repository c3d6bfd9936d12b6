package com.pellevel.youxiclient.activity.opera;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the goods page's JavaScript alerts as toasts instead of WebView dialogs.
 */
class SelectGoodsChromeClient extends WebChromeClient {
    private final SelectGoodsActivity activity;

    SelectGoodsChromeClient(SelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showToastT(message);
        result.cancel();
        return true;
    }
}
