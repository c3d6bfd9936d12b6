/*
 * Shows one community activity passed in through the launching intent: the publisher header, the
 * text, a row of photo thumbnails and a paged comment list, plus like and comment actions.
 * onCreate reads the serialized item, its list position and its source tag. initViews then fills
 * the header from that item and asks for comment page 0. Each request is an OkHttp form post whose
 * result goes to a separate callback class that is handed this activity. finishRefresh, markNoMore
 * and notifyActivityChanged are not called inside this class and are left package-visible for
 * other classes in the package.
 */
package com.pellevel.youxiclient.module.community;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.module.me.HisHomeActivity;
import com.pellevel.youxiclient.module.news.CommentTextWatcher;
import com.pellevel.youxiclient.module.me.PictureActivity;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.List;

public class ActivityDetailsActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    static final String TAG = ActivityDetailsActivity.class.getSimpleName();

    private SimpleDraweeView avatar;
    private ImageView backButton;
    private ImageView likeButton;
    ImageView commentButton;

    private PullToRefreshView refreshView;
    YouXiListView listView;
    private View headerView;//发布者信息和详情

    private SimpleDraweeView headerAvatar;
    private TextView userName;
    private TextView contentText;
    private TextView timeText;

    TextView likeCountText;
    TextView commentCountText;

    private LinearLayout photoLayout; //照片容器
    private LinearLayout imageContainer;
    HorizontalScrollView photoScroll;
    ImageView leftArrow;
    ImageView rightArrow;

    CommentAdapter2 commentAdapter;
    /**
     * The item on screen; its activity id is the subject or target id in every request this screen
     * sends.
     */
    CommunityActivityBean.BodyEntity.ListEntity activityBean;
    private String contextTag; //activity，yActivity
    private int position; //本activity在列表中的位置

    /**
     * Zero-based comment page. Header refresh resets it to 0 and footer refresh increments it
     * before requesting, so after the initial page 0 the first pull-up asks for page 1.
     */
    int pageIndex = 0;
    int unusedCounterA = 0;
    int unusedCounterB = 0;
    int unusedCounterC = 0;

    /**
     * One Toast is kept and reused, so a new message replaces the text of the visible toast
     * instead of queuing another one.
     */
    private Toast toast = null;

    /**
     * Posts the dialog's text as a comment on this activity (subjectType "1"), signed with the
     * current user's access token. The open dialog and this activity are handed to
     * PostCommentCallback.
     */
    void postComment(final EditText text, final AlertDialog dialog) {
        LogUtils.d(TAG,"netToAddComment");
        PostFormBuilder addComment = OkHttpUtils.post()
                .url("http://203.0.113.10:8080/YouXiGateServ/comment/postComment.json");
        // The preference store is fetched by name before getNowUser reads the token; the returned
        // object is not kept.
        SharedPreferenceUtil.getInstance("USERINFO");

        addComment.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("subjectType", "1")
                .addParams("subjectId", activityBean.getActivityId()+"")
                .addParams("content", text.getText().toString())
                .build()
                .execute(new PostCommentCallback(this, dialog));
    }//评论

    /**
     * Sends a like for the given item (targetType "1") with the current user's token.
     * AddLikeCallback receives the same item object.
     */
    void likeActivity(final CommunityActivityBean.BodyEntity.ListEntity activity) {
        LogUtils.d(TAG,"NetLikeAcitivity");
        PostFormBuilder addLike = OkHttpUtils.post()
                .url("http://203.0.113.10:8080/YouXiGateServ/like/addLike.json");
        SharedPreferenceUtil.getInstance("USERINFO");
        addLike.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("targetType", "1")
                .addParams("targetId", activity.getActivityId() + "")
                .build()
                .execute(new AddLikeCallback(this, activity));
    }//点赞


    /**
     * 网络请求查看状态是否已点赞
     */
    private void checkLikedState(CommunityActivityBean.BodyEntity.ListEntity activity, boolean isInit) {//请求查看状态是否已点赞
        LogUtils.d(TAG,"checkedActivityLikedState");
        // isInit is passed to LikeStateCallback unchanged: onStart passes true and the like button
        // passes false, so the callback receives which of the two triggered the query.
        PostFormBuilder Likestatistics = OkHttpUtils.post()
                .url("http://203.0.113.10:8080/YouXiGateServ/like/getUserLikeStatistics.json");
        SharedPreferenceUtil.getInstance("USERINFO");
        Likestatistics
                .addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("targetId", activity.getActivityId() + "") //是哪个活动
                .addParams("targetType", "1") //1＝活动
                .build()
                .execute(new LikeStateCallback(this, isInit,activity));
    }//请求查看状态是否已点赞

    /**
     * The first call creates the toast; later calls only swap its text before showing it again.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 从服务器获取评论
     */
    final void loadComments(int index) {
        // Needs no user token. The page size is fixed at 10, so index 2 covers comments 21 to 30.
        // The requested index goes to CommentListCallback with the response.
        OkHttpUtils.post().url("http://203.0.113.10:8080/YouXiGateServ/comment/getCommentList.json")
                .addParams("subjectType", "1")
                .addParams("subjectId",  activityBean.getActivityId()+"")
                .addParams("pageIndex", index + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new CommentListCallback(this, index));
    }

    /**
     * Must run after activityBean is set, because the header, the photos and the first comment
     * request all read from it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initViews() {

        commentButton = (ImageView) findViewById(R.id.iv_comment_button);
        commentButton.setOnClickListener(this);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // The footer starts in the no-more state; markNoMore sets the same state later.
        refreshView.setNoMore();

        photoLayout = (LinearLayout) findViewById(R.id.layout_photo);

        avatar = (SimpleDraweeView) findViewById(R.id.trip_avatar);

        if (!TextUtils.isEmpty(activityBean.getUserAvatarUrl())) {
            ImageLoadUtils.getInstance(this)
                    .getBitmap(avatar, Uri.parse(activityBean.getUserAvatarUrl()));
        }

        backButton = (ImageView) findViewById(R.id.user_back_button);
        backButton.setOnClickListener(this);
        likeButton = (ImageView) findViewById(R.id.activity_like_button);
        likeButton.setOnClickListener(this);

        listView = (YouXiListView) findViewById(R.id.dis_list_view);

        //加一个顶格分隔符
        View divider = new View(this);
        // AbsListView.LayoutParams takes pixels, so this spacer is 15 px high whatever the screen
        // density.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15);
        divider.setLayoutParams(params);
        // Because the spacer is a list header, adapter rows sit one position lower in the
        // ListView's own position numbering.
        listView.addHeaderView(divider);

        // The publisher block is looked up in the activity layout and is not added to the list, so
        // it does not scroll with the comments.
        headerView = findViewById(R.id.header_container);
        headerAvatar = (SimpleDraweeView) headerView.findViewById(R.id.dis_avatar);
        headerAvatar.setOnClickListener(this);

        userName = (TextView) headerView.findViewById(R.id.dis_username);
        contentText = (TextView) headerView.findViewById(R.id.dis_content);
        timeText = (TextView) headerView.findViewById(R.id.dis_posted_time);

        likeCountText = (TextView) headerView.findViewById(R.id.like_count);
        likeCountText.setOnClickListener(this);
        commentCountText = (TextView) headerView.findViewById(R.id.comment_count);
        imageContainer = (LinearLayout) headerView.findViewById(R.id.layout_image_container);
        photoScroll = (HorizontalScrollView) headerView.findViewById(R.id.layout_image);
        rightArrow = (ImageView) findViewById(R.id.arrow_right);
        leftArrow = (ImageView) findViewById(R.id.arrow_left);

        // The counts are concatenated with "" because setText with a bare int would treat the
        // number as a string resource id.
        commentCountText.setText(activityBean.getActivityCommentNum() + "");
        likeCountText.setText( activityBean.getActivityLikeNum() + "");

        if (!TextUtils.isEmpty(activityBean.getUserAvatarUrl())) {
            ImageLoadUtils.getInstance(this)
                    .setImageURI(Uri.parse(
                            activityBean.getUserAvatarUrl()), headerAvatar);
            ImageLoadUtils.getInstance(this)
                    .setImageURI(Uri.parse(
                            activityBean.getUserAvatarUrl()), avatar);
        }

        userName.setText(activityBean.getUserName());

        // Null or empty text hides the view, so no blank line is left under the user name.
        if (activityBean.getContent() != null && !activityBean.getContent().isEmpty()) {
            contentText.setText(activityBean.getContent());
        } else {
            contentText.setVisibility(View.GONE);
        }

        List<String> photos = activityBean.getPhotos();

        if (photos != null && !photos.isEmpty()) {

            // A single photo gets one 160x95 dp centre-cropped thumbnail. Two or more get 75x75 dp
            // squares with a 7 dp left gap on all but the first, so three photos span 75+82+82 =
            // 239 dp.
            if (photos.size() == 1) {
                photoLayout.setVisibility(View.VISIBLE);
                ImageView oneImage = new ImageView(this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Utils.dip2px(this, 160), Utils.dip2px(this, 95));
                oneImage.setLayoutParams(params2);
                oneImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(photos.get(0))) {
                    ImageLoadUtils.setImageURIGlide(this, Uri.parse(photos.get(0)), oneImage);
                }
                // Every thumbnail shares id 1111, which onClick matches to catch a tap on any of
                // them. The tag holds the photo's index in the list.
                oneImage.setId(1111);
                oneImage.setBackgroundColor(Color.GRAY);
                oneImage.setTag(0);
                imageContainer.addView(oneImage);
                oneImage.setOnClickListener(this);

            } else {
                photoLayout.setVisibility(View.VISIBLE);
                // The right arrow is shown only from three photos up; with two it stays in its
                // layout state.
                if (photos.size() >= 3) {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < photos.size(); i++) {
                    ImageView oneImage = new ImageView(this);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Utils.dip2px(this, 75), Utils.dip2px(this, 75));
                    if (i != 0) {
                        params2.leftMargin = Utils.dip2px(this, 7);
                    }

                    oneImage.setLayoutParams(params2);

                    if (!TextUtils.isEmpty(photos.get(i))) {
                        ImageLoadUtils.setImageURIGlide(this, Uri.parse(photos.get(i)), oneImage );
                    }
                    imageContainer.addView(oneImage);
                    oneImage.setId(1111);
                    oneImage.setBackgroundColor(Color.GRAY);
                    oneImage.setTag(i);
                    oneImage.setOnClickListener(this);
                }
            }
        } else {
            // With no photos the container and the scroller are removed from layout, and INVISIBLE
            // on the arrows keeps their space.
            photoLayout.setVisibility(View.GONE);
            photoScroll.setVisibility(View.GONE);
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }

        // The scroll, arrow and touch listeners are attached even when there are no photos; each
        // receives this activity.
        photoScroll.getViewTreeObserver().addOnScrollChangedListener(new PhotoScrollChangedListener(this));

        leftArrow.setOnClickListener(new LeftArrowClickListener(this));
        rightArrow.setOnClickListener(new RightArrowClickListener(this));
        photoScroll.setOnTouchListener(new PhotoTouchListener(this));

        // The first comment page is requested last, after the header is populated.
        loadComments(0);
    }

    /**
     * Opens a transparent-themed input dialog with a live character counter. OK hands the text and
     * dialog to SendCommentClickListener and Cancel hands the dialog to CloseDialogClickListener.
     * The comment button is made unclickable while the dialog is up, so a second tap cannot open
     * another; the dismiss listener receives this activity.
     */
    private void showCommentDialog() {
        final AlertDialog editDialog;

        editDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.TransparentDialogTheme))
                .create();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_edit_dialog, null);
        final EditText text = (EditText) view.findViewById(R.id.et_input);
        final TextView count = (TextView) view.findViewById(R.id.tv_count);

        // The 140-character limit is passed as a one-element array, so CommentTextWatcher shares
        // the same slot instead of a copied int.
        final int[] max_len = {140}; //set max length limit here

        text.addTextChangedListener(new CommentTextWatcher(this, max_len, text, count));
        Button okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new SendCommentClickListener(this, text, editDialog));

        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CloseDialogClickListener(this, editDialog));

        editDialog.setView(view);
        // Touches outside the dialog do not close it; it closes through its buttons or the default
        // cancel path.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnDismissListener(new CommentDialogDismissListener(this));
        editDialog.show();

        commentButton.setClickable(false);
    }

    /**
     * Both spinners are ended whichever pull started the load, so one call is enough after any
     * response.
     */
    final void finishRefresh() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    final void markNoMore() {
        refreshView.setNoMore();
    }

    /**
     * contextTag names the list that opened this screen. Its matching fragment's static adapter
     * gets activityBean written back at the stored position. A tag matching neither fragment
     * changes nothing.
     */
    final void notifyActivityChanged() {
        if (contextTag.equals(com.pellevel.youxiclient.module.community.ActivityFragment.TAG)) {
            ActivityFragment.adapter.updateItem(position, activityBean);
        } else if (contextTag.equals(YActivityFragment.TAG)) {
            YActivityFragment.activityAdapter.updateItem(position, activityBean);
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.i("onClick", v.getId() + "");
        switch (v.getId()) {
            case R.id.iv_comment_button:
                showCommentDialog();
                break;
            case R.id.user_back_button:
                finish();
                break;
            case R.id.activity_like_button:
            case R.id.like_count:
                // The like icon and the like count act the same. If the user is not logged in,
                // LikeLoginListener is handed to LoginUtils and nothing is sent. Otherwise the
                // current like state is queried first with isInit false.
                if (!LoginUtils.isLogin(this,
                        new LikeLoginListener(this))) {
                    LogUtils.d(TAG,"login return");
                    break;
                }
                checkLikedState(activityBean, false);
                break;
            // Opening the publisher's home page also requires login; AvatarLoginListener is handed
            // over when the user is not logged in.
            case R.id.dis_avatar:
                if (LoginUtils.isLogin(this,
                        new AvatarLoginListener(this))) {
                    Intent intent = new Intent(this, HisHomeActivity.class);
                    intent.putExtra("userId", activityBean.getUserId() + "");
                    startActivity(intent);
                }
                break;
            case 1111:
                v.getTag();
                Intent intent = new Intent(this, PictureActivity.class);

                // The tapped thumbnail's index goes under "sortboy" and the full photo list under
                // "Imagelist".
                intent.putExtra("sortboy", (Integer) v.getTag());

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("Imagelist", activityBean.getPhotos());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activity_details);

        // The list screen supplies the item as serializable extra "body" with the source tag and
        // index. A missing "position" defaults to 0.
        if (getIntent().hasExtra("body")) {
            activityBean = (CommunityActivityBean.BodyEntity.ListEntity) getIntent().getSerializableExtra("body");
            contextTag = getIntent().getStringExtra("ContextTAG");
            position = getIntent().getIntExtra("position", 0);
        } else {
            finish();
        }

        initViews();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves to the next page before the request. For example, after pages 0 and 1 the next
        // pull-up loads page 2.
        pageIndex++;
        loadComments(pageIndex);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        loadComments(pageIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The comment button is hidden while paused and shown again in onResume.
        commentButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferenceUtil.getInstance("USERINFO");
        // The like state is re-queried with isInit true each time the screen starts, and only for
        // a logged-in user.
        if (SharedPreferenceUtil.getNowUser().isLogin) {
            checkLikedState(activityBean, true);
        }
    }
}
