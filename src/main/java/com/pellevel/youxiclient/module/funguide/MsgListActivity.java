/*
 * Lists the messages of one category, chosen by the msgWhat extra: 273, 546 or 819, with 273 used
 * when the extra is absent. Like and system messages are rebuilt from JSON strings stored in the
 * per-user "WanZhu-Message" preferences file, and system items also get a read flag from that
 * file. After loading, initList sets the title, the adapter for the chosen category and an item
 * click listener. As a NetworkCallback it turns a reply tagged whatCode 3 into an EvaluateBean
 * item and opens the review detail screen. Other helpers open the activity, opera and news detail
 * screens by id.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.opera.OperaDetailNativeActivity;
import com.pellevel.youxiclient.activity.playcircle.DeatailActivity;
import com.pellevel.youxiclient.adapter.LogisticsMessageAdapter;
import com.pellevel.youxiclient.adapter.MessageListAdapter;
import com.pellevel.youxiclient.adapter.ZanMessageAdapter;
import com.pellevel.youxiclient.bean.MsgLogisticsBean;
import com.pellevel.youxiclient.bean.ReviewDetailBean;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.entity.PushLikeBean;
import com.pellevel.youxiclient.module.find.ActivityDetailActivity;
import com.pellevel.youxiclient.module.operanews.OperaNewsDetailActivity;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MsgListActivity extends BaseActivity implements NetworkCallback {
  private final String logTag = "MsgListActivity";
  private TextView titleLeftText;
  private TextView titleText;
  private TextView titleRightText;
  private ListView listView;
  private ZanMessageAdapter likeAdapter;
  int msgWhat;
  /**
   * These category codes must match the values MsgActivity puts in the msgWhat extra.
   */
  private final int likeWhat = 273;
  private final int systemWhat = 546;
  private final int logisticsWhat = 819;
  List<PushLikeBean.ListBean> likeList = new ArrayList<>();
  private List<MsgLogisticsBean> logisticsList = new ArrayList<>();
  private List<PushLikeBean.ListBean> systemList = new ArrayList<>();
  MessageListAdapter systemAdapter;
  private LogisticsMessageAdapter logisticsAdapter;

  /**
   * Static forwarders that let other classes holding the activity call markMsgRead and
   * openActDetail.
   */
  static void access$3100(MsgListActivity activity, PushLikeBean.ListBean itemBean) {
    activity.markMsgRead(itemBean);
  }

  static void access$3300(MsgListActivity activity, int actId) {
    activity.openActDetail(actId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msglist);
    msgWhat = getIntent().getIntExtra("msgWhat", 273);
    LogUtils.e(logTag, "msgWhat:" + msgWhat);
    // Loading runs before initList so that each adapter is built over a list that is already
    // filled.
    loadByType();
    initList();
  }

  private void loadByType() {
    switch (msgWhat) {
      case likeWhat:
        // 赞过我的
        loadLikeMsgs();
        break;
      case systemWhat:
        loadSystemMsgs();
        break;
      case logisticsWhat:
        loadLogisticsMsgs();
        break;
      default:
        break;
    }
  }

  private void loadSystemMsgs() {
    SharedPreferenceUtil.getInstance("USERINFO");
    SharedPreferences userSpref = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
    // systemNum gives how many stored batches exist. They live under the keys system1 to systemN,
    // and each holds a PushLikeBean JSON string with a list of items.
    int systemNum = userSpref.getInt("systemNum", 0);
    LogUtils.e(logTag, systemNum + "");
    if (systemNum != 0) {
      Gson gson = new Gson();

      for (int i = 0; i < systemNum; i++) {
        String systemStr = userSpref.getString("system" + (i + 1), "");
        LogUtils.e(logTag, systemStr);
        PushLikeBean systemBean = gson.fromJson(systemStr, PushLikeBean.class);
        // 判断已读未读
        for (int j = 0; j < systemBean.getList().size(); j++) {
          // The read flag is keyed by message id, the same key markMsgRead sets. A message marked
          // once therefore loads as read on later visits.
          boolean hasRead = userSpref.getBoolean("systemhasRead" + systemBean.getList().get(j).getMsgId(), false);
          systemBean.getList().get(j).setHasRead(hasRead);
        }

        // Inserting each batch at index 0 puts later batches first. With systemNum 3 the list
        // holds system3's items, then system2's, then system1's, and each batch keeps its own
        // inner order.
        systemList.addAll(0, systemBean.getList());
      }
    }


  }

  private void loadLogisticsMsgs() {

  }


  private void loadLikeMsgs() {
    SharedPreferenceUtil.getInstance("USERINFO");
    SharedPreferences userSpref = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
    // Uses the same storage layout as system messages, with the keys likeAndZan1 to likeAndZanN
    // counted by likeAndZanNum. No read flags are applied to these items.
    int likeNum = userSpref.getInt("likeAndZanNum", 0);
    LogUtils.e(logTag, likeNum + "");
    if (likeNum != 0) {
      Gson gson = new Gson();
      for (int i = 0; i < likeNum; i++) {
        String likeStr = userSpref.getString("likeAndZan" + (i + 1), "");
        LogUtils.e(logTag, likeStr);
        PushLikeBean likeBean = gson.fromJson(likeStr, PushLikeBean.class);
        // This also prepends, so the highest-numbered batch comes first.
        likeList.addAll(0, likeBean.getList());
      }
    }
  }

  /**
   * 标记消息已读
   */
  void markMsgRead(PushLikeBean.ListBean itemBean) {
    SharedPreferenceUtil.getInstance("USERINFO");
    SharedPreferences userSpref = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
    // Only the stored flag is written. The in-memory item and the adapter are not changed here, so
    // the new state shows on the next load.
    userSpref.edit().putBoolean("systemhasRead" + itemBean.getMsgId(), true).commit();
  }

  private void initList() {
    initTitleBar();
    listView = findViewById(R.id.listview);
    // A code with no matching case gets neither a title nor an adapter. The click listener below
    // is still attached.
    switch (msgWhat) {
      case likeWhat:
        titleText.setText("评论点赞");
        likeAdapter = new ZanMessageAdapter(this, R.layout.msg_comzan_item, likeList);
        listView.setAdapter(likeAdapter);
        break;
      case systemWhat:
        titleText.setText("系统通知");
        systemAdapter = new MessageListAdapter(this, R.layout.msg_system_item, systemList);
        listView.setAdapter(systemAdapter);
        break;
      case logisticsWhat:
        titleText.setText("物流助手");
        logisticsAdapter = new LogisticsMessageAdapter(this, R.layout.msg_logistic_item, logisticsList);
        listView.setAdapter(logisticsAdapter);
        break;
      default:
        break;
    }


    // The listener is given this activity, and the handling for each item happens there.
    listView.setOnItemClickListener(new MsgListActivityItemClick(this));

  }

  private void initTitleBar() {
    titleLeftText = findViewById(R.id.tv_title_left);
    titleRightText = findViewById(R.id.tv_title_right);
    titleText = findViewById(R.id.tv_title);
    titleLeftText.setVisibility(View.VISIBLE);
    titleLeftText.setOnClickListener(new MsgListActivityFinishClick(this));
  }


  void openActDetail(int actId) {

    Intent intent = new Intent(this, ActivityDetailActivity.class);
    intent.putExtra("actId", actId);
    startActivity(intent);

  }

  final void openOperaDetail(int operaId) {
    Intent intent = new Intent(this, OperaDetailNativeActivity.class);
    intent.putExtra("operaId", operaId);
    startActivity(intent);
  }

  final void openNewsDetail(int newsId) {
    Intent intent = new Intent(this, OperaNewsDetailActivity.class);
    // newsId is passed as a String, while the other two detail screens get int ids.
    intent.putExtra("newsId", newsId + "");
    startActivity(intent);
  }

  @Override
  public void onRequest(int whatCode, Request request) {

  }

  /**
   * Sent as the tag extra with every review opened from this screen. No code here changes it.
   */
  int detailTag = 1;

  @Override
  public void onMessage(int whatCode, String message) {
    // Only whatCode 3 is handled, and any other reply is ignored.
    switch (whatCode) {
      case 3:
        LogUtils.e("data", message);
        ReviewDetailBean reviewDetail = GsonUtils.fromJson(message, ReviewDetailBean.class);
        // If parsing gives null, the review is reported as deleted.
        if (reviewDetail == null) {
          showToastT("剧评已被删除了");
          return;
        }
        // Code 200 with an item opens the review, and code 200 without an item shows a deleted
        // notice. Any other code shows the server's own error text.
        if (reviewDetail.getStatus().getErrorCode() == 200) {
          if (reviewDetail.getBody().getItem() != null) {
            // The detail screen takes an EvaluateBean list item, so the review and its author are
            // copied field by field from the reply's types into that shape. A field that should
            // reach the detail screen has to be copied here as well.
            EvaluateBean.BodyBean.ListBean item = new EvaluateBean.BodyBean.ListBean();
            ReviewDetailBean.BodyBean.ItemBean.UserBean user = reviewDetail.getBody().getItem().getUser();
            ReviewDetailBean.BodyBean.ItemBean item1 = reviewDetail.getBody().getItem();

            EvaluateBean.BodyBean.ListBean.UserBean user1 = new EvaluateBean.BodyBean.ListBean.UserBean();
            user1.setUserId(user.getUserId());
            user1.setAuthType(user.getAuthType());
            user1.setAvatarPictureUrl(user.getAvatarPictureUrl());
            user1.setBrithday(user.getBrithday());
            user1.setCoverPictureUrl(user.getCoverPictureUrl());
            user1.setDeviceId(user.getDeviceId());
            user1.setDescription(user.getDescription());
            user1.setEmail(user.getEmail());
            user1.setEndTime(user.getEndTime());
            user1.setFansCount(user.getFansCount());
            user1.setFollowCount(user.getFollowCount());
            user1.setIsStar(user.getIsStar());
            user1.setGender(user.getGender());
            user1.setLastUpdateTime(user.getLastUpdateTime());
            user1.setIsVip(user.getIsVip());
            user1.setPhone(user.getPhone());
            user1.setPhotoCount(user.getPhotoCount());
            user1.setPinyin(user.getPinyin());
            user1.setPrsonalSignature(user.getPrsonalSignature());
            user1.setRecommendation(user.getRecommendation());
            user1.setRegisterTime(user.getRegisterTime());
            user1.setSignDate(user.getSignDate());
            user1.setUserName(user.getUserName());
            user1.setWechat(user.getWechat());
            user1.setVoice(user.getVoice());

            item.setUser(user1);
            item.setUserId(item1.getUserId());
            item.setCommentNum(item1.getCommentNum());
            item.setLikeNum(item1.getLikeNum());
            item.setIsTop(item1.getIsTop());
            item.setLike(item1.isLike());
            item.setGrade(item1.getGrade());
            item.setDetailUrl(item1.getDetailUrl());
            item.setCreateTime(item1.getCreateTime());
            item.setUpdateTime(item1.getUpdateTime());
            item.setReviewId(item1.getReviewId());
            item.setContentWithOutImg(item1.getContentWithOutImg());
            item.setContent(item1.getContent());
            item.setTitle(item1.getTitle());
            // DeatailActivity gets the built item as itemBean and detailTag as tag.
            Intent intent = new Intent(this, DeatailActivity.class);
            intent.putExtra("itemBean", item);
            intent.putExtra("tag", detailTag);
            startActivity(intent);
          } else {
            showToastT("剧评已本删除");
          }
        } else {
          showToastT(reviewDetail.getStatus().getErrorText());
        }
        break;
      default:
        break;

    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
