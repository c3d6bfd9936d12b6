/*
 * Shows one news article. onCreate reads a news id from the intent and requests its detail through
 * a DetailCallback that is given this activity. showNews fills the comment, like and share
 * counters and loads the article URL into the web view. Clicking the counters opens the comment
 * screen, runs a login check before liking, or opens a share dialog. All three read the stored
 * response and are ignored until it is set. The comment count and its label live in static fields,
 * so incrementDiscussionCount can update the visible label without an activity reference.
 */
package com.pellevel.youxiclient.module.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.app.BaseActivity;
import com.pellevel.youxiclient.bean.GetNewsDetailResponse;
import com.pellevel.youxiclient.module.share.ShareDialog;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.OpearWebView;

public class OperaNewsDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read by onClick, loadLikeStatus, addLike and refreshShareCount for the news id, title and
     * URLs. The three network methods dereference it without a null check, so it must be set
     * before they run.
     */
    GetNewsDetailResponse response;
    ProgressBar progressBar;
    FrameLayout webContainer;
    RelativeLayout layoutBar;
    private OpearWebView webView;
    private ImageView backButton;
    /**
     * Static so that the static incrementDiscussionCount can reach it. It points at the label of
     * the detail screen whose initViews ran most recently.
     */
    private static TextView discussionCountView;
    TextView likeCountView, shareCountView;
    /**
     * Shared by all instances. showNews overwrites it with the server value, and
     * incrementDiscussionCount adds one to it.
     */
    static long discussionCount;
    private final String TAG = "OperaNewsDetailActivity";
    View contentView = null;

    /**
     * Sends nothing when offline. Otherwise it fetches the detail for newsId with visit set to
     * "true".
     */
    private void loadDetail(String newsId){
        if(NetUtil.hasNet(this)){
            OkHttpUtils
                    .get()
                    .url(WebInterface.getDetail())
                    .addParams("newsId", newsId)
                    .addParams("visit", "true")
                    .build()
                    .execute(new DetailCallback(this));
        }
    }

    /**
     * Build.VERSION.SDK holds the API level as a string, for example "19" becomes 19. A value that
     * is not numeric yields 0, so callers treat it as older than any checked level.
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK) ;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Adds one to the shared count and, if a detail screen has registered its label, rewrites the
     * label in the same format showNews uses; for example 7 becomes 8.
     */
    public static void incrementDiscussionCount(){
        discussionCount ++;
        if (discussionCountView != null) {
            discussionCountView.setText(discussionCount + "条评论");
        }
    }
    
    /**
     * Must run after setContentView. It also registers this screen's comment label in the static
     * field.
     */
    private void initViews(){
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webContainer = (FrameLayout) findViewById(R.id.webContainer);
        layoutBar = (RelativeLayout)findViewById(R.id.layoutBar);
        webView = (OpearWebView) findViewById(R.id.webView);
        backButton = (ImageView) findViewById(R.id.backButton);
        discussionCountView = (TextView) findViewById(R.id.discussionCount);
        likeCountView = (TextView) findViewById(R.id.likeCount);
        shareCountView = (TextView) findViewById(R.id.shareCount);

        backButton.setOnClickListener(this);
        discussionCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
    }

    /**
     * The counters are always filled. The web view is configured and loaded only when detailUrl is
     * non-empty.
     */
    public void showNews(GetNewsDetailResponse.News newsItem){
        discussionCount = newsItem.discussionCount;
        discussionCountView.setText(discussionCount + "条评论");
        likeCountView.setText(newsItem.likeCount + "点赞");
        shareCountView.setText(newsItem.shareCount + "人分享");

        if(!TextUtils.isEmpty(newsItem.detailUrl)){
            // The hardware-acceleration window flag is set only when getSdkVersion reports level
            // 14 or higher.
            if (getSdkVersion() >= 14) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

            // Settings and clients are installed before loadUrl so that the first page load
            // already uses them.
            setupWebView();
            webView.loadUrl(newsItem.detailUrl);
        }
    }

    public void setupWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);

        // A wide viewport together with overview mode scales the page so its full width fits the
        // screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Both clients are given this activity.
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    /**
     * Posts the access token stored in the USERINFO preferences, with targetType "3" and this
     * article's id, and hands the result to LikeStatusCallback.
     */
    public void loadLikeStatus(){
        if(NetUtil.hasNet(this)){
            String accessToken = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:8080/YouXiGateServ/like/getUserLikeStatistics.json")
                    .addParams("USER-TOKEN", accessToken)
                    .addParams("targetType", "3")
                    .addParams("targetId", response.body.item.newsId)
                    .build()
                    .execute(new LikeStatusCallback(this));
        }
    }

    /**
     * Sends the same parameters as loadLikeStatus to a different endpoint, with AddLikeCallback
     * receiving the result.
     */
    public void addLike(){
        if(NetUtil.hasNet(this)){
            String accessToken = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:8080/YouXiGateServ/like/addLike.json")
                    .addParams("USER-TOKEN", accessToken)
                    .addParams("targetType", "3")
                    .addParams("targetId", response.body.item.newsId)
                    .build()
                    .execute(new AddLikeCallback(this));
        }
    }

    /**
     * Identifies the article as subjectType "2" with its news id.
     */
    public void refreshShareCount(){
        if(NetUtil.hasNet(this)){
            OkHttpUtils
                    .post()
                    .url(WebInterface.refreshShareCount())
                    .addParams("subjectType", "2")
                    .addParams("subjectId", response.body.item.newsId)
                    .build()
                    .execute(new ShareCountCallback(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Until the detail has arrived, only the back button responds, because every other branch
        // reads fields of response.
        if (response == null && view.getId() != R.id.backButton) {
            return;
        }
        switch (view.getId()){
            case R.id.backButton:
                finish();
                break;
            case R.id.discussionCount:
                Intent cIntent = new Intent(this, NewsCommentActivity.class);
                cIntent.putExtra("newsId", response.body.item.newsId);
                cIntent.putExtra("coverPictureUrl", response.body.item.thumbPictureUrl);
                cIntent.putExtra("title", response.body.item.title);
                startActivity(cIntent);
                break;
            case R.id.likeCount:
                // Liking first goes through LoginUtils.getUserDetail. LikeLoginCallback continues
                // from there with this activity.
                LoginUtils.getUserDetail(this, new LikeLoginCallback(this));
                break;
            case R.id.shareCount:
                new ShareDialog(this, response.body.item.title, response.body.item.thumbPictureUrl,
                        response.body.item.detailUrl, new ShareResultListener(this)).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_news_detail);
        initViews();
        loadDetail(getIntent().getStringExtra("newsId"));
    }

    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The static label is cleared only if it is still this screen's own view. If a detail
        // screen opened later has replaced it, that newer label is left in place.
        if (discussionCountView == findViewById(R.id.discussionCount)) {
            discussionCountView = null;
        }
        super.onDestroy();
    }
}
