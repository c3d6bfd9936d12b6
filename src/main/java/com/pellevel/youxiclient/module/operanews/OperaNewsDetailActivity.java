/*
 * Shows one news item together with its comment thread. The item's id and screen title come from
 * the launching Intent, and onCreate starts both the detail request and the first comment-page
 * request over OkHttp. Each request is given a callback class built with this activity, which can
 * reach the activity's package-private fields and methods. The comment list carries an inflated
 * header that holds the title, counts, tags, like and share buttons and a WebView for the article
 * body. Liking and commenting need a user token: without one the user is sent to log in, and a
 * successful login reloads the detail and the comments.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.NewsCommentAdapter;
import com.pellevel.youxiclient.bean.OperaNewsDetailBean;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.event.OnNewsDiscussEvent;
import com.pellevel.youxiclient.onekeyshare.OnekeyShare;
import com.pellevel.youxiclient.onekeyshare.OnekeyShareTheme;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.squareup.otto.Subscribe;

/**
 * 新闻详情
 */
public class OperaNewsDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private final String TAG = "OperaNewsDetailActivity";
    /**
     * 新闻详情id
     */
    String newsId;
    /**
     * 新闻详情bean
     */
    OperaNewsDetailBean newsDetail;
    /**
     * 新闻详情item
     */
    OperaNewsDetailBean.BodyBean.ItemBean newsItem;
    /**
     * 评论列表bean
     */
    ShortCommentBean commentBean;

    /**
     *新闻详情图文
     */
    private WebView webView;
    ProgressBar progressBar;


    /**
     * title
     */
    private TextView titleView;
    private TextView titleRightView;
    private TextView titleLeftView;

    /**
     * 评论列表头部
     */
    private TextView newsTitleView;
    private TextView visitTimeView;
    private TextView publishTimeView;
    private LinearLayout signsLayout;
    ImageView zanImage;
    TextView zanCountView;
    private ImageView shareQuanImage;
    private ImageView shareWechatImage;
    private ImageView shareQqImage;
    private ImageView shareWebImage;

    private View headerView;
    /**
     * 评论输入框
     */
    EditText commentEdit;
    private Button sendButton;

    /**
     * 上下拉刷新
     */
    PullToRefreshView pullToRefresh;
    /**
     * 评论列表
     */
    private ListView commentListView;
    /**
     * Zero-based comment page index. Pull-down resets it to 0, and pull-up increments it before
     * loadComments sends it.
     */
    int pageIndex = 0;
    /**
     * Sent with each comment request, and also the threshold in onFooterRefresh: a last page
     * shorter than this means there are no more pages.
     */
    private int pageSize = 20;
    /**
     * Sent as subjectType when listing and posting comments.
     */
    private int subjectType = 2;
    /**
     * Sent as targetType with like and unlike requests.
     */
    private int targetType = 3;
    /**
     * Mirrors whether the current user likes this item. It is set in bindNewsData and read by
     * onZanClicked to choose between like and unlike.
     */
    boolean liked = false;
    private String title;
    /**
     * Comment being replied to. onNewsDiscuss sets it, and sendComment includes it only when it is
     * non-empty.
     */
    private String referDiscussId = null;

    /**
     * Backing list handed to commentAdapter when the adapter is created in initShareSdk.
     */
    List<ShortCommentBean.BodyBean.ListBean> commentList = new ArrayList<>();
    NewsCommentAdapter commentAdapter;


    /**
     * 分享类型
     */
    private final int shareTypeMoments = 0;
    private final int shareTypeWechat = 1;
    private final int shareTypeQq = 2;
    private final int shareTypeWeb = 3;
    /**
     * Base of the shared link; shareTo appends newsId and then &visit=true.
     */
    String newsUrl = WebInterface.webUrl_pre + "news.html?newsId=";
    /**
     * Separate request codes let onActivityResult tell a like-triggered login from a
     * comment-triggered one, although both lead to the same reload.
     */
    private final int requestLikeLogin = 0x1111;
    private final int requestCommentLogin = 0x1112;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_news_detail);
        // Registered before any request is sent, and unregistered in onDestroy.
        BusProvider.getInstance().register(OperaNewsDetailActivity.this);
        newsId = getIntent().getStringExtra("newsId");
        // Falls back to 详情 when the launcher sent no title or an empty one.
        title = Utils.isNullOrEmpty(getIntent().getStringExtra("title")) ? "详情" : getIntent().getStringExtra("title");
        // Order matters here: initShareSdk creates commentAdapter, and initViews then attaches it
        // to the list, so the list has an adapter before any comments are requested.
        initShareSdk();
        initViews();
        loadDetail(newsId);
        loadComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initShareSdk() {
        /**
         * 初始化分享平台
         */
        ShareSDK.initSDK(this);
        ShareSDK.setConnTimeout(20000);
        ShareSDK.setReadTimeout(20000);

        // Built here, not in initViews, and it must exist before initViews calls setAdapter.
        commentAdapter = new NewsCommentAdapter(this, commentList, 1);
    }

    private void initTitleBar() {
        titleRightView = (TextView) this.findViewById(R.id.tv_title_right);
        titleLeftView = (TextView) this.findViewById(R.id.tv_title_left);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        titleView.setText(title);
        titleLeftView.setOnClickListener(new BackClickListener(this));
        // The bounds must be set, because setCompoundDrawables (unlike the WithIntrinsicBounds
        // variant) uses the drawable's own bounds and would draw nothing with empty ones.
        Drawable right = this.getResources().getDrawable(R.drawable.icon_share_opera_detail_title);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        titleRightView.setCompoundDrawables(null, null, right, null);
        titleRightView.setOnClickListener(new ShareClickListener(this));
    }

    private void initViews() {
        initTitleBar();
        // Inflated with a null parent, so the XML root's layout params are not applied. The
        // header's child views are then looked up through this view, not through the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.news_detail_top, null);
        pullToRefresh = (PullToRefreshView) findViewById(R.id.ptf_new_detail);
        commentEdit = (EditText) findViewById(R.id.sendcomment_edit);
        sendButton = (Button) findViewById(R.id.sendcomment_btn);
        commentListView = (ListView) findViewById(R.id.lv_news_discuss);
        // The header is added before setAdapter below; older Android versions throw if
        // addHeaderView is called after an adapter is set.
        commentListView.addHeaderView(headerView);

        newsTitleView = (TextView) headerView.findViewById(R.id.tv_news_title);
        visitTimeView = (TextView) headerView.findViewById(R.id.tv_visit_time);
        publishTimeView = (TextView) headerView.findViewById(R.id.tv_publish_date);
        signsLayout = (LinearLayout) headerView.findViewById(R.id.llt_signs);
        zanImage = (ImageView) headerView.findViewById(R.id.img_zan);
        zanCountView = (TextView) headerView.findViewById(R.id.tv_zan_num);
        shareQuanImage = (ImageView) headerView.findViewById(R.id.img_share_quan);
        shareWechatImage = (ImageView) headerView.findViewById(R.id.img_share_wechat);
        shareQqImage = (ImageView) headerView.findViewById(R.id.img_share_qq);
        shareWebImage = (ImageView) headerView.findViewById(R.id.img_share_web);


        commentListView.setAdapter(commentAdapter);
        pullToRefresh.setOnFooterRefreshListener(this);
        pullToRefresh.setOnHeaderRefreshListener(this);
        zanImage.setOnClickListener(this);
        shareQuanImage.setOnClickListener(this);
        shareWechatImage.setOnClickListener(this);
        shareQqImage.setOnClickListener(this);
        shareWebImage.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Row taps go to CommentItemClickListener. The header view occupies ListView position 0,
        // so comment rows start at position 1.
        commentListView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    /**
     * 删除提示
     *
     * @param discussId
     */
    void showDeleteCommentDialog(int discussId) {
        // The comment id travels with a confirm listener built for this dialog, so deletion is
        // requested only from that listener.
        AlertPopup.showPopup(this, "删除我的评论", "确定删除", null, new DeleteConfirmListener(this, discussId));
    }

    /**
     * 删除评论
     *
     * @param discussId
     */
    void deleteComment(final int discussId) {
        // Posts the id with the user token; DeleteCommentCallback handles the reply.
        OkHttpUtils.post().url(WebInterface.deteleDiscuss())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("discussId", discussId + "")
                .build().execute(new DeleteCommentCallback(this));
    }


    /**
     * Fills the header from newsItem, which must already be set. It then loads the article page
     * into the WebView, sets the like count and like state, and adds the tag views.
     */
    public void bindNewsData() {
        newsTitleView.setText(newsItem.getTitle());
        // Items with a non-empty video time are counted as plays (播放). All others, including items
        // with no extInfo, are counted as reads (阅读).
        if (newsItem.getExtInfo() == null || Utils.isNullOrEmpty(newsItem.getExtInfo().getVideoTime())) {
            visitTimeView.setText("阅读" + newsItem.getVisitCount());
        } else {
            visitTimeView.setText("播放" + newsItem.getVisitCount());
        }
        publishTimeView.setText(Utils.formattimeForNews(Utils.toDate(newsItem.getPublishTime())));

        this.loadWebContent(newsItem.getDetailUrl());

        zanCountView.setText(newsItem.getLikeCount() + "");
        // liked and the selected state of zanImage are kept in step, so the icon matches what the
        // next tap will request.
        if (newsItem.isLike()) {
            zanImage.setSelected(true);
            liked = true;
        } else {
            zanImage.setSelected(false);
            liked = false;
        }
        // Tags are appended to signsLayout, and any existing tag views are left in place, so each
        // call adds another set.
        addSigns(newsItem.getTag());
    }

    public void loadWebContent(final String url) {
        // A null or empty detail URL leaves webView unset, which is why onDestroy and
        // onBackPressed check it for null.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both views live inside the header, so they are found through headerView and not through
        // the activity's findViewById.
        progressBar = (ProgressBar) headerView.findViewById(R.id.progressbar);
        webView = (WebView) headerView.findViewById(R.id.webView_news);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_zan:
                onZanClicked();
                break;
            case R.id.img_share_quan:
                shareTo(shareTypeMoments);
                break;
            case R.id.img_share_wechat:
                shareTo(shareTypeWechat);
                break;
            case R.id.img_share_qq:
                shareTo(shareTypeQq);
                break;
            case R.id.img_share_web:
                shareTo(shareTypeWeb);
                break;
            case R.id.sendcomment_btn:
                // A null or empty token counts as logged out, and the login result comes back
                // under requestCommentLogin.
                if (Utils.isNullOrEmpty(Utils.getUsrToken())) { //未登录
                    toLogin(requestCommentLogin);
                } else {
                    // Empty input shows a toast and sends nothing.
                    if (Utils.isNullOrEmpty(commentEdit.getText().toString())) {
                        showToastT("请输入评论内容");
                    } else {
                        sendComment(commentEdit.getText().toString());
                    }
                }
                break;
        }
    }

    private void shareTo(int type) {
        // The soft keyboard is hidden before the share sheet opens.
        Utils.closeSoftInputFromWindow(this);
        String platform = null;
        switch (type) {
            case shareTypeMoments:
                platform = WechatMoments.NAME;
                break;
            case shareTypeWechat:
                platform = Wechat.NAME;
                break;
            case shareTypeQq:
                platform = QQ.NAME;
                break;
            case shareTypeWeb:
                platform = SinaWeibo.NAME;
                break;
            default:
                break;
        }
        // An unknown type, or a tap before newsDetail has been set, does nothing.
        if (platform == null || newsDetail == null) {
            return;
        }
        // Example: newsId 42 gives webUrl_pre followed by news.html?newsId=42&visit=true.
        showShareDialog(platform, newsDetail.getBody().getItem().getTitle(), newsDetail.getBody().getItem().getThumbPictureUrl(), newsUrl + newsId + "&visit=true", "玩主戏剧，国内首个戏剧掌上社区");
    }

    private void onZanClicked() {
        //未登录
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            toLogin(requestLikeLogin);
        } else if (!liked) {
            likeNews();
        } else {
            cancelLike();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCommentLogin:
            case requestLikeLogin:
            // Any of the three codes with RESULT_OK reloads the detail and comments, so the like
            // state and the comments reflect the logged-in user. loadComments reuses the current
            // pageIndex.
            case 8738:
                if (resultCode == RESULT_OK) {
                    loadDetail(newsId);
                    loadComments();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    private void likeNews() {
        addLike();
    }

    /**
     * 取消点赞
     */
    private void cancelLike() {
        // Without a network nothing is sent and nothing is shown to the user; the same holds for
        // loadDetail, addLike and sendComment.
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.cancleLike())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("targetType", targetType + "")
                    .addParams("targetId", newsId + "")
                    .build()
                    .execute(new UnlikeCallback(this));
        }
    }

    private void sendComment(String content) {
        if (NetUtil.hasNet(this)) {
            Map<String, String> params = new HashMap<>();
            // newsId is the subject; the posted text goes out as content.
            params.put("subjectId", newsId + "");
            params.put("subjectType", subjectType + "");
            params.put("content", content + "");
            // The reply target is added only when onNewsDiscuss has set one.
            if (!Utils.isNullOrEmpty(referDiscussId)) {
                params.put("referDiscussId", referDiscussId);
            }
            OkHttpUtils.post().url(WebInterface.addComment())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .params(params)
                    .build().execute(new PostCommentCallback(this));
        }
    }

    private void addSigns(String signs) {
        if (!Utils.isNullOrEmpty(signs)) {
            // Tags are comma-separated. Example: "a,b" gives two tag views, and the second gets an
            // 18-pixel left margin so the first stays flush.
            String[] ss = signs.split(",");
            for (int i = 0; i < ss.length; i++) {
                TextView view = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    params.setMargins(18, 0, 0, 0);
                }
                view.setLayoutParams(params);
                // Padding and margin values are raw pixels, not dp.
                view.setPadding(8, 3, 8, 3);
                view.setBackgroundResource(R.drawable.signs_bg);
                view.setTextColor(ContextCompat.getColor(this, R.color.assist_content));
                view.setText(ss[i]);
                signsLayout.addView(view);
            }
        }
    }

    /**
     * 新闻详情
     */
    private void loadDetail(String newsId) {
        if (NetUtil.hasNet(this)) {
            // The request sends the id along with visit=true; OperaNewsDetailCallback handles the
            // reply.
            OkHttpUtils.get().url(WebInterface.getDetail())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("newsId", newsId)
                    .addParams("visit", "true")
                    .build().execute(new OperaNewsDetailCallback(this));
        }
    }


    public void addLike() {
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.addLike())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("targetType", targetType + "")
                    .addParams("targetId", newsId + "")
                    .build()
                    .execute(new LikeCallback(this));
        }
    }


    final void loadComments() {
        // Also skipped when newsId is empty, as happens when the launching Intent had no newsId
        // extra.
        if (NetUtil.hasNet(this) && !TextUtils.isEmpty(newsId)) {
            OkHttpUtils.get().url(WebInterface.getComment())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("subjectType", subjectType + "")
                    .addParams("subjectId", newsId)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build().execute(new CommentListCallback(this));
        }
    }


    /**
     * Ends both the header and the footer animation, whichever of the two is running.
     */
    final void finishRefresh() {
        pullToRefresh.onHeaderRefreshComplete();
        pullToRefresh.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With no bean yet, or a last page shorter than pageSize, paging stops. Example: with
        // pageSize 20, a last page of 20 requests page pageIndex+1, while a page of 7 sets
        // no-more.
        if (commentBean == null || commentBean.getBody().getList().size() < pageSize) {
            pullToRefresh.setNoMore();
            finishRefresh();
        } else if (!NetUtil.hasNet(this)) {
            finishRefresh();
        } else {
            // pageIndex is advanced before the request is sent.
            pageIndex++;
            loadComments();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down restarts from page 0 and ends the animation at once, not when the reply
        // arrives.
        pageIndex = 0;
        finishRefresh();
        loadComments();
    }

    private void showShareDialog(String platform, String title, String imageUrl, String url, String text) {
        final OnekeyShare oks = new OnekeyShare();
        oks.a(title);
        oks.b(url);
        if (text != null) {
            oks.c(text);
        }
        // An item with no thumbnail is shared with a fixed app icon image instead.
        if (Utils.isNullOrEmpty(imageUrl)) {
            imageUrl = "https://app-qa.example/gateway/images/app_icon.jpg";
        }
        oks.d(imageUrl);
        oks.e(url);
        oks.f("玩主戏剧");
        oks.g(url);
        float longtitude = 23.056081999999996f;
        float latitude = 113.385711f;
        oks.a(longtitude);
        oks.b(latitude);
        oks.a(true);
        String theme = "classic";
        if ("skyblue".equals(theme)) {
            oks.a(OnekeyShareTheme.CLASSIC);
        } else {
            oks.a(OnekeyShareTheme.CLASSIC);
        }

        // shareTo never passes null here, so a platform is always set when called from there.
        if (platform != null) {
            oks.h(platform);
        }

        oks.b();

        oks.a();

        oks.a(this);
    }


    /**
     * On an OnNewsDiscussEvent, this opens the keyboard, sets the hint to 回复 followed by the
     * event's name, and stores the event's id as referDiscussId for the next comment post.
     */
    @Subscribe
    public void onNewsDiscuss(OnNewsDiscussEvent event) {
        LogUtils.e(TAG, "onReview");
        Utils.showSoftInput(commentEdit);
        commentEdit.setHint("回复" + event.pName + ":");
        referDiscussId = event.pId;
        LogUtils.e("referDiscussId ", "referDiscussId:" + referDiscussId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first matches the register in onCreate, so the bus holds no reference to a
        // destroyed activity.
        BusProvider.getInstance().unregister(OperaNewsDetailActivity.this);
        // the web view only exists once the detail has been loaded
        if (webView != null) {
            webView.destroy();
        }
        e_2.a(this).e();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            webView.reload();
        }
        super.onBackPressed();
    }
}
