/*
 * Shows one posted activity in detail and lets the signed-in user like it, comment on it and page
 * through its comments. onCreate builds the views, reads the activity and the caller's list
 * position from the Intent, and binds the header and photo strip. It then requests the first
 * comment page and, for a logged-in user, the like status. Each request ends in a separate
 * callback class that holds this activity and calls back through its package-level methods, such
 * as finishRefresh, setNoMore, showToast and notifyListChanged. pageIndex is the only paging
 * state, and the pull-to-refresh handlers change it before each request.
 */
package com.pellevel.youxiclient.module.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.CommentAdapter2;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.io.File;

public class MyActivityDetailsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * The activity being shown, deserialized from the launching Intent; almost every method reads
     * it, so it must be set before exitOnDoubleBack or any request runs.
     */
    GetActivityResponse.MActivity activity;
    private PullToRefreshView refreshView;
    private ImageView backButton;
    ImageView likeButton;

    private View headerView;

    private LinearLayout photoLayout;
    private LinearLayout photoContainer;

    TextView likeCountView;
    TextView commentCountView;

    private SimpleDraweeView avatarView;
    private SimpleDraweeView userAvatarView;

    private TextView userNameView;
    private TextView timeView;
    private TextView contentView;


    ImageView scrollPrevButton;
    ImageView scrollNextButton;
    HorizontalScrollView photoScrollView;
    YouXiListView commentListView;
    CommentAdapter2 commentAdapter;

    /**
     * Which list screen opened this page, compared against the fragment TAG constants in
     * notifyListChanged; it stays null when the Intent has no ContextTAG extra.
     */
    private String contextTag;
    /**
     * Index of this activity in the caller's adapter, or -1 when the Intent carries no position.
     */
    private int position;


    private void initViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
        likeButton = (ImageView) findViewById(R.id.img_like_btn);
        avatarView = (SimpleDraweeView) findViewById(R.id.top_avatar_view);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        commentListView = (YouXiListView) findViewById(R.id.comment_listview);
        // A blank 15-pixel row is added as a list header, which puts a small gap above the first
        // comment; the height is in pixels, not dp.
        View header = new View(MyActivityDetailsActivity.this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 15));
        commentListView.addHeaderView(header);

        headerView = findViewById(R.id.header_layout);

        likeCountView = (TextView) headerView.findViewById(R.id.like_count);
        userAvatarView = (SimpleDraweeView) headerView.findViewById(R.id.user_avatar_view);
        userAvatarView.setOnClickListener(this);

        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        contentView = (TextView) headerView.findViewById(R.id.content);
        timeView = (TextView) headerView.findViewById(R.id.time);
        likeCountView = (TextView) headerView.findViewById(R.id.like_count);
        commentCountView = (TextView) headerView.findViewById(R.id.comment_count);

        photoContainer = (LinearLayout) headerView.findViewById(R.id.photo_container);

        // The two scroll arrows are looked up on the activity's whole view tree, while the scroll
        // view itself is looked up inside the header layout.
        scrollNextButton = (ImageView) findViewById(R.id.next_button);
        scrollPrevButton = (ImageView) findViewById(R.id.prev_button);
        photoScrollView = (HorizontalScrollView) headerView.findViewById(R.id.photo_scroll_view);

        likeButton.setOnClickListener(this);
        findViewById(R.id.fab).setOnClickListener(this);
    }


    /**
     * Posts the dialog's text as a comment of subjectType 1 on this activity, sending the current
     * user's access token. PostCommentCallback receives the dialog so it can act on it when the
     * response arrives.
     */
    void postComment(EditText et, AlertDialog dialog) {
        LogUtils.d("MyActivityDetailsActivity", "netToAddComment");
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://203.0.113.1:8080/YouXiGateServ/comment/postComment.json");

        // Called only for its effect before getNowUser, as in every request in this class; its
        // return value is discarded.
        SharedPreferenceUtil.getInstance("USERINFO");

        postFormBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("subjectType", "" + 1)
                .addParams("subjectId", activity.activityId)
                .addParams("content", et.getText().toString())
                .build()
                .execute(new PostCommentCallback(this, dialog));
    }

    /**
     * A single Toast is kept and reused, so a new message replaces the text of the one already
     * shown rather than stacking another toast.
     */
    private Toast toast = null;

    void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }


    /**
     * Page of comments most recently requested: 0 on create and on pull-down refresh, increased by
     * one on each pull-up.
     */
    int pageIndex = 0;
    private int pageSize = 20;


    /**
     * The argument is sent as the server's pageIndex and also passed to CommentListCallback, so
     * the callback can tell a first page (0) from a later page. Example: after two pull-ups the
     * call is loadComments(2), which asks for comments 40 to 59 at 20 per page.
     */
    void loadComments(int refreshMode) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1:8080/YouXiGateServ/comment/getCommentList.json")
                .addParams("subjectType", "" + 1)
                .addParams("subjectId", "" + activity.activityId)
                .addParams("pageIndex", "" + refreshMode)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(new CommentListCallback(this, refreshMode));
    }

    /**
     * Asks the server for the current user's like statistics on this activity (targetType 1). The
     * init flag is handed to LikeStatusCallback unchanged: onCreate passes true and a tap on the
     * like button passes false, so the callback can tell the two cases apart.
     */
    void setTranslucentNavigation(final boolean init) {
        LogUtils.d("MyActivityDetailsActivity", "checkedActivityLikedState");
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://203.0.113.1:8080/YouXiGateServ/like/getUserLikeStatistics.json");

        SharedPreferenceUtil.getInstance("USERINFO");
        postFormBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("targetId", activity.activityId)
                .addParams("targetType", "" + 1)
                .build()
                .execute(new LikeStatusCallback(MyActivityDetailsActivity.this, init));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_pull);
        initViews();
        // getExtras() is used directly, so the Intent must carry the "Activity" extra or this line
        // fails.
        activity = (GetActivityResponse.MActivity) getIntent().getExtras().getSerializable("Activity");
        position = getIntent().getIntExtra("position", -1);
        if (getIntent().hasExtra("ContextTAG")) {
            contextTag = getIntent().getStringExtra("ContextTAG");
        }
        pageIndex = 0;
        // Must run after initViews and after activity is read, because it writes activity fields
        // into the views found there.
        exitOnDoubleBack();
        loadComments(pageIndex);
        SharedPreferenceUtil.getInstance("USERINFO");
        // The like status is only fetched for a logged-in user, because the request needs that
        // user's access token.
        if (SharedPreferenceUtil.getNowUser().isLogin) {
            setTranslucentNavigation(true);
        }

    }

    /**
     * Ends both the header and the footer refresh animations, since the same comment callback
     * serves both pull directions.
     */
    void finishRefresh() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    void setNoMore() {
        refreshView.setNoMore();
    }


    /**
     * Binds the activity's avatar, counters, user name, text and photos into the header. Empty
     * content hides the text view, and an empty photo list hides the whole photo area so
     * showPhotos is not reached.
     */
    public void exitOnDoubleBack() {

        // The same avatar URL feeds the small user avatar and the top avatar; the top one goes
        // through ImageLoadUtils twice.
        userAvatarView.setImageURI(Uri.parse(activity.userAvatarUrl));
        ImageLoadUtils.getInstance(this).getBitmap(avatarView, Uri.parse(activity.userAvatarUrl));
        ImageLoadUtils.getInstance(this).defaultDisplay(activity.userAvatarUrl, avatarView);


        commentCountView.setText("" + activity.activityCommentNum);
        likeCountView.setText("" + activity.activityLikeNum);
        userNameView.setText(activity.userName);

        if (activity.content.isEmpty()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(activity.content);
        }

        if (!activity.photos.isEmpty()) {
            photoLayout.setVisibility(View.VISIBLE);
            showPhotos();
        } else {
            photoLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Builds one image view per photo inside photoContainer. A single photo gets one 160×95 dp
     * view, and two or more photos get 75×75 dp squares with a 7 dp gap before each one except the
     * first. Example: four photos give margins of 0, 7, 7 and 7 dp, tags 0 to 3, and a visible
     * next arrow.
     */
    private void showPhotos() {
        if (activity.photos == null || activity.photos.isEmpty()) {
            photoScrollView.setVisibility(View.GONE);
            scrollPrevButton.setVisibility(View.INVISIBLE);
            scrollNextButton.setVisibility(View.INVISIBLE);
        } else if (activity.photos.size() == 1) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(MyActivityDetailsActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(
                    MyActivityDetailsActivity.this, 160), Utils.dip2px(MyActivityDetailsActivity.this, 95));
            simpleDraweeView.setLayoutParams(layoutParams);
            // A path that starts with "https" is loaded as a remote URI; any other string is
            // treated as a local file path, such as a photo that has only just been published from
            // this device.
            if (activity.photos.get(0).startsWith("https")) {
                simpleDraweeView.setImageURI(Uri.parse(activity.photos.get(0)));
            } else {

                simpleDraweeView.setImageURI(Uri.fromFile(new File(activity.photos.get(0))));
            }
            // Every thumbnail shares the id 1111, which onClick matches; the tag holds the photo's
            // index, so the click can tell which one was tapped.
            simpleDraweeView.setId(1111);
            simpleDraweeView.setBackgroundColor(getResources().getColor(R.color.background));
            simpleDraweeView.setTag(0);
            photoContainer.addView(simpleDraweeView);
            simpleDraweeView.setOnClickListener(this);
        } else {
            // The next arrow appears only from three photos up; with exactly two it keeps its
            // layout default.
            if (activity.photos.size() >= 3) {
                scrollNextButton.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < activity.photos.size(); i++) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(
                        MyActivityDetailsActivity.this, 75), Utils.dip2px(MyActivityDetailsActivity.this, 75));
                if (i != 0) {
                    layoutParams.leftMargin = Utils.dip2px(this, 7);
                }
                simpleDraweeView.setLayoutParams(layoutParams);
                if (activity.photos.get(i).startsWith("https")) {
                    simpleDraweeView.setImageURI(Uri.parse(activity.photos.get(i)));
                } else {
                    simpleDraweeView.setImageURI(Uri.fromFile(new File(activity.photos.get(i))));
                }
                photoContainer.addView(simpleDraweeView);
                simpleDraweeView.setId(1111);
                simpleDraweeView.setTag(i);
                simpleDraweeView.setBackgroundColor(getResources().getColor(R.color.background));
                simpleDraweeView.setOnClickListener(this);
            }
        }
        // The touch and arrow listeners are attached even when the photo list is empty.
        photoScrollView.setOnTouchListener(new PhotoScrollTouchListener(MyActivityDetailsActivity.this));
        scrollPrevButton.setOnClickListener(new ScrollPrevListener(MyActivityDetailsActivity.this));
        scrollNextButton.setOnClickListener(new ScrollNextListener(MyActivityDetailsActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.img_like_btn:
                // LoginUtils.isLogin returns whether a user is logged in, and also takes a
                // listener for the login flow. When it returns false the click ends here, and
                // nothing is requested until the user clicks again.
                Boolean isLogin = LoginUtils.isLogin(MyActivityDetailsActivity.this, new LoginResultListener(MyActivityDetailsActivity.this));
                if (!isLogin) {
                    LogUtils.d("MyActivityDetailsActivity", "login return");
                    return;
                } else {
                    // A like tap first re-checks the like status with init false; the request that
                    // adds the like is in likeActivity.
                    setTranslucentNavigation(false);
                }
                break;
            case R.id.user_avatar_view:
                Intent intent = new Intent(MyActivityDetailsActivity.this, HisHomeActivity.class);
                intent.putExtra("userId", activity.userId);
                startActivity(intent);
                break;
            case R.id.fab:
                showCommentDialog();
                break;
            // Matches the shared id given to every photo thumbnail. PictureActivity receives the
            // tapped index as "sortboy" and the full path list as "Imagelist", so it can open at
            // that photo.
            case 1111:
                v.getTag();
                Intent intent1 = new Intent(MyActivityDetailsActivity.this, PictureActivity.class);
                intent1.putExtra("sortboy", (Integer) v.getTag());
                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("Imagelist", activity.photos);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances the page before requesting, so each pull-up asks for the page after the last
        // one.
        pageIndex++;
        loadComments(pageIndex);
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down starts over from the first page.
        pageIndex = 0;
        loadComments(pageIndex);
    }


    private void showCommentDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(new android.view.ContextThemeWrapper(
                MyActivityDetailsActivity.this, R.style.CommentDialogTheme)).create();
        View commentLayout = LayoutInflater.from(MyActivityDetailsActivity.this).inflate(R.layout.comment_layout,
                null);
        final EditText et = (EditText) commentLayout.findViewById(R.id.edit_text);
        final TextView tvIndication = (TextView) commentLayout.findViewById(R.id.tv_indication);
        // The 140-character limit is passed as a one-element array, so the watcher holds a
        // reference to the same value instead of a copy.
        final int[] maxLen = {140};
        et.addTextChangedListener(new CommentTextWatcher(MyActivityDetailsActivity.this, maxLen, et, tvIndication));

        Button btnCancel = (Button) commentLayout.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new DismissDialogListener(MyActivityDetailsActivity.this, dialog));

        Button btnComment = (Button) commentLayout.findViewById(R.id.btnComment);
        // The comment button gets both the EditText and the dialog, which matches the arguments
        // postComment takes.
        btnComment.setOnClickListener(new SubmitCommentListener(MyActivityDetailsActivity.this, et, dialog));
        dialog.setView(commentLayout);
        dialog.setCanceledOnTouchOutside(false);//点击外面区域不会让dialog消失

        dialog.setOnDismissListener(new DialogDismissListener(MyActivityDetailsActivity.this));
        dialog.show();
    }

    /**
     * Sends an addLike request for this activity (targetType 1) with the current user's token;
     * AddLikeCallback handles the reply.
     */
    void likeActivity() {
        LogUtils.d("MyActivityDetailsActivity", "NetLikeAcitivity");
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("http://203.0.113.1:8080/YouXiGateServ/like/addLike.json");

        SharedPreferenceUtil.getInstance("USERINFO");
        postFormBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("targetType", "" + 1)
                .addParams("targetId", activity.activityId)
                .build()
                .execute(new AddLikeCallback(MyActivityDetailsActivity.this));
    }

    /**
     * Writes this activity back into the static adapter of the list screen that opened it, at the
     * position from the Intent, so that list shows the new counts. If contextTag matches neither
     * TAG nothing is updated. It needs the ContextTAG extra, because equals is called on
     * contextTag directly.
     */
    void notifyListChanged() {
        if (contextTag.equals(MyActivityFragment.TAG)) {
            MyActivityFragment.adapter.updateItem(position, activity);
        } else if (contextTag.equals(HisActivityFragment.TAG)) {
            HisActivityFragment.adapter.updateItem(position, activity);
        }
    }


}
