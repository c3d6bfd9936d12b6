/*
 * Shows the logged-in user's own profile page with a paged list of their reviews. onCreate binds
 * the views, registers on the event bus, sets up the list and pull-to-refresh, and requests the
 * first page. onResume then fills the header from the user stored in shared preferences, so
 * currentUser is set before any click can reach onClick. Pulling down reloads from page 0, pulling
 * up asks for the next page, and both bus events trigger the pull-down reload; the bus
 * registration made in onCreate is released in onDestroy.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.adapter.ReviewListAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.event.OnRefreshEvent;
import com.pellevel.youxiclient.event.OnReviewRemoveEvent;
import com.pellevel.youxiclient.module.login.UserInfoAddActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import com.squareup.otto.Subscribe;

public class MeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {


    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitleText;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.image_user)
    ImageView imageUser;
    @Bind(R.id.img_member)
    ImageView imgMember;
    @Bind(R.id.image_lin)
    RelativeLayout imageLin;
    @Bind(R.id.tv_member_degree)
    TextView tvMemberDegree;
    @Bind(R.id.rlt_user_head)
    RelativeLayout rltUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.img_edit_name)
    ImageView imgEditName;
    @Bind(R.id.tv_pic_num)
    TextView tvPicNum;
    @Bind(R.id.tv_pic_num_text)
    TextView tvPicNumText;
    @Bind(R.id.llt_photo)
    LinearLayout lltPhoto;
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Bind(R.id.tv_fans_num_text)
    TextView tvFansNumText;
    @Bind(R.id.llt_fans)
    LinearLayout lltFans;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.tv_like_num_text)
    TextView tvLikeNumText;
    @Bind(R.id.llt_like)
    LinearLayout lltLike;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.lv_ther_opera_exc)
    ListView lvTherOperaExc;
    @Bind(R.id.ptf_other_opera_exc)
    PullToRefreshView ptfOtherOperaExc;


    private final String TAG = "MeActivity";
    /**
     * Sent unchanged as pageSize in every comment request.
     */
    private int pageSize = 10;
    ReviewListAdapter adapter;
    /**
     * Zero-based page number sent with each request: 0 on the first load and after every
     * pull-down, raised by one on each pull-up, so two pull-ups after a fresh load ask for page 2.
     */
    int pageIndex = 0;
    /**
     * The list instance handed to the adapter in initViews.
     */
    List comments = new ArrayList();

    private int startPage = 1;

    /**
     * Read from shared preferences on every onResume; onClick uses its userId for the gallery
     * screen.
     */
    private GetUserDetail currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        // Must follow setContentView, because binding looks the views up in the content just set;
        // every bound field is null until this runs.
        ButterKnife.bind(this);
        // Registered before the first load so review-removal and refresh events already reach this
        // activity.
        BusProvider.getInstance().register(this);
        // initViews creates the adapter and sets the refresh listeners before loadComments sends
        // its request.
        initViews();
        loadComments();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header reflects the user record stored at
        // that moment.
        refreshUserInfo();
    }


    private void initViews() {
        imgEditName.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_send_critical);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
        // icon's minimum size first; without this the icon would not show to the right of the
        // title text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(null, null, drawable, null);
        adapter = new ReviewListAdapter(this, comments, 2);
        lvTherOperaExc.setAdapter(adapter);
        ptfOtherOperaExc.setOnHeaderRefreshListener(this);
        ptfOtherOperaExc.setOnFooterRefreshListener(this);
    }

    private void loadComments() {
        // The request below is asynchronous, so this method returns before any result reaches
        // CommentListCallback.
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post()
                .url(WebInterface.getMyDramaCommentList())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(new CommentListCallback(this));
    }

    private void refreshUserInfo() {
        // Called for its effect before getNowUser; its return value is not used.
        SharedPreferenceUtil.getInstance("USERINFO");
        currentUser = SharedPreferenceUtil.getNowUser();
        tvTitleText.setText(currentUser.userName);
        ImageLoadUtils.setHeadUrl(this, currentUser.avatarPictureUrl, imageUser);
        tvUserName.setText(currentUser.userName);
        // Concatenating with "" yields a String, so the CharSequence overload of setText is used
        // rather than the resource-id one.
        tvPicNum.setText(currentUser.photoCount + "");
        tvFansNum.setText(currentUser.fansCount + "");
        // The like slot shows followCount.
        tvLikeNum.setText(currentUser.followCount + "");
        tvSign.setSelected(false);
        tvSign.setText("编辑");
        // The flags are strings compared with "1"; any other value, such as "0", hides the badge,
        // and the VIP check below works the same way.
        if (currentUser.isStar.equals("1")) {
            imgMember.setVisibility(View.VISIBLE);
        } else {
            imgMember.setVisibility(View.GONE);
        }
        if (currentUser.isVip.equals("1"))
            //判断是否为vip
        {
            tvMemberDegree.setText("黄金会员");
            tvMemberDegree.setSelected(true);
        } else {
            tvMemberDegree.setText("普通会员");
            tvMemberDegree.setSelected(false);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves to the next page before requesting it: after the first load at page 0, one pull-up
        // requests page 1.
        pageIndex++;
        loadComments();
        // Both indicators close straight away, without waiting for a response, because
        // loadComments only queues the request.
        ptfOtherOperaExc.onHeaderRefreshComplete();
        ptfOtherOperaExc.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Back to page 0, so the reload starts again from the first page.
        pageIndex = 0;

        loadComments();
        ptfOtherOperaExc.onHeaderRefreshComplete();
        ptfOtherOperaExc.onFooterRefreshComplete();
    }

    /**
     * One handler for the six views wired by the binder; it branches on the clicked view's id.
     */
    @OnClick({R.id.tv_title_left, R.id.tv_title_right, R.id.llt_photo, R.id.llt_fans, R.id.llt_like, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this, CriticalActivity.class));
                break;
            case R.id.llt_photo:
                Intent intent = new Intent(this, UserGalleryActivity.class);
                // userId goes in as a String through concatenation, so the gallery screen has to
                // read it with getStringExtra.
                intent.putExtra("userId", "" + currentUser.userId);
                startActivity(intent);
                break;
            case R.id.llt_fans:
                Intent intentFans = new Intent(this, LikeAndFansActivity.class);
                // Fans and likes open the same screen; the int extra "show" is 1 here and 0 for
                // likes.
                intentFans.putExtra("show", 1);
                startActivity(intentFans);
                break;
            case R.id.llt_like:
                Intent intentLike = new Intent(this, LikeAndFansActivity.class);
                intentLike.putExtra("show", 0);
                startActivity(intentLike);
                break;
            case R.id.tv_sign:
                Intent signIntent = new Intent(this, UserInfoAddActivity.class);
                signIntent.putExtra("fromMe", true);
                startActivity(signIntent);
                break;

        }
    }

    @Subscribe
    public void onRemoveMyReview(OnReviewRemoveEvent event) {
        // The null check covers delivery to an unbound view; the reload reuses the pull-down path,
        // so it fetches again from page 0.
        if (ptfOtherOperaExc != null)
            onHeaderRefresh(ptfOtherOperaExc);
    }

    @Subscribe
    public void onRefresh(OnRefreshEvent event) {
        LogUtils.e(TAG,"onRefreshEvent");
        if (ptfOtherOperaExc != null)
            onHeaderRefresh(ptfOtherOperaExc);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // a destroyed activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
