/*
 * Shows the signed-in user's profile page: a title bar, then the name, avatar, star badges and an
 * optional user title taken from the locally stored user, above a pull-to-refresh list of the
 * user's activities. onCreate reads the user id and builds the adapter, looks up the views, then
 * requests the first page. Header refresh resets paging and reloads both the activity list and the
 * user detail, while footer refresh asks for the next page. Replies arrive in separate callback
 * objects that are given this activity. A RefreshMyAct bus event or a result with request code 546
 * triggers the same full reload, and the bus registration made in onCreate is undone in onDestroy.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.PlayFeedAdapter;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.event.RefreshMyAct;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.util.ArrayList;
import java.util.List;
import com.squareup.otto.Subscribe;

public class MeNewActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
  private TextView titleText;
  private TextView titleLeftText;
  private TextView titleRightText;
  private ImageView headerImage;
  private TextView userNameText;
  private LinearLayout userTitleLayout;
  private TextView userTitleText;
  private ImageView vipIcon;
  private ImageView editImage;
  private ImageView headerVipIcon;
  PullToRefreshView refreshView;
  private YouXiListView actListView;
  List<ActDetailEntity> actList;
  PlayFeedAdapter actAdapter;
  private int userId;
  private final String logTag = "MeNewActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_new);
    // Registering lets onRefresh receive RefreshMyAct events from the bus; onDestroy unregisters
    // again before the activity goes away.
    BusProvider.getInstance().register(this);

    // initData must run before initViews because it creates actAdapter, which initViews attaches
    // to the list. The first load then uses the userId set here and starts at pageIndex 0.
    initData();
    initViews();
    loadUserActs(userId);
  }

  private void initData() {
    userId = Utils.getUsrId();

    actList = new ArrayList<>();
    actAdapter = new PlayFeedAdapter(this, actList, 1);

  }


  private void initTitleBar() {
    titleText = findViewById(R.id.tv_title);
    titleLeftText = findViewById(R.id.tv_title_left);
    titleRightText = findViewById(R.id.tv_title_right);
    titleText.setText("个人主页");
    titleLeftText.setOnClickListener(new MeNewActivityFinishClick(this));

    // The icon gets bounds from its own minimum size because setCompoundDrawables, unlike the
    // WithIntrinsicBounds variant, draws nothing for a drawable that has no bounds.
    Drawable drawable = getResources().
        getDrawable(R.drawable.icon_critical);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
        drawable.getMinimumHeight());
    titleRightText.setCompoundDrawables(null, null, drawable, null);
    titleRightText.setOnClickListener(new MeNewActivityPublishClick(this));
  }

  private void initUserViews() {
    userNameText = findViewById(R.id.tv_user_name);
    headerImage = findViewById(R.id.img_user_header);
    vipIcon = findViewById(R.id.img_v);
    editImage = findViewById(R.id.img_like_state_and_edit);
  }

  private GetUserDetail currentUser;

  /**
   * Fills the header from the user held by SharedPreferenceUtil, not from the network. It touches
   * userTitleLayout, userTitleText and headerVipIcon, so it may only run after initViews has
   * looked those up; initViews calls it last for that reason.
   */
  final void refreshUserInfo() {
    currentUser = SharedPreferenceUtil.getNowUser();
    userNameText.setText(currentUser.userName);
    // Both badges show only when isStar is exactly "1", and any other value hides both.
    if (currentUser.isStar.equals("1")) {
      vipIcon.setVisibility(View.VISIBLE);
      headerVipIcon.setVisibility(View.VISIBLE);
    } else {
      vipIcon.setVisibility(View.GONE);
      headerVipIcon.setVisibility(View.GONE);
    }

    // A missing or empty title hides the whole title row rather than leaving a blank label.
    if (currentUser.extInfo.userTitle == null || currentUser.extInfo.userTitle.equals("")) {
      userTitleLayout.setVisibility(View.GONE);
    } else {
      userTitleLayout.setVisibility(View.VISIBLE);
      userTitleText.setText(currentUser.extInfo.userTitle);

    }
    ImageLoadUtils.loadImagByUrlForheader(this, currentUser.avatarPictureUrl, headerImage);

    editImage.setImageResource(R.drawable.icon_to_edit_my_info);
  }

  private void initViews() {
    initTitleBar();
    initUserViews();
    refreshView = findViewById(R.id.ptf_user_act_list);
    actListView = findViewById(R.id.lv_act);
    userTitleLayout = findViewById(R.id.llt_user_title);
    userTitleText = findViewById(R.id.tv_header_name);
    headerVipIcon = findViewById(R.id.img_v_header);

    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);

    actListView.setAdapter(actAdapter);
    actAdapter.setListener(new ActItemClickListener(this));

    editImage.setOnClickListener(new MeNewActivityAddUserClick(this));

    refreshUserInfo();
  }


  // 分页参数
  int pageIndex = 0;
  // 分页加载参数
  private int pageSize = 20;

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    // Another page is requested only when the last reply filled a whole page. With pageSize 20, a
    // reply of 20 items moves pageIndex from 0 to 1 and loads again. A reply of 13 items marks the
    // list as exhausted and stops both spinners. playList is the reply object this check reads.
    if (playList.getBody().getList() != null && playList.getBody().getList().size() >= pageSize) {

      pageIndex++;
      loadUserActs(userId);
    } else {
      refreshView.setNoMore();
      finishRefreshing();
    }
  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    // 刷新活动列表
    pageIndex = 0;
    // Resetting pageIndex first makes loadUserActs fetch page 0 again. The user detail is reloaded
    // as well, so the header data is requested fresh along with the list.
    loadUserActs(userId);
    loadUserDetail(Utils.getUsrToken());

  }

  OperaPlayListBean playList;

  private void loadUserActs(int userId) {
    // A progress dialog opens before every list request. The paging values and userId are sent as
    // string form parameters, and the token goes in the USER-TOKEN header.
    ProgressDialogUtil.showProgress(this, "");
    OkHttpUtils.post().url(WebInterface.getUserAct())
        .addHeader("USER-TOKEN", Utils.getUsrToken())
        .addParams("pageIndex", pageIndex + "")
        .addParams("pageSize", pageSize + "")
        .addParams("userId", userId + "")
        .build().execute(new MeNewActivityPlayListCallback(this));
  }

  @Subscribe
  public void onRefresh(RefreshMyAct act) {
    LogUtils.e(logTag, "onRefreshEvent");
    // refreshView is null until initViews runs, so an event that arrives before that is ignored.
    if (refreshView != null) {
      onHeaderRefresh(refreshView);
    }
  }

  /**
   * Both the header and the footer animations are ended, since either gesture may have started the
   * load.
   */
  final void finishRefreshing() {
    refreshView.onFooterRefreshComplete();
    refreshView.onHeaderRefreshComplete();
  }

  @Override
  protected void onDestroy() {
    Glide.a(this).e();
    BusProvider.getInstance().unregister(this);
    super.onDestroy();
  }


  final void deleteReview(int reviewId) {
    // Without a network connection the delete is skipped with no message. The reply goes to
    // MeNewActivityDeleteCallback.
    if (NetUtil.hasNet(this)) {
      OkHttpUtils.post()
          .url(WebInterface.deteleMyReview())
          .addHeader("USER-TOKEN", Utils.getUsrToken())
          .addParams("reviewId", reviewId + "")
          .build().execute(new MeNewActivityDeleteCallback(this));
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 546 is handled, and it reloads whatever the resultCode is. Any other code
    // leaves the page unchanged.
    switch (requestCode) {
      case 546:
        onHeaderRefresh(refreshView);
        break;
      default:
        break;
    }
  }

  public void loadUserDetail(String token) {
    // This is also skipped when there is no network. Here the token is sent as a form parameter
    // named USER-TOKEN rather than as a header, and the callback receives the token too.
    if (NetUtil.hasNet(this)) {
      OkHttpUtils.post()
          .url(WebInterface.getUserDetail())
          .addParams("USER-TOKEN", token)
          .build()
          .execute(new MeNewActivityUserDetailCallback(this, token));
    }
  }
}
