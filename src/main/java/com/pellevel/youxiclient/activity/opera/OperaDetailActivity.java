package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.activity.theater.GoodReviewsActivity;
import com.pellevel.youxiclient.activity.theater.ShortCommentActivity;
import com.pellevel.youxiclient.module.funguide.GeneralH5Activity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.module.map.MapActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 戏剧详情
 */
public class OperaDetailActivity extends BaseActivity {

    private TextView titleLeft,titleRight,titleCenter;
    WebView webView;

    /**
     * This comes from the intent extra and stays null if the extra is missing; onActivityResult
     * tests it for null before rebuilding the page URL.
     */
    String operaUrl;
    /**
     * This is passed as "operatitle" to the long-review and review screens.
     */
    String operaTitle = "";

    String shareTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_detail);

        // The intent is parsed before initViews so that operaUrl is set by the time initWebView
        // loads it.
        parseIntentUrl();
        initViews();
    }

    private void initViews() {
        initTitleBar();
        initWebView();
    }

    private void initWebView(){
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);//设置WebView是否支持JavaScript
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5
        // Mixed-content modes exist only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Cached content is used when present, and the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.loadUrl(operaUrl);

        // Both clients receive this activity so that they can call back into it.
        webView.setWebChromeClient(new DetailWebChromeClient(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    private void initTitleBar() {
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleCenter = (TextView) findViewById(R.id.tv_title);

        titleCenter.setText("戏剧详情");

        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new TitleLeftClickListener(this));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_share_opera_detail_title);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRight.setCompoundDrawables(null, null, drawable, null);
        titleRight.setOnClickListener(new TitleRightClickListener(this));
    }

    private void loadOperaDetail(String operaId){
        String urlStr = WebInterface.getOperaDetail();

        // The operaId is sent as a form parameter, and OperaDetailWebCallback handles the
        // response.
        OkHttpUtils.post().
                url(urlStr).
                addParams("operaId", operaId).
                build().
                execute(new OperaDetailWebCallback(this));
    }

    final void showToast(String text){
        Toast.makeText(OperaDetailActivity.this,text,Toast.LENGTH_SHORT).show();
    }



    private void parseIntentUrl() {
        if (getIntent() != null) {
            operaUrl = getIntent().getStringExtra("operaUrl");
            LogUtils.e("OperaDetailActivity",operaUrl);
        }

        // Utils.handleUrlParams reads the URL's query into a map, from which only operaId is used
        // here.
        HashMap<String, String> params = Utils.handleUrlParams(operaUrl);

        String operaId = params.get("operaId");

        loadOperaDetail(operaId);
    }

    public boolean handleUrlJump(String url){

        boolean processed = false;

        // An empty URL or about:blank is consumed without any action.
        if (TextUtils.isEmpty(url) || url.equals("about:blank")){
            processed = true;
        }else if (url.startsWith("youxi://jump?page=webview")) {
            Intent intent = new Intent(this, GeneralH5Activity.class);
            // When the link has no title, the title falls back to "剧情介绍".
            if (!Utils.isNullOrEmpty(Utils.handleUrlParams(url).get("title"))){
                intent.putExtra("title", Utils.handleUrlParams(url).get("title"));
            }else{
                intent.putExtra("title", "剧情介绍");
            }
            // A missing url parameter or the literal text "null" shows a toast instead of opening
            // a page; the link is consumed in both cases.
            if (!Utils.isNullOrEmpty(Utils.handleUrlParams(url).get("url")) && !Utils.handleUrlParams(url).get("url").equals("null")){
                intent.putExtra("url", Utils.handleUrlParams(url).get("url"));
                startActivity(intent);

                processed = true;
            }else{
                showToast("暂无详情");

                processed = true;
            }
        }else if (url.startsWith("youxi://jump?page=userLogin")) {
            Intent intent = new Intent(this, NewLoginActivity.class);
            // Request code 1638 is the one onActivityResult checks to reload the page after login.
            startActivityForResult(intent, 1638);

            processed = true;
        }else if (url.startsWith("youxi://jump?page=reviewDetails&reviewId=")) {
            loadReview(Utils.handleUrlParams(url).get("reviewId"));

            processed = true;
        } else if (url.startsWith("youxi://jump?page=review_long")) { //查看长影评
            HashMap<String, String> params = Utils.handleUrlParams(url);
            Intent intent = new Intent(this, CriticalActivity.class);
            String operaId = params.get("operaId");
            LogUtils.e("OperaDetailActivitylong",""+operaId);
            intent.putExtra("operaId", operaId);
            intent.putExtra("operatitle", operaTitle);
            startActivity(intent);

            processed = true;
        } else if (url.startsWith("youxi://jump?page=short_review")) { //查看短影评
            HashMap<String, String> params = Utils.handleUrlParams(url);
            Intent intent = new Intent(this, ShortCommentActivity.class);
            String operaId = params.get("operaId");
            String commentId = params.get("commentId");
            intent.putExtra("operaId", operaId);
            LogUtils.e("OperaDetailActivity","operaId:"+operaId);
            intent.putExtra("commentId",commentId);
            LogUtils.e("OperaDetailActivity","commentId:"+commentId);
            startActivity(intent);

            processed = true;
        }else if (url.startsWith("youxi://jump?page=opera_review")) { //查看影评
            HashMap<String, String> params = Utils.handleUrlParams(url);
            Intent intent = new Intent(this, GoodReviewsActivity.class);
            String operaId = params.get("operaId");
            String reviewId = params.get("reviewId");
            intent.putExtra("reviewId",reviewId);
            intent.putExtra("operaId", operaId);
            intent.putExtra("reviewId",reviewId);
            intent.putExtra("operatitle",operaTitle);
            startActivity(intent);

            processed = true;
        } else if (url.startsWith("youxi://jump?page=address_map")) { //查看剧院定位
            HashMap<String, String> params = Utils.handleUrlParams(url);

            Intent intent = new Intent(this, MapActivity.class);

            // A missing coordinate makes parseDouble throw NullPointerException and a malformed
            // one NumberFormatException; both are RuntimeExceptions, so the link is consumed
            // without opening the map.
            try {
                intent.putExtra("venueLongitude", Double.parseDouble(params.get("venueLongitude")));
                intent.putExtra("venueLatitude", Double.parseDouble(params.get("venueLatitude")));
            } catch (RuntimeException e) {
                return true;
            }
            intent.putExtra("venueName", params.get("venueName"));

            intent.putExtra("venueAddress", params.get("venueAddress"));

            startActivity(intent);

            processed = true;
        } else if (url.startsWith(WebInterface.webUrl_pre + "select_goods.html")) {
            if (!Utils.isNullOrEmpty(Utils.getUsrToken())){
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                LogUtils.e("OperaDetailActivityurl",url+"&userToken="+Utils.getUsrToken());
                intent.putExtra("url", url+"&userToken="+Utils.getUsrToken());

                startActivity(intent);
            }else{
                Intent intent = new Intent(this, NewLoginActivity.class);
                startActivityForResult(intent, 1638);
            }

            processed = true;
        }

        return processed;
    }

    private void loadReview(String reviewId){
        // A progress dialog is shown before the request is posted to the review endpoint, and
        // ReviewCallback receives the result.
        ProgressDialogUtil.showProgress(this, "");

        String urlStr = WebInterface.getReviewById();

        Map<String, String> params = new LinkedHashMap<>();
        params.put("reviewId", reviewId);

        // USER-TOKEN is added only when a token exists, so anonymous requests carry only reviewId.
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())){
            params.put("USER-TOKEN", Utils.getUsrToken());
        }

        OkHttpUtils.post().
                url(urlStr).
                params(params).
                build().
                execute(new ReviewCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("OperaDetailActivity","onActivityResult");
        // Only request 1638 with RESULT_OK is acted on; any other result leaves the page as it
        // was.
        switch (requestCode){
            case 1638:
                if (resultCode == Activity.RESULT_OK){
                    // When the URL is null or not under webUrl_pre, the current page is simply
                    // reloaded.
                    if (operaUrl == null || !operaUrl.startsWith(WebInterface.webUrl_pre)){
                        webView.reload();
                    }else if (operaUrl.contains("userToken")){
                        // The new token replaces everything after the last "=", which assumes
                        // userToken is the last parameter. For example,
                        // "…?operaId=5&userToken=abc" becomes "…?operaId=5&userToken=" plus the
                        // current token.
                        int lastIndex = operaUrl.lastIndexOf("=");
                        String replacedUrl = operaUrl.substring(0, lastIndex + 1) + Utils.getUsrToken();

                        LogUtils.e("OperaDetailActivity",replacedUrl);
                        webView.loadUrl(replacedUrl);
                    }else{
                        LogUtils.e("OperaDetailActivity",operaUrl+"&userToken="+Utils.getUsrToken());
                        // A URL with no userToken gets the current token appended as a new
                        // parameter.
                        webView.loadUrl(operaUrl+"&userToken="+Utils.getUsrToken());
                    }
                }
                break;
        }
    }
}
