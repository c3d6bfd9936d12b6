/*
 * Shows one review and, beneath it, two paged lists (likes and comments) inside a single ListView
 * whose first two header views are the review card and a tab row. The review object comes from the
 * launching Intent, and nearly every method reads it. Tab changes go through selectTab, which
 * either serves a cached list or starts a page request. Page, like and comment results return
 * through onMessage, which merges pages into the per-tab cache and, for the visible tab, into
 * currentList, the one list the adapter shows. Liking and commenting need a user token; without
 * one a login screen opens instead.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.DeatailAdapter;
import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.event.OnRefreshEvent;
import com.pellevel.youxiclient.event.OnRefreshStar;
import com.pellevel.youxiclient.event.OnReviewEvent;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.view.CustomRatingBar;
import com.pellevel.youxiclient.view.SharePopup;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import com.squareup.otto.Subscribe;

/**
 * Detail screen for one review: a header with the review itself, then a likes/comments tab row,
 * then the rows of whichever tab is active. Network results come back through onMessage, keyed by
 * callbackFlag: 0 add like, 1 cancel like, 3 send comment, 4 comment page, 5 like page.
 */
public class DeatailActivity extends BaseActivity implements View.OnClickListener, NetworkCallback, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    /**
     * A second set of tab views found in the activity layout rather than in the list header; its
     * text views get their own click listeners, separate from the header tab's.
     */
    View hideView;
    TextView hideZanText;
    TextView hideCommentText;
    View hideZanLine;
    View hideCommentLine;
    /**
     * Read from the "itemBean" extra. bindHeader, sharing, the like requests and every page
     * request dereference it, so the Intent must carry it.
     */
    EvaluateBean.BodyBean.ListBean currentItem;
    DeatailAdapter adapter;
    private int position;
    PullToRefreshView refreshView;
    private ListView detailList;
    private View headerView;
    private View tabView;
    private ImageView userIcon;
    private ImageView userVipIcon;
    private TextView userName;
    private TextView dataTime;
    private LinearLayout hotLayout;
    private CustomRatingBar ratingBar;
    private WebView detailWebView;
    private TextView titleText;
    private TextView titleLeft;
    private TextView titleRight;
    private EditText commentEdit;
    private Button sendButton;
    private RelativeLayout commentBar;
    private LinearLayout shareLinear;
    private LinearLayout moreLayout;
    ImageView likeImage;
    private TextView likeNumText;
    private LinearLayout likeLayout;
    private TextView discussNumText;
    private LinearLayout discussLayout;


    private TextView zanTabText;
    private View zanLineTab;
    private TextView commentTabText;
    private View commentLineTab;
    /**
     * 0 selects the like list and 1 the comment list; any other value makes selectTab and both
     * refresh handlers do nothing. It starts from the "tag" extra.
     */
    int tabIndex = 0;

    private GetUserDetail currentUser;
    /**
     * Sent as targetType with add-like, cancel-like and like-statistics requests; subjectType
     * below goes with every comment request instead.
     */
    private int targetType = 4;
    /**
     * Set by onReview when replying to a comment, sent with the next comment only if non-empty,
     * and cleared after a successful send.
     */
    private String referDiscussId = null;

    /**
     * Zero-based page counters: header pulls and successful like or comment actions reset them to
     * 0, footer pulls advance them, and onRequest steps them back by one without going below 0.
     */
    private int commentPageIndex = 0;
    private int commentPageSize = 10;

    private int zanPageIndex = 0;
    private int zanPageSize = 10;
    private int subjectType = 5;

    /**
     * currentList is the only list handed to the adapter and mirrors whichever tab is active;
     * zanList and commentList cache each tab's pages so switching tabs can skip a request.
     */
    private List<DeatailBean.DeatailBeanItem> currentList = new ArrayList<>();
    private List<DeatailBean.DeatailBeanItem> zanList = new ArrayList<>();
    private List<DeatailBean.DeatailBeanItem> commentList = new ArrayList<>();

    // Lets the list item click listener open the delete dialog.
    static void access$3400(DeatailActivity activity, int position) {
        activity.showDeleteCommentDialog(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatail);
        BusProvider.getInstance().register(this);
        // Must run before initViews, because bindHeader reads currentItem and selectTab reads
        // tabIndex.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        detailList = (ListView) findViewById(R.id.detail_list);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_detail_header, null);
        // Both headers are added before setAdapter at the end of initViews, review card first, so
        // the ListView's positions count these two rows before the first data row.
        detailList.addHeaderView(headerView);
        tabView = LayoutInflater.from(this).inflate(R.layout.layout_zancomment_tab, null);
        detailList.addHeaderView(tabView);

        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleLeft.setOnClickListener(this);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("详情");
        Drawable right = getResources().getDrawable(R.drawable.icon_share_opera_detail_title);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // from its intrinsic minimum size.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        titleRight.setCompoundDrawables(null, null, right, null);
        titleRight.setOnClickListener(this);

        commentBar = (RelativeLayout) findViewById(R.id.sendcomment_rly);
        commentEdit = (EditText) findViewById(R.id.sendcomment_edit);
        sendButton = (Button) findViewById(R.id.sendcomment_btn);
        sendButton.setOnClickListener(this);

        userIcon = (ImageView) headerView.findViewById(R.id.user_title_icon_img);
        userVipIcon = (ImageView) headerView.findViewById(R.id.user_title_vicon_img);
        userName = (TextView) headerView.findViewById(R.id.user_name_txt);
        dataTime = (TextView) headerView.findViewById(R.id.data_txt);
        hotLayout = (LinearLayout) headerView.findViewById(R.id.hot_lly);
        ratingBar = (CustomRatingBar) headerView.findViewById(R.id.custRatingBarOperat);
        detailWebView = (WebView) headerView.findViewById(R.id.detail_webview);
        discussLayout = (LinearLayout) headerView.findViewById(R.id.discuss_lly);
        likeLayout = (LinearLayout) headerView.findViewById(R.id.like_lly);
        likeImage = (ImageView) headerView.findViewById(R.id.like_img);
        discussLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        likeNumText = (TextView) headerView.findViewById(R.id.like_num_txt);
        discussNumText = (TextView) headerView.findViewById(R.id.discuss_num_txt);
        shareLinear = (LinearLayout) headerView.findViewById(R.id.share_lly);
        // The share and more buttons of the header card are hidden on this screen.
        shareLinear.setVisibility(View.GONE);
        moreLayout = (LinearLayout) headerView.findViewById(R.id.more_lly);
        moreLayout.setVisibility(View.GONE);

        hideView = findViewById(R.id.hideView);
        hideZanLine = hideView.findViewById(R.id.zan_line);
        hideCommentLine = hideView.findViewById(R.id.comment_line);
        hideCommentText = (TextView) hideView.findViewById(R.id.comment_txt);
        hideZanText = (TextView) hideView.findViewById(R.id.zan_tex);

        detailList.setOnScrollListener(new DetailScrollListener(this));

        zanTabText = (TextView) tabView.findViewById(R.id.zan_tex);
        commentTabText = (TextView) tabView.findViewById(R.id.comment_txt);
        zanLineTab = tabView.findViewById(R.id.zan_line);
        commentLineTab = tabView.findViewById(R.id.comment_line);

        hideZanText.setOnClickListener(new DetailTabOneListener(this));
        hideCommentText.setOnClickListener(new DetailTabTwoListener(this));
        zanTabText.setOnClickListener(new DetailTabOneClickListener(this));
        commentTabText.setOnClickListener(new DetailTabTwoClickListener(this));


        bindHeader(currentItem);
        // The adapter is created before selectTab, since selectTab can call adapter.setData right
        // away when the tab's cache is already filled.
        adapter = new DeatailAdapter(this);
        selectTab(tabIndex);
        detailList.setAdapter(adapter);
        detailList.setOnItemClickListener(new DetailItemClickListener(this));
    }

    /**
     * Opens a confirm popup; its confirm listener receives the clicked position and may go on to
     * call deleteDiscuss.
     */
    private void showDeleteCommentDialog(int position) {
        AlertPopup.showPopup(DeatailActivity.this, "删除我的评论", "确定删除",
                null, new DetailConfirmListener(this,position));
    }

    /**
     * Posts the discussion id with the user token; the reply goes to DetailDeleteCallback, not to
     * onMessage.
     */
    final void deleteDiscuss(int id) {
        OkHttpUtils.post().url(WebInterface.deteleDiscuss())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("discussId", id + "")
                .build()
                .execute(new DetailDeleteCallback(this));
    }

    private void bindHeader(EvaluateBean.BodyBean.ListBean itemBeen) {
        // Fills the review card once from the Intent's item; the like count and icon set here are
        // later updated in place by onMessage.
        ImageLoadUtils.setHeadUrl(this, itemBeen.getUser().getAvatarPictureUrl(), userIcon);
        userIcon.setOnClickListener(new DetailAvatarClickListener(this, itemBeen));
        // The star flag is compared as the string "1"; any other value hides the badge.
        if (itemBeen.getUser().getIsStar().equals("1"))
            userVipIcon.setVisibility(View.VISIBLE);
        else userVipIcon.setVisibility(View.GONE);
        userName.setText(itemBeen.getUser().getUserName());
        dataTime.setText(Utils.formattime3(Utils.toDate(itemBeen.getCreateTime())));
        detailWebView.loadUrl(itemBeen.getDetailUrl());
        likeNumText.setText(itemBeen.getLikeNum() + "");
        discussNumText.setText(itemBeen.getCommentNum() + "");
        if (itemBeen.isLike())
            likeImage.setImageResource(R.drawable.icon_like_new);
        else likeImage.setImageResource(R.drawable.icon_nolike_new);
        // isTop equal to 1 shows the hot badge; any other value hides it.
        if (itemBeen.getIsTop() == 1) hotLayout.setVisibility(View.VISIBLE);
        else hotLayout.setVisibility(View.GONE);
        ratingBar.setIsRating(false);
        // A grade of 0 leaves the rating bar's visibility as the layout set it; only a non-zero
        // grade shows it.
        if (itemBeen.getGrade() != 0) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(itemBeen.getGrade());
        }
    }

    /**
     * Restyles both header tabs, then fills the list: an empty cache starts a page request at the
     * tab's current page index, and onMessage fills the list when it returns; a filled cache is
     * copied into currentList and shown at once.
     */
    final void selectTab(int position) {
        LogUtils.e("DeatailActivity", "setAdapter");
        if (position == 0) {
            LogUtils.e("DeatailActivity", "setAdapter--0");
            zanTabText.setTextColor(getResources().getColor(R.color.jhs));
            zanLineTab.setVisibility(View.VISIBLE);
            commentTabText.setTextColor(getResources().getColor(R.color.black));
            commentLineTab.setVisibility(View.GONE);
            // An empty result also counts as not loaded, so returning to a tab whose list came
            // back empty requests it again.
            if (zanList.size() == 0) {
                loadZanList();
            } else {
                currentList.clear();
                currentList.addAll(zanList);
                adapter.setData(currentList, 0);
            }
        } else if (position == 1) {
            commentTabText.setTextColor(getResources().getColor(R.color.jhs));
            commentLineTab.setVisibility(View.VISIBLE);
            zanTabText.setTextColor(getResources().getColor(R.color.black));
            zanLineTab.setVisibility(View.GONE);
            if (commentList.size() == 0) {
                loadCommentList();
            } else {
                currentList.clear();
                currentList.addAll(commentList);
                adapter.setData(currentList, 1);
            }
        }
    }

    @Subscribe
    public void onReview(OnReviewEvent event) {
        Utils.showSoftInput(commentEdit);
        commentEdit.setHint("回复" + event.reviewName + ":");
        referDiscussId = event.reviewId;
        LogUtils.e("referDiscussId ", "referDiscussId:" + referDiscussId);
    }

    private void readIntentExtras() {
        // Reloads the logged-in user as well as the extras; onActivityResult calls this again
        // after some login results.
        SharedPreferenceUtil.getInstance("USERINFO");
        currentUser = SharedPreferenceUtil.getNowUser();
        new Bundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "tag" opens the like tab.
            tabIndex = bundle.getInt("tag", 0);
            currentItem = (EvaluateBean.BodyBean.ListBean) bundle.get("itemBean");
            position = bundle.getInt("postion");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                DeatailActivity.this.finish();
                break;
            case R.id.tv_title_right:
                Utils.closeSoftInputFromWindow(this);
                SharePopup.showShare(this, currentItem.getTitle(), currentItem.getDetailUrl(), currentItem.getContent(), "");
                break;
            case R.id.sendcomment_btn:
                sendComment();
                break;
            case R.id.like_lly:
                // The stored like flag of currentItem decides between cancel and add, and
                // onMessage flips it on success.
                if (currentItem.isLike()) {
                    cancelLike();
                } else {
                    addLike();
                }
                break;
            case R.id.discuss_lly:
                // Toggles the soft keyboard only while the input manager reports it is active.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    /**
     * Request code 911 marks a login started from a like action; onActivityResult then refreshes
     * like state and the like list.
     */
    final void addLike() {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            HttpUtils.HttpPostAddTokenUtil(this, 0, WebInterface.addLike(), Utils.getUsrToken(), buildLikeParams(), this);
        } else {
            startActivityForResult(new Intent(this, NewLoginActivity.class), 911);
        }
    }

    private void cancelLike() {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            HttpUtils.HttpPostAddTokenUtil(this, 1, WebInterface.cancleLike(), Utils.getUsrToken(), buildLikeParams(), this);
        } else {
            startActivityForResult(new Intent(this, NewLoginActivity.class), 911);
        }
    }

    /**
     * Shared by add and cancel like; targetPic is always sent empty.
     */
    private HashMap<String, String> buildLikeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetId", currentItem.getReviewId() + "");
        params.put("targetPic", "");
        params.put("targetType", targetType + "");
        return params;
    }

    /**
     * Unlike the like paths, the login screen here is started without a request code, so returning
     * from it triggers no reload.
     */
    private void sendComment() {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            String content = commentEdit.getText().toString().trim();
            // Content is trimmed first, so a comment of only spaces is rejected with a toast.
            if (Utils.isNullOrEmpty(content)) {
                showToastT("评论内容不能为空");
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("subjectId", currentItem.getReviewId() + "");
                params.put("subjectPic", "");
                params.put("subjectType", subjectType + "");
                params.put("content", content);
                if (!Utils.isNullOrEmpty(referDiscussId)) {
                    params.put("referDiscussId", referDiscussId);
                }
                HttpUtils.HttpPostAddTokenUtil(this, 3, WebInterface.addComment(), Utils.getUsrToken(), params, this);
            }
        }
    }

    /**
     * Flag 5 routes the reply to the like-page branch of onMessage; the token is attached here,
     * while the comment list request below goes without one.
     */
    private void loadZanList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", zanPageIndex + "");
        params.put("pageSize", zanPageSize + "");
        params.put("reviewId", currentItem.getReviewId() + "");
        HttpUtils.HttpPostAddTokenUtil(this, 5, WebInterface.getReviewLikesById(), Utils.getUsrToken(), params, this);
    }

    private void loadCommentList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", commentPageIndex + "");
        params.put("pageSize", commentPageSize + "");
        params.put("subjectId", currentItem.getReviewId() + "");
        params.put("subjectType", subjectType + "");
        HttpUtils.HttpPostUtil(this, 4, WebInterface.getComment(), params, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (tabIndex == 0) {
            zanPageIndex += 1;
            loadZanList();
        } else if (tabIndex == 1) {
            commentPageIndex += 1;
            loadCommentList();
        }
        // Both refresh indicators are stopped at once, before the page request has answered.
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (tabIndex == 0) {
            zanPageIndex = 0;
            loadZanList();
        } else if (tabIndex == 1) {
            commentPageIndex = 0;
            loadCommentList();
        }
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onMessage(int callbackFlag, String result) {
        // Posted for every reply, whatever its flag or status, before the reply is parsed.
        BusProvider.getInstance().post(new OnRefreshEvent());
        switch (callbackFlag) {
            case 1:
                LikeBean likeBean = GsonUtils.fromJson(result, LikeBean.class);
                if (likeBean.getStatus().getErrorCode() == 200) {
                    currentItem.setLike(false);
                    // The count is adjusted locally by one rather than re-read. The like list is
                    // then reloaded from page 0.
                    currentItem.setLikeNum(currentItem.getLikeNum() - 1);
                    likeNumText.setText(currentItem.getLikeNum() + "");
                    likeImage.setImageResource(R.drawable.icon_nolike_new);
                    zanPageIndex = 0;
                    loadZanList();
                } else showToastT("取消失败");
                break;
            case 0:
                LikeBean likeBean2 = GsonUtils.fromJson(result, LikeBean.class);
                if (likeBean2.getStatus().getErrorCode() == 200) {
                    currentItem.setLike(true);
                    // The count moves by one locally; a like count of 5 shows 6 after a successful
                    // add.
                    currentItem.setLikeNum(currentItem.getLikeNum() + 1);
                    likeNumText.setText(currentItem.getLikeNum() + "");
                    likeImage.setImageResource(R.drawable.icon_like_new);
                    zanPageIndex = 0;
                    loadZanList();
                } else if (likeBean2.getStatus().getErrorCode() == 401) {
                    startActivityForResult(new Intent(this, NewLoginActivity.class), 911);
                } else showToastT("点赞失败");
                break;
            case 4:
                DeatailBean deatailBean = GsonUtils.fromJson(result, DeatailBean.class);
                if (deatailBean.getStatus().getErrorCode() == 200) {
                    // The comment total in the header is replaced by the server's totalCount on
                    // each successful page.
                    discussNumText.setText(deatailBean.body.totalCount + "");
                    if (commentPageIndex == 0) {
                        commentList.clear();
                        commentList.addAll(deatailBean.body.list);
                        if (tabIndex == 1) {
                            currentList.clear();
                            currentList.addAll(deatailBean.body.list);
                        }
                    } else {
                        // When comments are appended while the comment tab is visible but the
                        // comment cache is still empty, currentList is cleared first so like rows
                        // are not mixed in.
                        if (tabIndex == 1 && commentList.size() == 0)
                            currentList.clear();
                        commentList.addAll(deatailBean.body.list);
                        if (tabIndex == 1)
                            currentList.addAll(deatailBean.body.list);
                    }
                    if (tabIndex == 1) {
                        adapter.setData(currentList, 1);
                    }
                } else {
                    showToastT(deatailBean.getStatus().getErrorText());
                }
                break;
            case 3:
                LikeBean liketBean2 = GsonUtils.fromJson(result, LikeBean.class);
                if (liketBean2.getStatus().getErrorCode() == 200) {
                    showToastT("评论成功");
                    commentEdit.setText("");
                    commentEdit.setHint("对TA说......");
                    referDiscussId = null;
                    // Reloads from page 0.
                    commentPageIndex = 0;
                    loadCommentList();
                } else if (liketBean2.getStatus().getErrorCode() == 1200) {
                    loginOverDueOrOtherDevLogin(1200, 1200);
                } else if (liketBean2.getStatus().getErrorCode() == 401) {
                    loginOverDueOrOtherDevLogin(401, 401);
                } else showToastT(liketBean2.getStatus().getErrorText());
                break;
            case 5:
                DeatailBean deatailBean2 = GsonUtils.fromJson(result, DeatailBean.class);
                if (deatailBean2.getStatus().getErrorCode() == 200) {
                    // Same merge as the comment page: page 0 replaces the cache and later pages
                    // append, but the header count is not touched here.
                    if (zanPageIndex == 0) {
                        zanList.clear();
                        zanList.addAll(deatailBean2.body.list);
                        if (tabIndex == 0) {
                            currentList.clear();
                            currentList.addAll(deatailBean2.body.list);
                        }
                    } else {
                        zanList.addAll(deatailBean2.body.list);
                        if (tabIndex == 0)
                            currentList.addAll(deatailBean2.body.list);
                    }
                    if (tabIndex == 0) {
                        adapter.setData(currentList, 0);
                    }
                } else {
                    showToastT(deatailBean2.getStatus().getErrorText());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequest(int callbackFlag, Request request) {
        if (callbackFlag == 5 && zanPageIndex > 0) zanPageIndex -= 1;
        else if (callbackFlag == 4 && commentPageIndex > 0) commentPageIndex -= 1;
    }

    @Override
    public void finish() {
        // Overriding finish hides the soft keyboard on every way of closing, including the title's
        // back button.
        Utils.closeSoftInputFromWindow(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // && binds tighter than ||, so request 1200 reloads the extras whatever the result code,
        // while 401 needs RESULT_OK.
        if (requestCode == 1200 || requestCode == 401 && resultCode == RESULT_OK) {
            readIntentExtras();
        }
        if (requestCode == 911 && resultCode == RESULT_OK) {
            loadLikeStatistics();
            loadZanList();
        }
    }

    /**
     * The result goes to DetailLikeCallback, not onMessage, so flag 0 here does not reach the
     * add-like branch.
     */
    private void loadLikeStatistics() {
        // Sends the same targetType and targetId as buildLikeParams, without targetPic.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("targetType", targetType + "");
        params.put("targetId", currentItem.getReviewId() + "");
        HttpUtils.HttpPostAddTokenUtil(this, 0, WebInterface.getUserLikeStatistics(), Utils.getUsrToken(), params, new DetailLikeCallback(this));
    }

    @Subscribe
    public void refresh(OnRefreshStar event) {
        // Reloads at the current zanPageIndex without resetting it to 0.
        loadZanList();
    }

    @Override
    protected void onDestroy() {

        e_2.a(this).e();
        // The WebView's cache is cleared and the view destroyed here, and the bus registration
        // from onCreate is undone.
        detailWebView.clearCache(false);
        detailWebView.destroy();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
