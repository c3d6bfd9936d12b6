/*
 * Displays one opera, identified by the "operaId" intent extra, with a photo carousel, detail
 * fields, an HTML introduction in a WebView and a paged short-comment list under pull-to-refresh.
 * When operaId is present, onCreate starts three independent requests: banner photos, detail and
 * the first comment page. Each response goes to a callback object built with this activity.
 * onBinnerLoaded, fillDetail and onCommentsLoaded read binnerBean, detailBean and commentBean, so
 * those fields must be set before each is called. Like, reply and score actions first check the
 * stored user token and, when it is empty, start login with a request code. onActivityResult then
 * reloads data after a successful login or score.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.adapter.ImageViewPagerAdapter;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.entity.OperaDetailBean;
import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.event.OnChangeGradeEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.DateFormatUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.OpearWebView;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both refresh listeners for refreshView. Pulling down reloads comment page 0, and
 * pulling up requests the next page until the loaded count matches the server's total.
 */
public class OperaDetailNativeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private final  String          TAG                  = "OperaDetailNativeActivity";

    private        LinearLayout    locationLayout;

    PullToRefreshView refreshView;

    private        ViewPager       binnerPager;
    RadioGroup                     dotGroup;

    private        ImageViewPagerAdapter binnerAdapter;
    private        List<View>        binnerViews          = new ArrayList<View>();

    RelativeLayout bottomLayout;
    RelativeLayout sendLayout;
    EditText commentEdit;
    private Button sendButton;
    UserPhotoBean  binnerBean;
    private List<UserPhotoBean.BodyBean.ListBean> binnerPhotos         = new ArrayList<UserPhotoBean.BodyBean.ListBean>();

    ImageView      wantSeeBottomImg;
    private LinearLayout wantSeeBottomLayout;
    private LinearLayout commentBottomLayout;
    private TextView buySoonText;
    LinearLayout commentListLayout;
    private YouXiListView commentListView;
    CommentAdapter  commentAdapter;
    private List<ShortCommentBean.BodyBean.ListBean> commentList = new ArrayList<ShortCommentBean.BodyBean.ListBean>();

    private TextView operaTitleText;
    private TextView scoreNumText;
    TextView       wantSeeNumText;
    private TextView priceRangeText;
    private TextView timeRangeText;
    private TextView placeText;

    private OpearWebView introWebView;

    ImageView             wantSeeImg;
    private ImageView     newImg;

    private LinearLayout wantSeeOperateLayout;
    private LinearLayout addCommentLayout;
    private LinearLayout setScoreLayout;
    private LinearLayout scoreLayout;

    private TextView titleRightText;
    private TextView titleLeftText;
    private TextView titleText;
    private View     rootView;

    /**
     * -1 means no id was passed, and onCreate then skips every request, so the screen stays
     * unfilled.
     */
    int            operaId              = -1;

    OperaDetailBean detailBean;
    ShortCommentBean commentBean;


    /**
     * Request codes handed to toLogin; onActivityResult matches on them to reload detail and
     * comments after a successful login.
     */
    private final int REQ_LIKE_LOGIN = 0x1111;

    private final int REQ_COMMENT_LOGIN = 0x1112;

    private final int REQ_SCORE_LOGIN = 0x1113;

    private final int REQ_DELETE_LOGIN = 0x1114;

    /**
     * Sent as subjectType when loading and posting comments; like requests use the separate
     * targetType field instead.
     */
    private int    subjectType = 4;

    /**
     * Zero-based comment page. At 0 onCommentsLoaded replaces the list, and higher values append
     * to it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Comment being replied to. -1 means a top-level comment, and sendComment then leaves out
     * referDiscussId.
     */
    int referCommentId = -1;
    String commentContent = "";

    /**
     * Read once from the default display in onCreate; screenThird is a third of it, so a height of
     * 1920 px gives 640.
     */
    int screenHeight = 0;
    int screenThird = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_detail_native);
        rootView = findViewById(R.id.root);
        screenHeight= getWindowManager().getDefaultDisplay().getHeight();
        screenThird = screenHeight/3;

        initData();
        initViews();

        if (-1 != operaId) {
            loadBinner();
            loadOperaDetail("" + operaId);
            loadComments();
        }

    }

    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is attached on each resume and removed in onPause, so at most one is
        // registered on rootView while the activity is in the foreground.
        layoutChangeListener = new LayoutChangeListener(this);
        rootView.addOnLayoutChangeListener(layoutChangeListener);

    }

    @Override
    protected void onPause() {
        rootView.removeOnLayoutChangeListener(layoutChangeListener);
        super.onPause();
    }

    private void initData() {
        operaId = getIntent().getIntExtra("operaId", -1);
        // onCommentsLoaded edits commentList and then calls notifyDataSetChanged on this adapter,
        // which must exist before bindListeners sets it on the list view.
        commentAdapter = new CommentAdapter(OperaDetailNativeActivity.this, commentList);
    }

    private void initViews() {
        initTitleBar();
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_opeara_detail);
        bottomLayout = (RelativeLayout) findViewById(R.id.opera_bottom);
        sendLayout = (RelativeLayout)findViewById(R.id.rlt_send);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        sendButton = (Button)findViewById(R.id.btn_send);
        binnerPager = (ViewPager) findViewById(R.id.vp_opera_detail);
        dotGroup = (RadioGroup) findViewById(R.id.rg_dot);

        operaTitleText = (TextView) findViewById(R.id.tv_opera_title);
        scoreNumText = (TextView) findViewById(R.id.tv_score_num);
        wantSeeNumText = (TextView) findViewById(R.id.tv_want_see_num);
        priceRangeText = (TextView) findViewById(R.id.tv_price_range);
        timeRangeText = (TextView) findViewById(R.id.tv_opera_time_range);
        placeText = (TextView) findViewById(R.id.tv_opera_place);
        locationLayout = (LinearLayout) findViewById(R.id.llt_location);

        wantSeeImg = (ImageView) findViewById(R.id.img_want_see);
        newImg = (ImageView) findViewById(R.id.img_new);

        wantSeeOperateLayout = (LinearLayout) findViewById(R.id.llt_operate_want_see);
        addCommentLayout = (LinearLayout) findViewById(R.id.llt_add_comment);
        scoreLayout = (LinearLayout)findViewById(R.id.llt_score);
        setScoreLayout = (LinearLayout) findViewById(R.id.llt_set_score);
        initWebView();
        commentListLayout = (LinearLayout) findViewById(R.id.llt_comment_list);
        commentListView = (YouXiListView) findViewById(R.id.lv_opera_comment);
        wantSeeBottomImg = (ImageView) findViewById(R.id.img_want_see_bottom);
        wantSeeBottomLayout = (LinearLayout) findViewById(R.id.llt_want_see_bottom);
        commentBottomLayout = (LinearLayout) findViewById(R.id.llt_comment_bottom);
        buySoonText = (TextView) findViewById(R.id.tv_buy_soon);

        // The reply input bar starts hidden; showReplyInput is what makes it visible.
        sendLayout.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // commentAdapter comes from initData, so initData has to run before initViews, as onCreate
        // does.
        commentListView.setAdapter(commentAdapter);
        locationLayout.setOnClickListener(new MapClickListener(OperaDetailNativeActivity.this));
        wantSeeOperateLayout.setOnClickListener(new OperaDetailRefreshClickListener(OperaDetailNativeActivity.this));
        wantSeeBottomLayout.setOnClickListener(new OperaDetailReloadClickListener(OperaDetailNativeActivity.this));
        addCommentLayout.setOnClickListener(new OperaDetailLoadClickListener(OperaDetailNativeActivity.this));
        commentBottomLayout.setOnClickListener(new OperaDetailRetryClickListener(OperaDetailNativeActivity.this));
        setScoreLayout.setOnClickListener(new OperaDetailCollectClickListener(OperaDetailNativeActivity.this));
        buySoonText.setOnClickListener(new OperaDetailBuyClickListener(OperaDetailNativeActivity.this));
        binnerPager.setOnPageChangeListener(new OperaDetailPageChangeListener(OperaDetailNativeActivity.this));
        commentListView.setOnItemClickListener(new OperaCommentItemClickListener(OperaDetailNativeActivity.this));
        sendButton.setOnClickListener(new RefreshClickListener(OperaDetailNativeActivity.this));

    }

    Dialog dialog = null;

    /**
     * The created dialog is stored in the dialog field. setContentView is called after show(),
     * once the dialog's window exists, and replaces the builder's default content with the
     * inflated layout.
     */
    final void showGoldRemainDialog( ) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OperaDetailNativeActivity.this, R.style.dialog_pinglun);
        View app_remove = LayoutInflater.from(OperaDetailNativeActivity.this).inflate(R.layout.be_gold_remain_dialog, null);
        app_remove.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(OperaDetailNativeActivity.this ));
        app_remove.findViewById(R.id.tv_certain).setOnClickListener(new DismissAndMemberClickListener(OperaDetailNativeActivity.this));
        dialog = builder.create();
        dialog.show();
        dialog.setContentView(app_remove);

    }

    /**
     * Reads detailBean when a token is present, so it relies on the detail response having
     * arrived. The server's isIfLike flag picks the request: an already-liked opera gets
     * cancelLike, otherwise addLike.
     */
    final void onLikeClick( ) {
        if (null == Utils.getUsrToken() || Utils.isNullOrEmpty(Utils.getUsrToken())) {
            toLogin(REQ_LIKE_LOGIN);
        } else {
            if (detailBean.getBody().getItem().isIfLike()) {
                cancelLike();
            } else {
                addLike();
            }
        }
    }


    private final int REQ_SCORE = 0x111;


    private void cancelLike() {
        // Both like requests send operaId as targetId, an empty targetPic and targetType 2, plus
        // the user token header. The outcome is handled by the callback object.
        OkHttpUtils.post().url(WebInterface.cancleLike())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("targetId", "" + operaId)
                .addParams("targetPic", "")
                .addParams("targetType", targetType + "").build()
                .execute(new UnlikeCallback(OperaDetailNativeActivity.this));
    }

    private void addLike() {
        OkHttpUtils.post().url(WebInterface.addLike())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("targetId", "" + operaId)
                .addParams("targetPic", "")
                .addParams("targetType", targetType + "").build()
                .execute(new LikeCallback(OperaDetailNativeActivity.this));
    }

    private int targetType = 2;

    /**
     * Does nothing without a network. The edit text is saved into commentContent before
     * validation, and empty input only shows a toast with no request sent.
     */
    final void sendComment( ) {
        if(NetUtil.hasNet(OperaDetailNativeActivity.this)) {
            commentContent = commentEdit.getText().toString();
            if (Utils.isNullOrEmpty(commentContent)) {
                showToastT("评论内容不能为空");
            } else {
                Map<String, String> params = new HashMap<String, String>();

                params.put("subjectId", "" + operaId);
                params.put("subjectType", "" + subjectType);
                params.put("content", commentContent);
                if(-1 != referCommentId){
                    params.put("referDiscussId",""+referCommentId);
                }

                // The token header is sent as stored. This method does not check it, unlike
                // showReplyInput, which routes an empty token to login.
                OkHttpUtils.post().url(WebInterface.addComment()).addHeader("USER-TOKEN", Utils.getUsrToken()).params(params).build().execute(new CommentPostCallback(OperaDetailNativeActivity.this));
            }
        }
    }

    /**
     * Stores discussId as the reply target, shows the input bar and keyboard, and sets the hint to
     * reply to userName when one is given, otherwise to the plain short-comment hint.
     */
    final void showReplyInput(int discussId, String userName) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            toLogin(REQ_COMMENT_LOGIN);
        } else {
            referCommentId = discussId;
            sendLayout.setVisibility(View.VISIBLE);
            Utils.showSoftInput(commentEdit);
            if (!Utils.isNullOrEmpty(userName)) {
                commentEdit.setHint("回复" + userName);
            } else {
                commentEdit.setHint("我的短评");
            }
        }
    }

    /**
     * Sends the current grade, cover URL and operaId to OperaScoreActivity. A RESULT_OK under
     * REQ_SCORE reloads the detail and posts OnChangeGradeEvent.
     */
    final void gotoScore() {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            toLogin(REQ_SCORE_LOGIN);
        } else {
            Intent intent = new Intent(OperaDetailNativeActivity.this, OperaScoreActivity.class);
            intent.putExtra("currentScore", detailBean.getBody()
                    .getItem().getGrade());
            intent.putExtra("coverImg", detailBean
                    .getBody().getItem().getCoverPictureUrl());
            intent.putExtra("operaId", operaId);
            startActivityForResult(intent, REQ_SCORE);
        }
    }

    private void initWebView() {
        introWebView = (OpearWebView) findViewById(R.id.owv_opera_introduce);
        introWebView.getSettings().setJavaScriptEnabled(true);
        introWebView.getSettings().setDefaultTextEncodingName("utf-8");
        introWebView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            introWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of the intro page, even an expired one, and
        // only goes to the network when nothing is cached.
        introWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        introWebView.getSettings().setLoadsImagesAutomatically(true);
        introWebView.getSettings().setAllowFileAccess(true);
        introWebView.getSettings().setNeedInitialFocus(true);
        introWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        introWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        introWebView.setVerticalScrollBarEnabled(false);
        introWebView.setHorizontalScrollBarEnabled(false);
    }

    private void initTitleBar() {
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleLeftText = (TextView) findViewById(R.id.tv_title_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("戏剧详情");

        titleLeftText.setOnClickListener(new BackClickListener(OperaDetailNativeActivity.this));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_share_opera_detail_title);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightText.setCompoundDrawables(null, null, drawable, null);
        titleRightText.setOnClickListener(new ShareClickListener(OperaDetailNativeActivity.this));
    }

    private void loadOperaDetail(String s) {
        if (NetUtil.hasNet(this)) {
            // visit=true is sent on every detail load, including reloads after login or scoring.
            OkHttpUtils.get().url(WebInterface.getOperaDetailNew())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("operaId", "" + s)
                    .addParams("visit", "true")
                    .build()
                    .execute(new OperaDetailCallback(OperaDetailNativeActivity.this));
        }
    }

    final void fillDetail() {
        operaTitleText.setText(detailBean.getBody().getItem().getTitle());
        wantSeeNumText.setText(detailBean.getBody().getItem().getLikeCount() + "人想看");
        // A grade below 0.01 counts as unrated, so the score block is hidden and the new badge
        // shown instead.
        if (detailBean.getBody().getItem().getGrade() < 0.01) {
            scoreLayout.setVisibility(View.GONE);
            newImg.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.VISIBLE);
            newImg.setVisibility(View.GONE);
            scoreNumText.setText("" + NumFormatUtils.formatScore(detailBean.getBody().getItem().getGrade()));

        }
        // Prices are divided by 100 for display; for example, 12800 and 38000 are shown as
        // ¥128~¥380.
        priceRangeText.setText("¥" + detailBean.getBody().getItem().getPrice() / 100 + "~¥" + detailBean.getBody().getItem().getMaxPrice() / 100);
        timeRangeText.setText(DateFormatUtils.format(DateFormatUtils.toDate(detailBean.getBody().getItem().getStartDate())) + "-" + DateFormatUtils.format(DateFormatUtils.toDate(detailBean.getBody().getItem().getEndDate())));
        placeText.setText(detailBean.getBody().getItem().getVenueName());
        introWebView.loadUrl(detailBean.getBody().getItem().getIntroUrl());
        if (detailBean.getBody().getItem().isIfLike()) {
            wantSeeImg.setSelected(true);
            wantSeeBottomImg.setSelected(true);
        } else {
            wantSeeImg.setSelected(false);
            wantSeeBottomImg.setSelected(false);
        }

        // A ticket count of zero or less marks the show sold out and makes the button unclickable.
        // Otherwise sellWay 2 relabels it as presale, and any other sell way keeps the layout's
        // text.
        if (0 >= detailBean.getBody().getItem().getTicketCount()) {
            buySoonText.setText("已售罄");
            buySoonText.setBackgroundResource(R.drawable.buy_bg_gray);
            buySoonText.setClickable(false);
        } else {
            if (2 == detailBean.getBody().getItem().getSellWay()) {
                buySoonText.setText("预售");
            }
        }
    }

    /**
     * Ends with "operaId=" so that an opera id can be appended.
     */
    String shareUrl = WebInterface.webUrl_pre + "share.html?operaId=";

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first comment response commentBean is null, and a pull-up does nothing. When
        // the loaded count equals the server total, no request is made and both spinners are
        // stopped here; otherwise the next page is requested.
        if(null != commentBean){
            if(commentBean.getBody().getTotalCount() == commentList.size()){
                refreshView.setNoMore();
                completeRefresh();
            }else{
                pageIndex ++;
                loadComments();
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to page 0 makes onCommentsLoaded replace the list instead of appending to it.
        pageIndex = 0;
        loadComments();
    }

    final void completeRefresh( ) {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    private void loadComments( ) {
        if(NetUtil.hasNet(OperaDetailNativeActivity.this)) {
            // A progress dialog is shown before every comment request, including the ones started
            // by pull-to-refresh.
            ProgressDialogUtil.showProgress(OperaDetailNativeActivity.this, "");
            OkHttpUtils.post().url(WebInterface.getComment())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("subjectId", "" + operaId)
                    .addParams("subjectType", "" + subjectType)
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new ShortCommentListCallback(OperaDetailNativeActivity.this));
        }
    }

    final void onCommentsLoaded() {
        // Page 0 replaces the rows, and later pages append. With pageSize 10, pageIndex 1 adds the
        // server's second page after the first ten rows.
        if(pageIndex == 0){
            commentList.clear();
            commentList.addAll(commentBean.getBody().getList());
            commentAdapter.notifyDataSetChanged();
        }else{
            commentList.addAll(commentBean.getBody().getList());
            commentAdapter.notifyDataSetChanged();
        }
    }

    // 初始化轮播图
    private void initBinner() {
        // Dots are created first, one per photo, so each pager page index matches the RadioButton
        // at the same index in dotGroup.
        initDots();
        for (int i = 0; i < binnerPhotos.size(); i++) {
            ImageView view = new ImageView(OperaDetailNativeActivity.this);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoadUtils.loadImagByUrlForOrder(OperaDetailNativeActivity.this,binnerPhotos.get(i).getPhotoUrl(),view);
            binnerViews.add(view);
        }

        binnerAdapter = new ImageViewPagerAdapter(binnerViews);// 适配器
        binnerPager.setAdapter(binnerAdapter);// 添加进viewpager
    }

    private void initDots() {

        for (int i = 0; i < binnerPhotos.size(); i++) {
            RadioButton radioButton = new RadioButton(
                    OperaDetailNativeActivity.this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 5 px gap between dots does not scale with screen
            // density.
            layoutParams.setMargins(5, 0, 5, 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(R.drawable.dot_bg);
            dotGroup.addView(radioButton);
        }
        // With no photos dotGroup has no child 0, so nothing is checked.
        if (binnerPhotos.size() > 0)
            ((RadioButton) dotGroup.getChildAt(0)).setChecked(true);// 默认选中第一个点
    }

    final void showDeleteDialog(final int discussId) {
        // The confirm action goes to ItemActionListener, which is given the discussId of the
        // comment to remove.
        AlertPopup.showPopup(OperaDetailNativeActivity.this, "删除我的评论", "确定删除", null, new ItemActionListener(OperaDetailNativeActivity.this,discussId));
    }

    final void deleteComment(final int discussId) {
        OkHttpUtils.post().url(WebInterface.deteleDiscuss())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("discussId", "" + discussId)
                .build().execute(new DeleteCommentCallback(OperaDetailNativeActivity.this));
    }

    private void loadBinner() {
        if (NetUtil.hasNet(OperaDetailNativeActivity.this)) {
            // Unlike the other requests here, the banner request sends no USER-TOKEN header.
            OkHttpUtils.get().url(WebInterface.getOperaDetailBinner())
                    .addParams("operaId", "" + operaId)
                    .build().execute(new UserPhotoCallback(OperaDetailNativeActivity.this));
        }
    }

    final void onBinnerLoaded() {
        // Photos are appended to binnerPhotos, and initBinner then builds dots and pages from the
        // whole list.
        binnerPhotos.addAll(binnerBean.getBody().getList());
        initBinner();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three login codes, REQ_DELETE_LOGIN and 8738 all reload detail and comments on
        // RESULT_OK. loadComments uses the current pageIndex, so after paging it fetches that page
        // and onCommentsLoaded appends it.
        switch (requestCode) {
            case REQ_LIKE_LOGIN:
                if (RESULT_OK == resultCode) {
                    loadOperaDetail(operaId + "");
                    loadComments();

                }
                break;
            case REQ_SCORE_LOGIN:
                if (RESULT_OK == resultCode) {
                    loadOperaDetail(operaId + "");
                    loadComments();
                }
                break;
            case REQ_COMMENT_LOGIN:
                if (RESULT_OK == resultCode) {
                    loadOperaDetail(operaId + "");
                    loadComments();
                }
                break;
            case REQ_DELETE_LOGIN:
            case 8738:
                if (RESULT_OK == resultCode) {
                    loadOperaDetail(operaId + "");
                    loadComments();
                }
                break;
            case REQ_SCORE:
                if (RESULT_OK == resultCode) {
                    loadOperaDetail(operaId + "");
                    // A score result reloads only the detail, not the comments, and posts
                    // OnChangeGradeEvent for bus subscribers.
                    BusProvider.getInstance().post(new OnChangeGradeEvent());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // clearCache(false) clears only the in-memory cache and leaves disk files. History is then
        // cleared and the WebView destroyed before super.onDestroy.
        introWebView.clearCache(false);
        introWebView.clearHistory();
        introWebView.destroy();
        Glide.a(OperaDetailNativeActivity.this).e();
        super.onDestroy();
    }
}
