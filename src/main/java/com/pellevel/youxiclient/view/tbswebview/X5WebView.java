package com.pellevel.youxiclient.view.tbswebview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/** The Tencent X5 web view in which banner pages are shown. */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}
