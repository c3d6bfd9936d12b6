/*
 * Watches navigation and page loads in AdministerActivity's WebView and reports back through the
 * activity's fields and methods. One URL prefix is turned into a call to the activity's share
 * action instead of a page load. Each finished page stores its URL on the activity and hides the
 * activity's progress bar.
 */
package com.pellevel.youxiclient.activity;

import android.view.View;

import com.pellevel.youxiclient.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class AdministerWebViewClient extends WebViewClient {
    final AdministerActivity activity;

    AdministerWebViewClient(AdministerActivity administerActivity) {
        this.activity = administerActivity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("AdministerActivity", url);
        // A navigation whose URL starts with this prefix never loads. It runs the activity's share
        // action, and returning true tells the WebView the URL was handled here.
        if (url.startsWith("http://a.app.qq.com/o/simple.jsp?pkgname=com.pellevel.youxiclient")) {
            activity.share();

            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Adds nothing to the default handling, so every resource request loads as it normally
        // would.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Keeps the last finished URL on the activity for its other code to read. Redirects and
        // in-page loads overwrite it in the order they finish.
        activity.pageUrl = url;
        LogUtils.e("AdministerActivity", "curPageUrl：" + url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
