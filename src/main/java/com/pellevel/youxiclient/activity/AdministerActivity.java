/*
 * Shows a banner's web page in an X5 WebView that is built in code, under a title bar with a close
 * button and a share button. onCreate reads the "title" and serializable "adm" extras first, then
 * builds views and loads the banner URL. TalkingData page start and end are both keyed on that
 * URL. onActivityResult hands file-picker results back through the pending web callbacks, and the
 * back key walks web history before leaving the screen.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.SharePopup;
import com.pellevel.youxiclient.view.tbswebview.X5WebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 用WebView展示banner活动页面
 */
public class AdministerActivity extends BaseActivity {

    private final String tag = "AdministerActivity";


    FrameLayout container;
    ProgressBar progressBar;

    private X5WebView webView;

    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView titleView;
    /**
     * Required: loadIntentData dereferences it, so the intent must carry the "adm" extra.
     */
    GetBannerListResponse.BodyBean.ListBean banner;
    private String title = "";
    private String bannerUrl = "";
    /**
     * share() parses its query parameters and reuses it as shareUrl.
     */
    String pageUrl = "";
    String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administer);
        // Must precede initViews, since initTitleBar reads title and initWebView loads bannerUrl.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        title = getIntent().getStringExtra("title");
        if (!Utils.isNullOrEmpty(title)) {
            LogUtils.e(tag, title);
        }

        banner = (GetBannerListResponse.BodyBean.ListBean) getIntent().getSerializableExtra("adm");
        bannerUrl = banner.getBannerUrl();

        if (!Utils.isNullOrEmpty(bannerUrl)) {
            LogUtils.e(tag, bannerUrl);
        }
        // Appending "" passes a non-null string even when bannerUrl is null; onDestroy builds the
        // same key so the start/end pair matches.
        TCAgent.onPageStart(this, bannerUrl + "");

    }

    private void initViews() {
        initTitleBar();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        container = (FrameLayout) findViewById(R.id.flt_container);

        //生成一个WebView
        webView = new X5WebView(this);
        // The WebView is added in code and fills the container; initWebView runs only after it is
        // attached.
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initWebView();
    }

    private void initWebView() {

        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);


        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);

        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE removes the app-cache size cap.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Mode 0 is Context.MODE_PRIVATE, so the cache, database and geolocation directories are
        // app-private.
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting
                .setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Both clients receive this activity so they can call back into it.
        webView.setWebViewClient(new AdministerWebViewClient(this));
        webView.setWebChromeClient(new AdministerChromeClient(this));

        long time = System.currentTimeMillis();
        webView.loadUrl(bannerUrl);

        // Cookie syncing starts after the load is requested.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 弹出分享窗口，分享当前页面
     */
    final void share() {

        String defaultTitle;
        String sharePicUrl;

        if (pageUrl.startsWith("")) {
            // Query parameters from pageUrl supply playerName for the share title.
            Map<?, ?> params = Utils.handleUrlParams(pageUrl);
            defaultTitle = "" + (String) params.get("playerName") + ",我正在参加比赛，快来给我投票吧";
            // Falls back to the app icon image when the banner's share picture is null or empty.
            sharePicUrl = banner.getSharePicUrl() != null&&(!banner.getSharePicUrl().equals(""))   ? banner.getSharePicUrl() : "https://app.example/gate/images/app_icon.jpg";
        } else {
            defaultTitle = banner.getBannerName() != null  && (!banner.getBannerName().equals(""))  ? banner.getBannerName() : "来自舞台圈的分享";
            sharePicUrl = banner.getSharePicUrl() != null && (!banner.getSharePicUrl().equals(""))  ? banner.getSharePicUrl() : "https://app.example/gate/images/app_icon.jpg";
        }
        String title = defaultTitle;
        String content = "来舞台圈，寻找高贵的自己";
        // Keeps the link in a field as well as passing it to the popup.
        shareUrl = pageUrl;

        SharePopup.showShare(this, title, shareUrl, content, sharePicUrl + "");
    }


    private void initTitleBar() {
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        if (!Utils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }
        leftTitleView.setVisibility(View.VISIBLE);

        leftTitleView.setOnClickListener(new FinishClickListener(this));

        // 右按钮显示分享图标
        Drawable drawable = getResources().getDrawable(
                R.drawable.icon_share_opera_detail_title);
        // setCompoundDrawables draws nothing unless bounds are set first; here they use the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        rightTitleView.setCompoundDrawables(null, null, drawable, null);
        rightTitleView.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        TCAgent.onPageEnd(this, bannerUrl + "");
        // The WebView is torn down before super.onDestroy so it releases its resources while the
        // activity still exists.
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Pending file-chooser callbacks, one per API style; each is answered once in onActivityResult
     * and then cleared.
     */
    ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+ request code 100 is matched; parseResult turns the result into a Uri
            // array, or null if cancelled.
            if (requestCode == 100 && filePathCallback != null) {
                Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        } else {
            if (requestCode == 1 && uploadMessage != null) {
                Uri uri = null;
                // The Uri stays null on cancel or missing data, but it is still delivered so the
                // pending callback is answered.
                if (data != null && resultCode == RESULT_OK) {
                    uri = data.getData();
                }
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through web history first and closes the screen only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
