/*
 * Replaces the WebView's JavaScript alert dialog with a toast of the alert message.
 */
package com.pellevel.youxiclient.module.funguide;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GeneralH5ChromeClient extends WebChromeClient {

    private final GeneralH5Activity activity;

    GeneralH5ChromeClient(GeneralH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showToast(message);
        // cancel() completes the JsResult so the page's alert call returns, and returning true
        // stops the WebView showing its own dialog.
        result.cancel();
        return true;
    }

}
