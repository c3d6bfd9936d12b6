/*
 * Lists the comments for one opera, identified by the operaId intent extra, with the cover image
 * and title taken from the same intent. Pages are requested as subjectType "2" and handed to a
 * CommentListCallback that is told which page index it asked for. Footer pulls ask for the next
 * page and header pulls restart at zero. The add button opens a comment dialog limited to 140
 * characters, whose send, cancel and dismiss handlers are separate listener classes given this
 * activity. addComment posts the text of a dialog's edit field with the current user's token.
 */
package com.pellevel.youxiclient.module.opear;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellevel.youxiclient.module.news.CommentTextWatcher;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;

public class OpearCommentActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Read by onFooterRefresh to decide whether more pages exist. It is null until assigned.
     */
    OpearCommentResponse response;
    ProgressBar progressBar;
    private SimpleDraweeView coverImage;
    private TextView titleView;
    YouXiListView listView;
    CommentAdapter adapter;
    PullToRefreshView refreshView;
    private ImageView addCommentButton;
    /**
     * pageIndex counts from zero. pageSize also serves as the last-page threshold in
     * onFooterRefresh.
     */
    int pageIndex = 0, pageSize = 20;
    String operaId = "";
    private String coverUrl = "", title = "";
    ArrayList<ShortCommentBean.BodyBean.ListBean> comments = new ArrayList<>();

    /**
     * Posts the edit field's text exactly as typed, using the token of
     * SharedPreferenceUtil.getNowUser, with subjectType "2" and the given subject id. The dialog
     * is passed to AddCommentCallback together with this activity.
     */
    void addComment(EditText editText, String subjectId, AlertDialog dialog){
        LogUtils.d("OpearCommentActivity", "netToAddComment");
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/YouXiGateServ/comment/postComment.json");
        SharedPreferenceUtil.getInstance("USERINFO");
        builder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("subjectType", "2")
                .addParams("subjectId", subjectId)
                .addParams("content", editText.getText().toString())
                .build()
                .execute(new AddCommentCallback(this, dialog));
    }

    /**
     * Sends a request only when online and operaId is non-empty. Otherwise no callback will run,
     * so this method ends the loading state itself.
     */
    void loadComments(int pageIdx){
        if(NetUtil.hasNet(this)
                && operaId != null && !operaId.isEmpty()){
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8080/YouXiGateServ/comment/getCommentList.json")
                    .addParams("subjectType", "2")
                    .addParams("subjectId", operaId)
                    .addParams("pageIndex", "" + pageIdx)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new CommentListCallback(this, pageIdx));
        } else {
            // Undoes a footer pull's advance so the next pull retries the same page; for example,
            // a page 3 that cannot be sent puts pageIndex back to 2. Page 0 leaves the index as it
            // is.
            if (pageIdx > 0) pageIndex = pageIdx - 1;
            progressBar.setVisibility(View.GONE);
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        }
    }
    
    private void initViews(){
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner is shown from the start and is hidden when loadComments cannot send the
        // request.
        progressBar.setVisibility(View.VISIBLE);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        // Uses coverUrl and title as read from the intent, so onCreate must assign them before
        // calling this method.
        coverImage.setImageURI(Uri.parse(coverUrl));
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        addCommentButton = (ImageView) findViewById(R.id.addCommentButton);
        listView = (YouXiListView) findViewById(R.id.listView);
        
        // A blank header view 15 pixels high is added inside the list. It leaves a gap above the
        // first comment and scrolls with the list.
        View headerView = new View(OpearCommentActivity.this);
        headerView.setLayoutParams(new AbsListView.LayoutParams
                (ViewGroup.LayoutParams.FILL_PARENT, 15));
        listView.addHeaderView(headerView);
        
        addCommentButton.setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    private void showCommentDialog(){
        final AlertDialog comment_dialog;
        comment_dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.dialog))
                .create();
        View comment = LayoutInflater.from(this)
                .inflate(R.layout.comment_dialog, null);
        EditText editText = (EditText) comment
                .findViewById(R.id.comment_text);
        TextView textView = (TextView) comment
                .findViewById(R.id.comment_text_flag);
        // The remaining-character count lives in a one-element array, starting at 140, so the
        // count can be changed in place by the CommentTextWatcher that receives it along with the
        // field and its label.
        int maxCharacter = 140;
        final int[] tempNum = { maxCharacter };
        editText.addTextChangedListener(new CommentTextWatcher(OpearCommentActivity.this, tempNum, editText, textView));
        Button cancel = (Button) comment
                .findViewById(R.id.cancel_comment);
        cancel.setOnClickListener(new CommentCancelListener(OpearCommentActivity.this, comment_dialog));
        Button send_comment = (Button) comment
                .findViewById(R.id.send_comment);
        send_comment.setOnClickListener(new CommentSubmitListener(OpearCommentActivity.this, editText, comment_dialog));
        comment_dialog.setView(comment);
        // Touching outside the dialog does not close it, so a partly typed comment is not lost by
        // a stray tap.
        comment_dialog.setCanceledOnTouchOutside(false);
        comment_dialog.setOnDismissListener(new CommentDismissListener(OpearCommentActivity.this));
        comment_dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addCommentButton:
                showCommentDialog();
                break;
            case R.id.backButton:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opear_comment);

        // If operaId is absent or empty, loadComments skips the request and only clears the
        // loading state.
        operaId = getIntent().getStringExtra("operaId");
        coverUrl = getIntent().getStringExtra("coverPictureUrl");
        title = getIntent().getStringExtra("title");

        initViews();

        pageIndex = 0;
        loadComments(pageIndex);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Treats the list as finished when no response has arrived yet or the latest page held
        // fewer than pageSize items. For example, 20 items leads to a request for the next page,
        // while 12 marks no more.
        if(response == null
                || response.body.list.size() < pageSize) {
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } else{
            // pageIndex is advanced before the request. loadComments moves it back if the request
            // cannot be sent.
            pageIndex ++;
            loadComments(pageIndex);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Unlike the news list, there is no separate network check here, because loadComments
        // already closes both indicators when offline.
        pageIndex = 0;
        loadComments(pageIndex);
    }
}
