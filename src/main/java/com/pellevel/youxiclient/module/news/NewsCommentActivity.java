/*
 * Lists the comments on one news item and lets the user post new ones. onCreate reads newsId,
 * coverPictureUrl and title from the launching intent, binds the views and loads page 0. Pull-down
 * reloads from page 0, and pull-up loads the next page only while the last response was a full
 * page. Posting goes through a dialog whose listeners call back into this activity. Network
 * replies are handled by CommentListCallback and PostCommentCallback, which receive this activity
 * and can update its fields.
 */
package com.pellevel.youxiclient.module.news;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.OpearCommentResponse;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;

public class NewsCommentActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{

    private ImageView addCommentButton;
    private SimpleDraweeView coverView;
    private TextView titleView;
    ProgressBar loadingProgress;
    YouXiListView commentListView;
    CommentAdapter commentAdapter;
    PullToRefreshView refreshView;
    /**
     * Page index of the last requested page; onFooterRefresh raises it and loadComments rolls it
     * back when the request can't be sent.
     */
    int pageIndex = 0;
    int PAGE_SIZE = 20;
    String subjectId = "";
    private String coverPictureUrl = "";
    private String title = "";

    /**
     * The last comment-list reply, read by onFooterRefresh to decide whether more pages exist;
     * while null, pull-up never loads more.
     */
    OpearCommentResponse commentResponse;
    ArrayList<ShortCommentBean.BodyBean.ListBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);

        // These extras are read before exitOnDoubleBack, which shows coverPictureUrl and title.
        subjectId = getIntent().getStringExtra("newsId");
        coverPictureUrl = getIntent().getStringExtra("coverPictureUrl");
        title = getIntent().getStringExtra("title");

        exitOnDoubleBack();
        pageIndex = 0;
        loadComments(pageIndex);
    }

    /**
     * The access token goes in as a form parameter named USER-TOKEN, not as a header. subjectType
     * "3" and subjectId match the values loadComments uses. The dialog is handed to
     * PostCommentCallback along with the request.
     */
    void postComment(EditText inputEt, String subjectId, AlertDialog alertDialog)
    {
        LogUtils.d("OpearCommentActivity", "netToAddComment");
        PostFormBuilder builder = OkHttpUtils.post()
                .url("http://203.0.113.10:8080/YouXiGateServ/comment/postComment.json");
        SharedPreferenceUtil.getInstance("USERINFO");
        builder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("subjectType", "3")
                .addParams("subjectId", subjectId)
                .addParams("content", inputEt.getText().toString())
                .build()
                .execute(new PostCommentCallback(NewsCommentActivity.this, alertDialog));
    }


    /**
     * The parameter shadows the pageIndex field, and the two are used separately below.
     */
    final void loadComments(int pageIndex)
    {
        // The request is skipped only when there is no network and subjectId is non-empty. In that
        // case a page above 0 steps the field back by one so the next pull retries the same page;
        // for example, a pull-up from page 2 to 3 puts it back at 2. Both refresh indicators are
        // then closed.
        if (!NetUtil.hasNet(NewsCommentActivity.this) && !subjectId.isEmpty())
        {
            if (pageIndex > 0)
            {
                this.pageIndex = pageIndex - 1;
            }
            loadingProgress.setVisibility(View.GONE);
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
            return;
        }
        OkHttpUtils.get()
                .url("http://203.0.113.10:8080/YouXiGateServ/comment/getCommentList.json")
                .addParams("subjectType", "3")
                .addParams("subjectId", subjectId)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "" + PAGE_SIZE)
                .build()
                .execute(new CommentListCallback(NewsCommentActivity.this, pageIndex));
    }

    /**
     * Despite its name, this binds the views, shows the loading bar, fills the cover and title,
     * and registers this activity for both refresh directions and both clicks.
     */
    private void exitOnDoubleBack()
    {
        loadingProgress = (ProgressBar) findViewById(R.id.locations_loading_pb);
        loadingProgress.setVisibility(View.VISIBLE);
        coverView = (SimpleDraweeView) findViewById(R.id.sorts_back_sdv);
        coverView.setImageURI(Uri.parse(coverPictureUrl));
        titleView = (TextView) findViewById(R.id.sorts_name_tv);
        titleView.setText(title);
        refreshView = (PullToRefreshView) findViewById(R.id.recommend_prv);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        addCommentButton = (ImageView) findViewById(R.id.add_comment_iv);
        commentListView = (YouXiListView) findViewById(R.id.city_lv);
        // Adds a 15-pixel-high blank view as the first list row, giving a gap above the first
        // comment.
        View headerView = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT, 15);
        headerView.setLayoutParams(params);
        commentListView.addHeaderView(headerView);
        addCommentButton.setOnClickListener(this);
        findViewById(R.id.news_comment_back_iv).setOnClickListener(this);
    }

    private void showCommentDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.FullHeightDialog)).create();

        View inflate = LayoutInflater.from(this).inflate(R.layout.add_comment_dialog, null);
        final EditText inputET = (EditText) inflate.findViewById(R.id.add_comment_et);
        final TextView countTV = (TextView) inflate.findViewById(R.id.count_tv);
        // A one-element array so that CommentTextWatcher can change the remaining count, starting
        // at 140, that it shares with this dialog.
        final int[] canInputCount = new int[]{140};

        inputET.addTextChangedListener(new CommentTextWatcher(NewsCommentActivity.this,
                canInputCount, inputET, countTV));

        Button closeBT = (Button) inflate.findViewById(R.id.dialog_back_bt);
        closeBT.setOnClickListener(new DismissDialogListener(NewsCommentActivity.this, dialog));

        Button okBT = (Button) inflate.findViewById(R.id.dialog_ok_bt);
        okBT.setOnClickListener(new SubmitCommentListener(NewsCommentActivity.this, inputET, dialog));


        dialog.setView(inflate);
        // Touches outside the dialog don't close it, so the typed text is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new CommentDialogDismissListener(NewsCommentActivity.this));

        dialog.show();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.news_comment_back_iv:
            {
                this.finish();
                break;
            }
            case R.id.add_comment_iv:
            {
                showCommentDialog();
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        // Another page is requested only when the last reply held at least PAGE_SIZE items. For
        // example, 20 items lead to page pageIndex+1, while 13 items mark the list as finished and
        // close both indicators.
        if (commentResponse != null && commentResponse.body.list.size() >= PAGE_SIZE)
        {
            pageIndex++;
            loadComments(pageIndex);
            return;
        }
        refreshView.setNoMore();
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // Restarts from page 0, so a later pull-up continues from page 1.
        pageIndex = 0;
        loadComments(pageIndex);
    }

}
