/*
 * Shows JavaScript alert() messages from the search page as toasts instead of dialogs.
 */
package com.pellevel.youxiclient.activity.theater;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SearchOperaJsAlertClient extends WebChromeClient {
    final SearchOperaActivity activity;
    SearchOperaJsAlertClient(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.showToast(message);
        // Cancelling the JsResult and returning true marks the alert as handled, so no native
        // dialog appears.
        result.cancel();
        return true;
    }
}
