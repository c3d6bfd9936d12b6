/*
 * Shows one activity post in detail, with its publisher, time, text, photos and like count, above
 * a paged list of its comments. The user can like or unlike the post, comment, reply, delete
 * comments and pull to refresh. onCreate reads the intent, builds the views and listeners, then
 * sends the detail request and the first comment page. The responses go to callback objects
 * constructed with this activity, while fillDetail and dealComment turn the stored detailEntity
 * and shortCommentBean into views. pageIndex is shared by loadComments, the refresh handlers and
 * dealComment. Requests tied to the user send the stored USER-TOKEN header.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.adapter.PhotoGridAdapter;
import com.pellevel.youxiclient.bean.ActDetailBean;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.event.OnRefreshOperaPlayListEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiGridView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description：活动详情
 */
public class ActivityDetailActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private final String TAG = "ActivityDetailActivity";
    ActDetailEntity detailEntity;
    ActDetailBean detailBean;

    private TextView publisherNameView;
    private TextView publishTimeView;
    private ImageView publisherAvatarView;
    private ImageView publisherVipView;
    private TextView contentView;
    TextView likeCountView;
    EditText commentInput;
    private TextView sendView;
    private ImageView coverImageView;
    private YouXiGridView twoPicsGrid;
    private YouXiGridView threePicsGrid;
    private YouXiListView commentListView;
    PullToRefreshView refreshLayout;

    /**
     * Id of the activity post, from the "actId" extra; it is sent as reviewId, subjectId or
     * targetId in every request here except deleteComment and refreshShareCount.
     */
    int actId = 0;
    /**
     * When true, bindListeners opens the soft keyboard on the comment box right away.
     */
    private boolean showEdit = false;

    private TextView titleLeftView;
    private TextView titleView;
    private TextView titleRightView;

    CommentAdapter commentAdapter;
    private List<ShortCommentBean.BodyBean.ListBean> commentList = new ArrayList<>();
    ShortCommentBean shortCommentBean;
    /**
     * Comment being replied to; -1 means a plain comment, and in that case sendComment leaves out
     * referDiscussId.
     */
    int replyToId = -1;
    /**
     * Subject type sent when loading and posting comments; addLike and cancelLike send the same
     * value 7 as a literal string.
     */
    private int subjectType = 7;

    private int pageIndex = 0;
    /**
     * Comment page size; a page shorter than this tells onFooterRefresh that there is nothing more
     * to load.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_detail);
        readIntentExtras();
        initViews();
        loadDetail();
        loadComments();
    }

    private void readIntentExtras() {
        actId = getIntent().getIntExtra("actId", 0);
        showEdit = getIntent().getBooleanExtra("showEdit", false);
        // The adapter is built here, before initViews, over commentList. dealComment later changes
        // that list in place, and fillDetail attaches the adapter to the list view.
        commentAdapter = new CommentAdapter(this, commentList, 8);
    }

    private void initViews() {
        initTitleBar();
        publisherNameView = (TextView) findViewById(R.id.tv_publicor_name);
        publishTimeView = (TextView) findViewById(R.id.tv_public_time);
        publisherAvatarView = (ImageView) findViewById(R.id.img_publicor);
        publisherVipView = (ImageView) findViewById(R.id.img_v);
        likeCountView = (TextView) findViewById(R.id.tv_zan_num);
        commentInput = (EditText) findViewById(R.id.et_comment_txt);
        sendView = (TextView) findViewById(R.id.tv_send);
        contentView = (TextView) findViewById(R.id.tv_content);
        coverImageView = (ImageView) findViewById(R.id.img_cover);
        twoPicsGrid = (YouXiGridView) findViewById(R.id.gv_pics_2);
        threePicsGrid = (YouXiGridView) findViewById(R.id.gv_pics_3);
        refreshLayout = (PullToRefreshView) findViewById(R.id.ptf_act_detail);
        commentListView = (YouXiListView) findViewById(R.id.lv_act_comments);
        refreshLayout.setOnFooterRefreshListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        bindListeners();
    }

    private void bindListeners() {
        likeCountView.setOnClickListener(new ActivityDetailLikeClick(this));
        publisherAvatarView.setOnClickListener(new UserHeaderClickListener(this));
        sendView.setOnClickListener(new CommentSubmitClickListener(this));
        if (showEdit){
            Utils.showSoftInput(commentInput);
        }
        commentListView.setOnItemClickListener(new DiscussItemClickListener(this));
        coverImageView.setOnClickListener(new CoverPhotoClickListener(this));
        twoPicsGrid.setOnItemClickListener(new PhotoItemClickListener(this));
        threePicsGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
    }

    /**
     * @Description:回复
     */
    final void replyToComment(int discussId,String nickName){
        // Without a token the user is sent to log in with request code 273, and onActivityResult
        // answers that code by reloading the detail.
        if (Utils.isNullOrEmpty(Utils.getUsrToken())){
            super.toLogin(273);
        } else {
            replyToId = discussId;
            Utils.showSoftInput(commentInput);
            if (!Utils.isNullOrEmpty(nickName)){
                // The hint names the person being replied to; with no nickname the previous hint
                // stays.
                commentInput.setHint("回复"+nickName);
            }
        }
    }

    /**
     * @Description:确认删除评论
     */
    final void confirmDeleteComment(int discussId){
        // Only opens a confirmation popup whose listener carries discussId; this method sends no
        // request itself.
        AlertPopup.showPopup(this, "删除我的评论", "确定删除", null, new DeleteConfirmListener(this,discussId));
    }

    /**
     * @Description:删除评论
     */
    final void deleteComment(final int discussId){
        // Unlike the other requests here, this one skips the network check and identifies its
        // target by discussId rather than actId.
        OkHttpUtils.post().url(WebInterface.deteleDiscuss()).addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("discussId",discussId+"")
                .build().execute(new DeleteDiscussCallback(this));
    }

    /**
     * @Description:发评论
     */
    final void sendComment(){
        // Without a network nothing is sent and the typed text stays in the box.
        if (NetUtil.hasNet(this)){
            Map<String,String> params = new HashMap<>();
            params.put("subjectId",actId+"");
            params.put("content",commentInput.getText().toString().trim());
            // Only a reply carries referDiscussId; a plain comment leaves it out.
            if (-1!=replyToId) params.put("referDiscussId",replyToId+"");
            params.put("subjectType",subjectType+"");
            OkHttpUtils.post().url(WebInterface.addComment())
                    .addHeader("USER-TOKEN",Utils.getUsrToken())
                    .params(params)
                    .build().execute(new ActivityDetailCommentCallback(this));
        }
    }

    /**
     * @Description:取消赞
     */
    final void cancelLike(){
        // Mirrors addLike, with the same target id and type "7"; the two differ only in URL and
        // callback.
        OkHttpUtils.post().url(WebInterface.cancleLike()).addHeader("USER-TOKEN",Utils.getUsrToken())
                .addParams("targetId",actId+"").addParams("targetPic","").addParams("targetType","7")
                .build().execute(new ActivityDetailUnlikeCallback(this));
    }

    /**
     * @Description:赞
     */
    final void addLike(){
        OkHttpUtils.post().url(WebInterface.addLike()).addHeader("USER-TOKEN",Utils.getUsrToken())
                .addParams("targetId",actId+"").addParams("targetPic","").addParams("targetType","7")
                .build().execute(new ActivityDetailLikeCallback(this));
    }

    /**
     * Precondition: detailEntity and its user must be set, because the lines below dereference
     * them and this class never assigns detailEntity itself.
     */
    final void fillDetail(){
        ImageLoadUtils.loadImagByUrlForheader(this,detailEntity.getUser().getAvatarPictureUrl(),publisherAvatarView);
        publisherNameView.setText(detailEntity.getUser().getUserName());
        publishTimeView.setText(TimeUtil.getLongAgoForComment(detailEntity.getCreateTime()));
        // The badge shows only when isStar is exactly "1"; any other string hides it.
        if (detailEntity.getUser().getIsStar().equals("1")){
            publisherVipView.setVisibility(View.VISIBLE);
        } else {
            publisherVipView.setVisibility(View.GONE);
        }
        // The count is formatted by NumFormatUtils, and the selected state below reflects whether
        // the current user already liked the post.
        likeCountView.setText(""+ NumFormatUtils.formatNumForNews(detailEntity.getLikeNum()));
        if (detailEntity.isLike()){
            likeCountView.setSelected(true);
        } else {
            likeCountView.setSelected(false);
        }
        // Text that is null, empty or only whitespace hides the content view instead of leaving a
        // blank line.
        if (detailEntity.getContent()!=null && !detailEntity.getContent().trim().equals("")){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(detailEntity.getContent());
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Layout depends on the photo count: 1 photo uses the single cover image, 2 or 4 go to
        // twoPicsGrid, and 3 or 5 and up go to threePicsGrid. For example, 4 photos fill
        // twoPicsGrid and 6 fill threePicsGrid, and the other two views are hidden each time.
        if (detailEntity.getExtInfo()!=null && detailEntity.getExtInfo().getPhotos()!=null && detailEntity.getExtInfo().getPhotos().size()>0){
            if (detailEntity.getExtInfo().getPhotos().size()==1){
                coverImageView.setVisibility(View.VISIBLE);
                twoPicsGrid.setVisibility(View.GONE);
                threePicsGrid.setVisibility(View.GONE);
                ImageLoadUtils.loadImagByUrlForheader(this,detailEntity.getExtInfo().getPhotos().get(0).getPhotoUrl(),coverImageView);
            } else if (detailEntity.getExtInfo().getPhotos().size()==2 || detailEntity.getExtInfo().getPhotos().size()==4){
                coverImageView.setVisibility(View.GONE);
                twoPicsGrid.setVisibility(View.VISIBLE);
                threePicsGrid.setVisibility(View.GONE);
                twoPicsGrid.setAdapter(new PhotoGridAdapter(this,detailEntity.getExtInfo().getPhotos(),2));
            } else if(detailEntity.getExtInfo().getPhotos().size()==3 || detailEntity.getExtInfo().getPhotos().size() >= 5){
                coverImageView.setVisibility(View.GONE);
                twoPicsGrid.setVisibility(View.GONE);
                threePicsGrid.setVisibility(View.VISIBLE);
                threePicsGrid.setAdapter(new PhotoGridAdapter(this,detailEntity.getExtInfo().getPhotos(),3));
            }
        } else {
            coverImageView.setVisibility(View.GONE);
            twoPicsGrid.setVisibility(View.GONE);
            threePicsGrid.setVisibility(View.GONE);
        }

        // The comment adapter is attached again on every detail fill.
        commentListView.setAdapter(commentAdapter);
    }

    private void initTitleBar() {
        titleLeftView = (TextView) findViewById(R.id.tv_title_left);
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("戏剧圈");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_share_white);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightView.setCompoundDrawables(null, null, drawable, null);
        titleLeftView.setOnClickListener(new ActivityDetailBackClick(this));
        titleRightView.setOnClickListener(new ActivityDetailShareClick(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case 273:
                if (resultCode == RESULT_OK) {
                    // Only a successful return from login (request 273) triggers the reload and
                    // the OnRefreshOperaPlayListEvent post; other results change nothing.
                    loadDetail();
                    BusProvider.getInstance().post(new OnRefreshOperaPlayListEvent());
                }
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Paging stops when no page has arrived yet or the last page held fewer than pageSize
        // items. For example, 7 of 10 means the end, while exactly 10 asks for the next page.
        if (shortCommentBean==null || shortCommentBean.getBody().getList()==null || shortCommentBean.getBody().getList().size()==0 ||shortCommentBean.getBody().getList().size()<pageSize){
            refreshLayout.setNoMore();
            stopRefresh();
        } else {
            pageIndex++;
            loadComments();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadDetail();
        // pageIndex is reset before loadComments, so the request asks for page 0 and dealComment
        // replaces the list instead of appending to it.
        pageIndex = 0;
        loadComments();
    }

    final void stopRefresh(){
        // Both indicators are completed, because the caller may come from either a header pull or
        // a footer pull.
        refreshLayout.onFooterRefreshComplete();
        refreshLayout.onHeaderRefreshComplete();
    }

    /**
     * @Description:加载活动详情
     */
    private void loadDetail() {
        // Without a network nothing is sent and no indicator is stopped here; loadComments, which
        // runs next in both onCreate and onHeaderRefresh, releases them in that case.
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils.post().url(WebInterface.getReviewById()).addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("reviewId", actId+"").build().execute(new ActivityDetailLoadCallback(this));
        }
    }

    /**
     * @Description:加载评论
     */
    private void loadComments(){
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils.post().url(WebInterface.getComment()).addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("subjectId", actId+"").addParams("subjectType", subjectType+"")
                    .addParams("pageIndex",pageIndex+"").addParams("pageSize",pageSize+"")
                    .build().execute(new ActivityDetailCommentsCallback(this));
        } else {
            // No request was sent, so no response will come, and the pull indicators are released
            // right away.
            stopRefresh();
        }
    }

    /**
     * @Description:处理评论
     */
    final void dealComment() {
        // Precondition: shortCommentBean and its body list must be set, because this class never
        // assigns shortCommentBean itself. Page 0 replaces commentList and later pages append to
        // it; for example, page 1 adds items 11 to 20 after the first ten.
        LogUtils.e(TAG,"dealComment");
        if (pageIndex == 0) {
            commentList.clear();
            commentList.addAll(shortCommentBean.getBody().getList());
            commentAdapter.notifyDataSetChanged();
        } else {
            commentList.addAll(shortCommentBean.getBody().getList());
            commentAdapter.notifyDataSetChanged();
        }
    }

    final void refreshShareCount(int reviewId) {
        if (NetUtil.hasNet(this)) {
            // Sends subjectType "3" with the given reviewId, and without the USER-TOKEN header
            // that the other requests carry.
            OkHttpUtils.post().url(WebInterface.refreshShareCount()).addParams("subjectId", reviewId+"")
                    .addParams("subjectType","3").build().execute(new OperaPlayListCallback2(this));
        }
    }

    final void deleteMyReview(){
        if (NetUtil.hasNet(this)) {
            // Deletes the post itself, identified by actId.
            OkHttpUtils.post().url(WebInterface.deteleMyReview()).addHeader("USER-TOKEN",Utils.getUsrToken())
                    .addParams("reviewId", actId+"")
                    .build().execute(new DeleteActivityCallback(this));
        }
    }



}
