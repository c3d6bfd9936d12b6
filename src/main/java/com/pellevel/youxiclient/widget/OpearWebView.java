package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of an opera's or a news item's page inside its detail screen. */
public class OpearWebView extends WebView {
    public OpearWebView(Context context) {
        super(context);
    }

    public OpearWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
