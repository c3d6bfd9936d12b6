/*
 * Shows all short comments for one opera in a pull-to-refresh list, and lets a logged-in user post
 * a comment, reply to one, or delete their own. Pages are loaded with request code 0 and posts go
 * out with code 1; both replies arrive in onMessage, which keeps pageIndex and the shared comments
 * list in step with the adapter. When the intent names a comment, the first successful load
 * scrolls to it through the Handler and opens a reply. Reply events reach onReview from the bus,
 * registered in onCreate and unregistered in onDestroy.
 */
package com.pellevel.youxiclient.activity.theater;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.ShortCommentAdapter;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.event.OnReviewEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import com.squareup.otto.Subscribe;

/**
 * ShortCommentActivity
 * @function: 全部短评界面
 */
public class ShortCommentActivity  extends BaseActivity implements NetworkCallback,
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{

    final private String logTag = "ShortCommentActivity";
    @Bind(R.id.img_title_left) ImageView imgTitleLeft;
    @Bind(R.id.tv_title_text) TextView tvTitleText;
    @Bind(R.id.short_list) ListView shortList;
    @Bind(R.id.short_pulltorefresh) PullToRefreshView shortPulltorefresh;
    @Bind(R.id.sendcomment_edit) EditText sendcommentEdit;
    @Bind(R.id.sendcomment_btn) Button sendcommentBtn;

    private String operaId;
    /**
     * Backing list shared with the adapter; onMessage clears it or appends to it in place, so the
     * adapter always sees the same list object.
     */
    private List<ShortCommentBean.BodyBean.ListBean> comments = new ArrayList<>();
    /**
     * Zero-based page requested next; onFooterRefresh raises it and a failed load lowers it back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Fixed value sent as subjectType with every load and every post.
     */
    private int subjectType = 4;

    /**
     * Reply for the latest loaded page only, not for all loaded comments; the scroll handler reads
     * its list.
     */
    ShortCommentBean commentData;
    // 需要定位并回复的评论id，-1 表示无需定位
    private int commentId = -1;
    /**
     * Id of the comment being replied to, set by onReview and cleared after a successful post;
     * while null or empty, no referDiscussId is sent.
     */
    private String referDiscussId = null;
    ShortCommentAdapter adapter;

    /**
     * Runs scrollToComment for any message it receives, whatever the message code.
     */
    Handler handler = new ShortCommentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_comment);
        // Views must be bound before initView uses them and before parseIntent starts the first
        // load.
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        initView();
        parseIntent();
    }
    private void initView() {
        tvTitleText.setText("全部短评");
        // 设置监听
        shortPulltorefresh.setOnFooterRefreshListener(this);
        shortPulltorefresh.setOnHeaderRefreshListener(this);

        adapter=new ShortCommentAdapter(this,comments,1);
        shortList.setAdapter(adapter);
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sendcommentEdit.getWindowToken(), 0);
        // 添加 删除事件
        shortList.setOnItemClickListener(new ShortCommentItemClickListener(ShortCommentActivity.this));
    }

    /**
     * Asks the user to confirm; picking an option passes the same value on to deleteComment, and
     * cancelling does nothing.
     */
    void confirmDelete(int position){
        AlertPopup.showPopup(this, "删除我的评论", "确定删除",null,new ShortCommentDeleteDialogListener(ShortCommentActivity.this,position));
    }

    /**
     * The value named position is sent as the discussId form field; the item click listener passes
     * the comment's discuss id here.
     */
    final void deleteComment(final int position) {
        OkHttpUtils.post()
                .url(WebInterface.deteleDiscuss())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("discussId", position + "")
                .build()
                .execute(new DeleteDiscussCallback(this));
    }

    /**
     * Reads operaId and an optional commentId string, then starts the first load. A missing or
     * non-numeric value such as null or "abc" makes parseInt throw and leaves -1 (no scroll); "57"
     * targets comment 57.
     */
    private void parseIntent() {
        if(getIntent()!=null){
            operaId=getIntent().getStringExtra("operaId");
            String commentIdStr=getIntent().getStringExtra("commentId");
            try{
                commentId=Integer.parseInt(commentIdStr);
            }catch (Exception e){
                commentId=-1;
            }

        }
        LogUtils.e("subjectId", operaId + "");
        loadComments();
    }
    /**
     * Posts request code 0 for page pageIndex, with pageSize comments of this opera; the reply is
     * handled in case 0 of onMessage.
     */
    private void loadComments(){
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize",pageSize+"");
        params.put("subjectId",operaId);
        params.put("subjectType",subjectType+"");

        HttpUtils.HttpPostAddTokenUtil(this, 0, WebInterface.getComment(), Utils.getUsrToken(),params,this);
    }

    /**
     * Rejects empty trimmed input; otherwise posts the trimmed text as request code 1, adding
     * referDiscussId only when a reply target is set.
     */
    private void sendComment(){
        String commentStr=sendcommentEdit.getText().toString().trim();
        if(Utils.isNullOrEmpty(commentStr)){
            showToastT("评论内容不能为空");
        }else{
            Map<String,String> params=new HashMap<String,String>();
            params.put("subjectId", operaId + "");
            params.put("subjectType", subjectType + "");
            params.put("content",commentStr);
            if (!Utils.isNullOrEmpty(referDiscussId)) {
                params.put("referDiscussId", referDiscussId);
            }
            HttpUtils.HttpPostAddTokenUtil(this, 1, WebInterface.addComment(), Utils.getUsrToken(), params, this);
        }
    }
    /**
     * Sets up a reply: opens the keyboard, puts the target's name in the hint and keeps its id for
     * the next post. scrollToComment also calls this directly.
     */
    @Subscribe
    public void onReview(OnReviewEvent reviewEvent) {
        LogUtils.e(logTag, "onReview");
        Utils.showSoftInput(sendcommentEdit);
        sendcommentEdit.setHint("回复" + reviewEvent.reviewName + ":");
        referDiscussId = reviewEvent.reviewId;
        LogUtils.e("referDiscussId ", "referDiscussId:" + referDiscussId);
    }

    @OnClick({R.id.img_title_left,R.id.sendcomment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.sendcomment_btn:
            // Posting needs a stored user token; without one only a toast is shown.
            if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
                showToastT("您还没有登录，不能发表剧评");
            } else {
                sendComment();
            }
            break;
        }
    }
    /**
     * 加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Example: at page 0 a pull-up requests page 1; its comments are appended, or an error
        // status drops pageIndex back to 0.
        pageIndex++;
        loadComments();
        shortPulltorefresh.onFooterRefreshComplete();
    }

    /**
     * 刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Going back to 0 makes onMessage replace the list instead of appending to it.
        pageIndex = 0;
        loadComments();
        shortPulltorefresh.onHeaderRefreshComplete();
    }

    @Override
    public void onRequest(int what, Request request) {
        // Only the list load (code 0) is rolled back, which undoes a load-more step; the index
        // never goes below 0.
        if(what==0&&pageIndex>0){
            pageIndex--;
        }
    }

    @Override
    public void onMessage(int what, String result) {
    switch (what){
        case 0:
            LogUtils.e("GETCOMMENT", "GETCOMMENT:" + result);
            commentData=GsonUtils.fromJson(result,ShortCommentBean.class);
            if(commentData.getStatus().getErrorCode()==200){
                // Page 0 replaces the whole list; any later page is appended to it.
                if(pageIndex==0){
                    comments.clear();
                    comments.addAll(commentData.getBody().getList());
                }else{
                    comments.addAll(commentData.getBody().getList());
                }
                // The adapter is normally built in initView; this builds one on the same list only
                // if it is null.
                if(adapter==null){
                    adapter=new ShortCommentAdapter(this,comments,1);
                }
                adapter.notifyDataSetChanged();
                LogUtils.e(logTag, "commentId:" + commentId);
                // Tried only on the first successful load, because scrollToComment resets
                // commentId whether or not it finds the comment.
                if (-1 != commentId) {
                    // 定位到指定评论
                    handler.sendEmptyMessage(291);
                }
            }else{
                // An error status also undoes a load-more step, so the next pull-up asks for the
                // same page again.
                if(pageIndex>0){
                    pageIndex--;
                }
                showToastT(commentData.getStatus().getErrorText());
            }
        break;
        case 1:
            LogUtils.e("ADDCOMMMENT", "ADDCOMMMENT:" + result);
            LikeBean bean=GsonUtils.fromJson(result,LikeBean.class);
            // On success the input, hint and reply target are reset, then the first page is
            // reloaded.
            if(bean.getStatus().getErrorCode()==200){
                showToastT("评论成功");
                sendcommentEdit.setText("");
                sendcommentEdit.setHint("对TA说......");
                referDiscussId=null;
                pageIndex=0;
                loadComments();
            }else if(bean.getStatus().getErrorCode()==1200){
                loginOverDueOrOtherDevLogin(1200,1200);
            }else if(bean.getStatus().getErrorCode()==401){
                loginOverDueOrOtherDevLogin(401,401);
            }else{
                showToastT(bean.getStatus().getErrorText());
            }
        break;
    }
    }

    /**
     * Searches only the given page: the first entry whose discussId equals commentId is selected
     * and opened for reply. Index i counts within that page, so it matches the list row only when
     * the page is page 0.
     */
    void scrollToComment(List<ShortCommentBean.BodyBean.ListBean> listBeans) {
        LogUtils.e(logTag, "locationAndBack");
        // 获取当前页的数据
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getDiscussId() == commentId) {
                shortList.setSelection(i);
                onReview(new OnReviewEvent(commentId + "", listBeans.get(i).getPublishUserName()));
                break;
            }
        }
        // Reset even when nothing matched, so later loads never scroll again.
        commentId = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to the destroyed activity.
        BusProvider.getInstance().unregister(this);
    }
}
