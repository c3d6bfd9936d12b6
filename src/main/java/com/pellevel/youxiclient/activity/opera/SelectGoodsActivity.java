/*
 * Hosts the goods selection web page and intercepts its links to the order confirmation page. A
 * logged-in user goes to OrderConfirmActivity with that exact address under request code 564;
 * otherwise the login screen opens. When the confirmation screen returns RESULT_OK, which it sets
 * only after handling a payment result, this screen finishes as well.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class SelectGoodsActivity extends BaseActivity {
    private static final String TAG = "SelectGoodsActivity";
    private TextView titleLeftView;
    private TextView titleView;
    private TextView titleRightView;
    private String url;
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        // Must run before initViews, because initWebView1 loads this.url at once.
        readIntentUrl();
        initViews();
    }

    private void initViews() {
        initTitleBar();
        initWebView1();
    }
    private void initWebView1() {
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//使用缓存
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setNeedInitialFocus(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);

        this.webView.loadUrl(this.url);
        // Both clients are built with this activity, which gives them its public
        // shouldOverrideUrl.
        this.webView.setWebChromeClient(new SelectGoodsChromeClient(this));
        this.webView.setWebViewClient(new SelectGoodsWebViewClient(this));
    }

    /** 标题栏 */
    private void initTitleBar() {
        this.titleLeftView = (TextView) findViewById(R.id.tv_title_left);
        this.titleRightView = (TextView) findViewById(R.id.tv_title_right);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText("商品选择");
        this.titleLeftView.setVisibility(View.VISIBLE);
        this.titleLeftView.setOnClickListener(new SelectGoodsBackListener(this));

    }

    private void readIntentUrl() {
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("url");
            LogUtils.e(TAG, this.url);
        }
    }

    /** 网页跳转监听，返回true表示已由本地处理 */
    public boolean shouldOverrideUrl(String url) {
        // Empty links and about:blank return true, so the web view loads nothing for them.
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
            // The full confirm_order.html address, query included, is forwarded as "url";
            // OrderConfirmActivity appends its choices to it with '&'.
            if (url.startsWith(WebInterface.webUrl_pre + "confirm_order.html")) {//确认订单
                // A null or empty token counts as logged out; both paths return true, so the web
                // view never loads the confirm page itself.
                if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
                    Intent intent = new Intent(SelectGoodsActivity.this, OrderConfirmActivity.class);
                    LogUtils.e("SelectGoodsActivityurl", url);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 564);
                } else {//登录页面
                    startActivity(new Intent(SelectGoodsActivity.this, NewLoginActivity.class));
                }
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(TAG,"onActivityResult");
        // 564 matches the request made in shouldOverrideUrl; any other code or result leaves this
        // screen open.
        if (requestCode == 564 && resultCode == RESULT_OK) {
            LogUtils.e(TAG,"onActivityResult--finish");
            finish();
        }
    }

}
