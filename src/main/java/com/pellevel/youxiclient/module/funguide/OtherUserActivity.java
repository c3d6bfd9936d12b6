/*
 * Shows another user's profile and that user's reviews, and lets the signed-in user follow or
 * unfollow them. onCreate reads the user id from the intent, binds the views, then sends a profile
 * request and a paged reviews request. Every request passes this activity as the callback with a
 * numeric tag, and onResponse routes by tag: 0 for the profile, 1 for reviews, 2 for follow, 3 for
 * unfollow. The profile reply is kept in userBean, which the follow button reads and the follow
 * replies update in place. Pull-to-refresh resets or advances pageIndex and reloads the reviews.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.callback.HttpResponseCallback;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.ReviewListAdapter;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.bean.OtherUserBean;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.event.OnRefreshStar;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * @ClassName OtherUserActivity
 * @Description 他人主页
 */

public class OtherUserActivity extends BaseActivity implements HttpResponseCallback, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private final String TAG = "OtherUserActivity";
    /**
     * Bound fields have no access modifier so the binder in this package can assign them;
     * ButterKnife.bind in onCreate fills them.
     */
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

    /**
     * Stays -1 when the intent has no OtherUserId extra, and requests are still sent with "-1" in
     * that case.
     */
    private int userId = -1;
    private int pageSize = 10;
    /**
     * Page counter sent with each reviews request. It starts at 0 and resets to 0 on header
     * refresh; 0 makes the next reply replace the list, and any other value makes it append.
     */
    private int pageIndex = 0;
    private ReviewListAdapter adapter;
    /**
     * Handed to the adapter in setupViews, and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List reviews = new ArrayList<>();
    private OtherUserBean userBean = null;
    private int startPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before setupViews,
        // which reads the bound views.
        setContentView(R.layout.activity_other_user);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            userId = getIntent().getIntExtra("OtherUserId", -1);
        }
        // userId is read first because both requests in loadData send it.
        setupViews();
        loadData();
    }

    private void setupViews() {
        imgEditName.setVisibility(View.GONE);
        adapter = new ReviewListAdapter(this, reviews, 0);
        lvTherOperaExc.setAdapter(adapter);
        ptfOtherOperaExc.setOnHeaderRefreshListener(this);
        ptfOtherOperaExc.setOnFooterRefreshListener(this);
    }

    private void loadData() {
        // Both requests go out back to back, and nothing orders their replies; each reply is
        // matched by its tag in onResponse.
        loadUserInfo();
        loadReviews();
    }

    private void loadReviews(){
        HashMap<String, String> parm = new HashMap<>();
        parm.put("userId", userId+"");
        parm.put("pageSize", pageSize+"");
        parm.put("pageIndex", pageIndex+"");
        // Tag 1 routes the reply to parseReviews. Example: after two footer pulls, the request
        // carries pageIndex "2" and pageSize "10".
        HttpUtils.HttpPostAddTokenUtil(OtherUserActivity.this, 1, WebInterface.getReviewByUserId(), Utils.getUsrToken(), parm, OtherUserActivity.this);
    }

    private void parseReviews(String result){
        EvaluateBean bean = new Gson().fromJson(result, EvaluateBean.class);
        Log.e(TAG, "bean:" + bean);
        // A status code of 200 counts as success; any other code shows the server's error text and
        // leaves the list as it was.
        if(bean.getStatus().getErrorCode() == 200){
            if (pageIndex == 0){
                reviews.clear();
                reviews.addAll(bean.getBody().getList());
            } else {
                reviews.addAll(bean.getBody().getList());
            }
        } else {
            Toast.makeText(OtherUserActivity.this, bean.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the list view is refreshed even when the request failed.
        adapter.notifyDataSetChanged();
    }

    private void loadUserInfo() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("userId", userId + "");
        HttpUtils.HttpPostAddTokenUtil(OtherUserActivity.this, 0, WebInterface.getUserByUserId(), Utils.getUsrToken(), parm, OtherUserActivity.this);
    }

    private void parseUserInfo(String result){
        // Assigned before the status check. Until the first profile reply arrives it stays null,
        // and onClick ignores taps on tv_sign.
        userBean = GsonUtils.fromJson(result, OtherUserBean.class);
        if (userBean.getStatus().getErrorCode() == 200) {
            tvTitleText.setText(userBean.getBody().getItem().getUserName());
            ImageLoadUtils.setHeadUrl(OtherUserActivity.this, userBean.getBody().getItem().getAvatarPictureUrl(), imageUser);
            tvUserName.setText(userBean.getBody().getItem().getUserName());
            tvPicNum.setText(userBean.getBody().getItem().getPhotoCount() + "");
            tvFansNum.setText(userBean.getBody().getItem().getFansCount() + "");
            // The "like" counter shows followCount. Follow and unfollow responses adjust the fans
            // count instead.
            tvLikeNum.setText(userBean.getBody().getItem().getFollowCount() + "");
            // relationCount 1 means the current user already follows this one, and any other value
            // is shown as not followed. The same value chooses unfollow or follow in onClick.
            if (userBean.getBody().getItem().getRelationCount() == 1) {
                tvSign.setSelected(true);
                tvSign.setText("已关注");
            } else {
                tvSign.setSelected(false);
                tvSign.setText("关注");
            }
            // isStar and isVip are compared as the string "1"; anything else hides the star badge
            // or shows the ordinary member label.
            if (userBean.getBody().getItem().getIsStar().equals("1")) {
                imgMember.setVisibility(View.VISIBLE);
            } else {
                imgMember.setVisibility(View.GONE);
            }
            if (userBean.getBody().getItem().getIsVip().equals("1")) {
                tvMemberDegree.setText("黄金会员");
                tvMemberDegree.setSelected(true);
            } else {
                tvMemberDegree.setText("普通会员");
                tvMemberDegree.setSelected(false);
            }
        } else {
            showToastT(userBean.getStatus().getErrorText());
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page advances before the request is sent, so parseReviews sees a nonzero index and
        // appends.
        pageIndex++;
        loadReviews();
        // Both refresh indicators are closed right after the request is issued, not from
        // onResponse.
        ptfOtherOperaExc.onHeaderRefreshComplete();
        ptfOtherOperaExc.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 0 makes the next reviews reply replace the list; the profile is not
        // reloaded.
        pageIndex = 0;
        loadReviews();
        ptfOtherOperaExc.onHeaderRefreshComplete();
        ptfOtherOperaExc.onFooterRefreshComplete();
    }

    @OnClick({R.id.tv_title_left, R.id.llt_photo, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.llt_photo:
                Intent intent = new Intent(OtherUserActivity.this, UserGalleryActivity.class);
                // The gallery gets the id as a String under "userId", unlike the int "OtherUserId"
                // extra this activity reads.
                intent.putExtra("userId", userId + "");
                startActivity(intent);
                break;
            case R.id.tv_sign:
                // A non-empty token is required; without one, only a login prompt is shown and no
                // request is sent.
                if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
                    // relationCount from the last profile or follow reply picks the action; when
                    // userBean is null, neither branch runs.
                    if (userBean != null && userBean.getBody().getItem().getRelationCount() == 1) {
                        cancelFollow();
                    } else if (userBean != null) {
                        addFollow();
                    }
                } else {
                    showToastT("您还没有登录，请先登录");
                }
                break;
        }
    }

    private void cancelFollow() {
        HashMap<String, String> parm = new HashMap<>();
        // The followed id comes from the profile reply, not from the userId field. The reply comes
        // back with tag 3.
        parm.put("followedUserId", userBean.getBody().getItem().getUserId() + "");
        HttpUtils.HttpPostAddTokenUtil(OtherUserActivity.this, 3, WebInterface.cancleFollow(), Utils.getUsrToken(), parm, OtherUserActivity.this);
    }

    private void addFollow() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("followedUserId", userBean.getBody().getItem().getUserId() + "");
        // Same request shape as cancelFollow, but with tag 2, so the follow branch of onResponse
        // handles the reply.
        HttpUtils.HttpPostAddTokenUtil(OtherUserActivity.this, 2, WebInterface.addFollow(), Utils.getUsrToken(), parm, OtherUserActivity.this);
    }
    @Override
    public void onRequest(int reTag, Request msg) {

    }

    @Override
    public void onResponse(int reTag, String msg) {
        // Tags match those passed to HttpPostAddTokenUtil in this class; any other tag is ignored.
        switch (reTag) {
            case 0:
                parseUserInfo(msg);
                break;
            case 1:
                parseReviews(msg);
                break;
            case 2:
                // Only the status of the follow reply is read; its body is not used.
                LikeBean beanLike = GsonUtils.fromJson(msg, LikeBean.class);
                if (beanLike.getStatus().getErrorCode() == 200) {
                    // On success, local state is updated instead of being reloaded. Example:
                    // fansCount 5 becomes 6, and relationCount becomes 1, so the next tap
                    // unfollows.
                    userBean.getBody().getItem().setRelationCount(1);
                    tvSign.setSelected(true);
                    userBean.getBody().getItem().setFansCount(userBean.getBody().getItem().getFansCount() + 1);
                    tvFansNum.setText(userBean.getBody().getItem().getFansCount() + "");
                    tvSign.setText("已关注");
                    showToastT("关注成功");
                    // Posts OnRefreshStar on the shared bus so that subscribers elsewhere learn
                    // the follow state changed.
                    BusProvider.getInstance().post(new OnRefreshStar());
                } else {
                    showToastT("关注失败");
                }
                break;
            case 3:
                LikeBean beanLikec = GsonUtils.fromJson(msg, LikeBean.class);
                if (beanLikec.getStatus().getErrorCode() == 200) {
                    // Mirror of case 2. Example: fansCount 6 becomes 5, and relationCount 0
                    // makes the next tap follow again.
                    userBean.getBody().getItem().setRelationCount(0);
                    userBean.getBody().getItem().setFansCount(userBean.getBody().getItem().getFansCount() - 1);
                    tvFansNum.setText(userBean.getBody().getItem().getFansCount() + "");
                    tvSign.setSelected(false);
                    tvSign.setText("关注");
                    showToastT("取消关注成功");
                    BusProvider.getInstance().post(new OnRefreshStar());
                } else {
                    // On failure neither the counters nor relationCount change, so the button
                    // keeps its previous state.
                    showToastT("取消关注失败");
                }
                break;
        }
    }
}
