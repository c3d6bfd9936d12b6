/*
 * Chrome client for the terms web view. Its only override passes JavaScript alerts straight to the
 * default WebChromeClient handling, so alerts behave as if no override existed.
 */
package com.pellevel.youxiclient.module.me;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AgreementChromeClient extends WebChromeClient {
    final AgreementActivity activity;

    AgreementChromeClient(final AgreementActivity activity) {
        this.activity = activity;
    }

    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
