/*
 * Hosts a full-screen WebView page whose title and address come from the launching Intent's
 * "title" and "url" extras. onCreate reads the extras first, then builds the title bar and the
 * WebView from them, so the extras must be loaded before any view is set up. The back control and
 * the WebView's chrome and page clients are separate helper objects that each receive this
 * activity, and showToast is package-visible. onDestroy releases the WebView before the superclass
 * teardown.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;

public class GeneralH5Activity extends BaseActivity{
    private final String TAG = "GeneralH5Activity";
    private String pageTitle = "";//页面标题
    private String pageUrl = "";//加载的url
    private TextView titleText, titleLeft, titleRight;//页面标题栏

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // Must come before initViews: initTitleBar and setupWebView read pageTitle and pageUrl,
        // which hold only their empty defaults until this runs.
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras(){
        // getStringExtra yields null when the extra is absent, so both fields can become null here
        // despite their empty initial values.
        pageTitle = getIntent().getStringExtra("title");
        if(!Utils.isNullOrEmpty(pageTitle)){
            LogUtils.e(TAG, pageTitle);
        }
        pageUrl = getIntent().getStringExtra("url");
        if(!Utils.isNullOrEmpty(pageUrl)){
            LogUtils.e(TAG, pageUrl);
        }
    }

    private void initViews(){
        initTitleBar();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        setupWebView();
    }

    private void setupWebView(){
        webView = (WebView) findViewById(R.id.wv_general);
        // From API 21 a WebView by default blocks insecure subresources on secure pages;
        // compatibility mode relaxes that in part.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);  //垂直不显示
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // 加载需要显示的网页
        if(TextUtils.isEmpty(pageUrl) || pageUrl.equals("null")){
            webView.loadUrl("https://www.baidu.com/");
        }else {
            webView.loadUrl(pageUrl);
        }
        // 设置Web视图
        webView.setWebChromeClient(new GeneralH5ChromeClient(this));
        webView.setWebViewClient(new GeneralH5WebViewClient(this));
    }

    private void initTitleBar(){
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        if(!Utils.isNullOrEmpty(pageTitle)){
            titleText.setText(pageTitle);
        }
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new GeneralH5BackClickListener(this));
    }

    final void showToast(String message){
        Toast.makeText(GeneralH5Activity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // History is cleared and the WebView destroyed before the superclass teardown; the view
        // must not be used after destroy().
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
