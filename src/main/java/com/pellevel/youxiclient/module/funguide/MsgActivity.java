/*
 * Shows the message centre with three categories, each row showing either an unread count or its
 * plain icon. Unread flags and counts come from a per-user SharedPreferences file named
 * "WanZhu-Message" plus the current user's phone. loadUnreadState reads them before initViews,
 * because refreshBadges at the end of initViews needs them. Tapping a row goes through
 * openMsgList: it clears that category's stored unread state and swaps the count back to the icon.
 * Once no category is unread it posts OnMsgDotHideEvent(3), and then it opens MsgListActivity for
 * that category.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.event.OnMsgDotHideEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

public class MsgActivity extends BaseActivity {
  private final String logTag = "MsgActivity";
  private TextView titleLeftText;
  private TextView titleText;
  private TextView titleRightText;

  private TextView likeNumText;
  private TextView systemNumText;
  private TextView logisticsNumText;

  private LinearLayout likeLayout;
  private LinearLayout systemLayout;
  private LinearLayout logisticsLayout;

  private ImageView likeIcon;
  private ImageView systemIcon;
  private ImageView logisticsIcon;
  private int likeCount;
  private int systemCount;
  private int logisticsCount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msg);
    // The order matters: the counts must be loaded before initViews ends in refreshBadges.
    loadUnreadState();
    initViews();
  }

  private boolean hasLikeMsg = false;
  private boolean hasSystemMsg = false;
  private boolean hasLogisticsMsg = false;

  private void loadUnreadState() {
    SharedPreferenceUtil.getInstance("USERINFO");
    // getInstance("USERINFO") is called before getNowUser here and in the other readers. Building
    // the file name from the user's phone keeps each user's message state separate.
    SharedPreferences userSpref = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
    hasLikeMsg = userSpref.getBoolean("hasLikeMsg", false);
    hasSystemMsg = userSpref.getBoolean("hasSystemMsg", false);
    hasLogisticsMsg = userSpref.getBoolean("hasLogisticsMsg", false);
    // A count is read only when its flag is set. A count stored under a cleared flag is therefore
    // ignored and stays 0.
    if (hasLikeMsg) {
      likeCount = userSpref.getInt("NewlikeAndZanMsgNum", 0);
    }
    if (hasSystemMsg) {
      systemCount = userSpref.getInt("NewsystemNum", 0);
    }
    if (hasLogisticsMsg) {
      logisticsCount = userSpref.getInt("logisticsMsgNum", 0);
    }


  }

  private void initViews() {
    initTitleBar();

    likeNumText = findViewById(R.id.tv_like_msg_num);
    systemNumText = findViewById(R.id.tv_system_msg_num);
    logisticsNumText = findViewById(R.id.tv_logistics_msg_num);

    likeIcon = findViewById(R.id.img_ahead_like);
    systemIcon = findViewById(R.id.img_ahead_system);
    logisticsIcon = findViewById(R.id.img_ahead_logistics);


    likeLayout = findViewById(R.id.llt_like);
    systemLayout = findViewById(R.id.llt_system);
    logisticsLayout = findViewById(R.id.llt_logistics);

    likeLayout.setOnClickListener(new MsgActivityFirstClick(this));
    systemLayout.setOnClickListener(new MsgActivitySecondClick(this));
    logisticsLayout.setOnClickListener(new MsgActivityThirdClick(this));
    refreshBadges();
  }

  private void refreshBadges() {
    // The count replaces the icon only when the flag is set and the count is not zero. Otherwise
    // neither view is touched here.
    if (hasLikeMsg && likeCount != 0) {
      likeIcon.setVisibility(View.GONE);
      likeNumText.setVisibility(View.VISIBLE);
      likeNumText.setText(likeCount + "");
    }
    if (hasSystemMsg && systemCount != 0) {
      systemIcon.setVisibility(View.GONE);
      systemNumText.setVisibility(View.VISIBLE);
      systemNumText.setText(systemCount + "");
    }
    if (hasLogisticsMsg && logisticsCount != 0) {
      logisticsIcon.setVisibility(View.GONE);
      logisticsNumText.setVisibility(View.VISIBLE);
      logisticsNumText.setText(logisticsCount + "");
    }
  }

  /**
   * msgWhat is 273, 546 or 819, the same codes MsgListActivity switches on. Any other value clears
   * nothing but still opens the list.
   */
  final void openMsgList(int msgWhat) {
    SharedPreferenceUtil.getInstance("USERINFO");
    SharedPreferences userSpref = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
    SharedPreferences.Editor editor = userSpref.edit();
    switch (msgWhat) {
      case 273:
        // commit writes synchronously. The field is cleared as well so that the all-read check
        // below sees the new state.
        editor.putBoolean("hasLikeMsg", false).commit();
        editor.putInt("NewlikeAndZanMsgNum", 0).commit();
        hasLikeMsg = false;
        likeNumText.setVisibility(View.GONE);
        likeIcon.setVisibility(View.VISIBLE);
        break;
      case 546:
        editor.putBoolean("hasSystemMsg", false).commit();
        editor.putInt("NewsystemNum", 0).commit();
        hasSystemMsg = false;
        systemNumText.setVisibility(View.GONE);
        systemIcon.setVisibility(View.VISIBLE);
        break;
      case 819:
        // For this category only the flag is reset, and logisticsMsgNum is left as stored.
        editor.putBoolean("hasLogisticsMsg", false).commit();
        hasLogisticsMsg = false;
        logisticsNumText.setVisibility(View.GONE);
        logisticsIcon.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }

    // The fields hold what loadUnreadState read plus any clears made on this screen. The dot event
    // therefore fires once every category that was unread at load time has been opened.
    if (!hasLikeMsg && !hasSystemMsg && !hasLogisticsMsg) {
      BusProvider.getInstance().post(new OnMsgDotHideEvent(3));
    }
    Intent intent = new Intent(this, MsgListActivity.class);
    // The list screen reads msgWhat to decide which messages to load and which adapter to show.
    intent.putExtra("msgWhat", msgWhat);
    startActivity(intent);

  }

  private void initTitleBar() {
    titleLeftText = findViewById(R.id.tv_title_left);
    titleRightText = findViewById(R.id.tv_title_right);
    titleText = findViewById(R.id.tv_title);
    titleText.setText("消息");

    titleLeftText.setVisibility(View.VISIBLE);
    titleLeftText.setOnClickListener(new MsgActivityFinishClick(this));

  }
}
