/*
 * Shows the signed-in user's usable points, a paged list of point flow records, and an offer to
 * exchange points for a membership upgrade. onCreate finds the views, then starts two independent
 * POST requests that both send the stored user token. One request fills the points label and
 * integralPoints, which tryExchange checks against 1000. The other fills records, which the list
 * adapter shows. The pull-to-refresh view drives paging: pulling the header resets page to 1 and
 * refetches, and pulling the footer moves to the next page only when the last page came back full.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.IntegralFlowAdapter;
import com.pellevel.youxiclient.bean.BaseResult;
import com.pellevel.youxiclient.bean.IntegralFlowBean;
import com.pellevel.youxiclient.bean.IntegralInfoBean;
import com.pellevel.youxiclient.util.GsonUtil;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewIntegralActivity extends BaseActivity
        implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private final String TAG = "NewIntegralActivity";
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView titleLeftText;
    private TextView titleRightText;
    PullToRefreshView refreshView;
    TextView integralNumText;
    private TextView lotteryText;
    private TextView exchangeText;
    ListView recordList;
    IntegralFlowAdapter recordAdapter;
    /**
     * Backing list for the adapter. A page-1 response empties it before adding; later pages are
     * appended.
     */
    List<IntegralFlowBean.BodyBean.ListBean> records = new ArrayList<>();
    /**
     * Last usable point count from the server. It stays 0 until fetchUserIntegral succeeds, so
     * tryExchange refuses before then.
     */
    int integralPoints = 0;
    PopupWindow popupWindow;
    /**
     * One-based page number sent as "page". Header refresh sets it to 1, footer refresh raises it,
     * and a non-zero response code lowers it again when it is above 1.
     */
    int page = 1;
    private int pageSize = 20;
    private Date startTime = null;
    private Date endTime = null;
    private String flowDirection = "in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_new);
        initViews();
        loadData();
    }

    private void initViews() {
        initTitleBar();
        integralNumText = (TextView) findViewById(R.id.tv_integral_num);
        lotteryText = (TextView) findViewById(R.id.tv_integral_lottery);
        exchangeText = (TextView) findViewById(R.id.tv_integral_excharge);
        recordList = (ListView) findViewById(R.id.lv_integral_record);
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_integral);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        // Tap handling for the lottery and exchange labels lives in separate listener classes,
        // each given this activity.
        lotteryText.setOnClickListener(new NewIntegralActivityFirstClick(this));

        exchangeText.setOnClickListener(new NewIntegralActivitySecondClick(this));
    }

    /**
     * The two requests are not ordered, so their responses can arrive either way round. They
     * update different fields, so the order does not matter.
     */
    final void loadData() {
        // 积分明细
        fetchUserIntegral();
        // 用户积分流水记录
        fetchIntegralFlow();
    }

    final void showComingSoon() {
        showToast("敬请期待...");
    }

    /**
     * The confirm action of the popup is handled by NewIntegralActivityListener, which is given
     * this activity.
     */
    final void showExchangeConfirm() {
        AlertPopup.showPopup(NewIntegralActivity.this, String.format("确定兑换1000积分升级为黄金会员？", ""), "确定兑换", "", new NewIntegralActivityListener(this));
    }

    /**
     * The check uses the cached integralPoints, not a fresh server value. For example, 999 shows
     * the shortage toast and 1000 goes on. Without a network connection nothing is sent and no
     * message is shown.
     */
    final void tryExchange() {
        // 积分数量小于1000，无法兑换VIP
        if (integralPoints < 1000) {
            showToast("您积分不足，无法兑换...");
            return;
        }

        if (NetUtil.hasNet(NewIntegralActivity.this)) {
            exchangeVip();
        }
    }

    /**
     * The token goes as a form parameter named USER-TOKEN, with vipType "1".
     * NewIntegralActivityExchangeCallback handles the reply.
     */
    private void exchangeVip() {
        OkHttpUtils.post().url(WebInterface.exchangeVipByIntegral()).addParams("USER-TOKEN", SharedPreferenceUtil
                .getInstance("USERINFO").getNowUser().accessToken).addParams("vipType", "1").build().execute(new NewIntegralActivityExchangeCallback(this));
    }


    private void initTitleBar() {
        titleLayout = (LinearLayout) findViewById(R.id.integral_title);
        titleLeftText = (TextView) titleLayout.findViewById(R.id.tv_title_left);
        titleRightText = (TextView) titleLayout.findViewById(R.id.tv_title_right);
        titleText = (TextView) titleLayout.findViewById(R.id.tv_title);

        titleText.setText("积分");

        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(new NewIntegralCloseListener(this));

        titleRightText.setText("积分规则");
        titleRightText.setOnClickListener(new NewIntegralRuleListener(this));
    }

    /**
     * Parsed with fastjson. A failed request only shows a toast. Only a code-0 reply with a body
     * updates the label and integralPoints, and it updates both from the same value so they stay
     * in step.
     */
    private void fetchUserIntegral() {
        OkHttpUtils.post().url(WebInterface.getUserIntegral()).addParams("USER-TOKEN", SharedPreferenceUtil
                .getInstance("USERINFO").getNowUser().accessToken).build().execute(new Callback<IntegralInfoBean>() {
            @Override
            public IntegralInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(response.body().string(), IntegralInfoBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("获取积分数据失败，请重试！");
            }

            @Override
            public void onResponse(IntegralInfoBean response, int id) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        IntegralInfoBean.BodyBean body = response.getBody();
                        if (body != null) {
                            integralNumText.setText("" + body.getCanUsePoints());
                            integralPoints = body.getCanUsePoints();
                        }
                    }
                }
            }
        });
    }


    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The request is built from the value of page at call time, so callers set page first. A reply
     * is parsed with GsonUtil into IntegralFlowBean.
     */
    private void fetchIntegralFlow() {
        OkHttpUtils.post().url(WebInterface.getUserIntegralFlow()).addParams("USER-TOKEN", SharedPreferenceUtil
                .getInstance("USERINFO").getNowUser().accessToken).addParams("page", page + "").addParams("pageSize", pageSize + "")
                .build().execute(new Callback<IntegralFlowBean>() {
            @Override
            public IntegralFlowBean parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtil.getEntity(response.body().string(), IntegralFlowBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // After a network failure both indicators stop and the footer is marked as having
                // no more pages. page keeps its current value.
                LogUtils.e(TAG, "获取流水资料===网络错误了");
                if (refreshView != null) {
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                    refreshView.setNoMore();
                }
            }

            @Override
            public void onResponse(IntegralFlowBean response, int id) {
                if (response != null) {
                    LogUtils.e(TAG, "获取流水资料==" + response.toString());
                    if (response.code == 0) {
                        IntegralFlowBean.BodyBean body = response.getBody();
                        if (body != null) {
                            List<IntegralFlowBean.BodyBean.ListBean> list = body.getList();
                            if (list != null) {
                                // A page-1 reply replaces the list instead of appending, so a
                                // header refresh never shows duplicates.
                                if (page == 1) {
                                    records.clear();
                                }
                                records.addAll(list);
                                // The reply is kept so that onFooterRefresh can tell whether
                                // another page may exist.
                                flowBean = response;
                                if (flowBean != null) {
                                    // A short page means the end has been reached. For example, 13
                                    // items with pageSize 20 marks no more pages.
                                    if (flowBean.getBody().getList().size() < pageSize) {
                                        refreshView.setNoMore();
                                    }
                                }
                            } else if (page == 1) {
                                records.clear();
                            }
                        }
                        // On every code-0 reply a new adapter is built over records and set on the
                        // list.
                        recordAdapter = new IntegralFlowAdapter(NewIntegralActivity.this, records);
                        recordList.setAdapter(recordAdapter);
                    } else if (page > 1) {
                        page--;
                    }
                    // Both indicators stop on any non-null reply, whatever its code.
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                }
            }
        });
    }

    /**
     * Stays null until the first reply with a list arrives. onFooterRefresh treats null as "no
     * more pages".
     */
    IntegralFlowBean flowBean;

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The next page is fetched only if the last stored reply was full. For example, 20 items
        // raises page from 1 to 2 and fetches again, while 19 items marks the end and stops both
        // indicators.
        if (flowBean != null) {
            if (flowBean.getBody().getList().size() >= pageSize) {
                LogUtils.e(TAG, "page--getIntegralFlow");
                page++;
                fetchIntegralFlow();
            } else {
                LogUtils.e(TAG, "setNoMore");
                refreshView.setNoMore();
                refreshView.onFooterRefreshComplete();
                refreshView.onHeaderRefreshComplete();
            }
        } else {
            LogUtils.e(TAG, "setNoMore");
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        }

    }

    @Override
    public void onBackPressed() {
        // A showing popup takes the back press and is dismissed. The activity closes only when no
        // popup is showing.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting page to 1 makes the reply clear records before adding the new items.
        page = 1;
        fetchIntegralFlow();
    }
}
