/*
 * Shows the recharge page: the user's charge info and a list of charge items. onCreate builds the
 * adapter before binding the views, then requests the charge info and the item list; both
 * callbacks receive this activity. A pull at either end of the list repeats both requests. A
 * successful payment result returned to onActivityResult requests the charge info again.
 */
package com.pellevel.youxiclient.module.savemember;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.ChargeAdapter;
import com.pellevel.youxiclient.entity.ChargeListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private final String tag = "RechargeActivity";

    private PullToRefreshView refreshView;
    private ListView chargeList;

    private TextView titleText;
    private TextView leftButton;
    private TextView rightButton;
    TextView remainText;
    TextView chargeRest;

    ChargeAdapter chargeAdapter;
    /**
     * This is the same list instance the adapter was built with, so changes to it appear once the
     * adapter is notified.
     */
    List<ChargeListBean.BodyBean.ListBean> charges = new ArrayList<>();
    int page = 0;
    /**
     * Holds the payment-success dialog once it has been shown; null before that.
     */
    Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recharge);
        // Must come before initViews, which sets chargeAdapter on the list.
        initAdapter();
        initViews();
        // Both loads call ProgressDialogUtil.showProgress, so two show calls happen back to back
        // here.
        loadRemain(Utils.getUsrToken());
        loadCharges();

    }

    private void initAdapter() {
        chargeAdapter = new ChargeAdapter(this, charges);
    }

    private void initViews() {
        initTitleBar();
        chargeList = (ListView) findViewById(R.id.lv_charge_item);
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_charge);
        remainText = (TextView) findViewById(R.id.tv_remain);
        chargeRest = (TextView) findViewById(R.id.tv_charge_rest);

        chargeList.setAdapter(chargeAdapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.tv_title);
        leftButton = (TextView) findViewById(R.id.tv_title_left);
        rightButton = (TextView) findViewById(R.id.tv_title_right);
        leftButton.setOnClickListener(new RechargeBackListener(this));
        titleText.setText("充值");
    }

    private void loadCharges() {
        ProgressDialogUtil.showProgress(this, "");
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.getChargeList()).build().execute(new ChargeListCallback(this));
        }
    }

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sent as a GET with the token in the USER-TOKEN header and no network check;
     * UserChargeCallback handles the reply.
     */
    private void loadRemain(String usrtToken) {
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.get().url(WebInterface.getUserCharge()).addHeader("USER-TOKEN", usrtToken).build().execute(new
                UserChargeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.e(tag, resultCode + "");
        // Only request code 2184 is handled, and only with RESULT_OK.
        switch (requestCode) {
            case 2184:
                LogUtils.e(tag, "resultCode:" + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    String result = intent.getExtras().getString("pay_result");
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     */
                    LogUtils.e(tag, "result" + result);
                    // On success the charge info is requested again before the analytics event and
                    // the dialog, so the shown value can update while the dialog is open.
                    if (result.equals("success")) {
                        loadRemain(Utils.getUsrToken());
                        TCAgent.onEvent(this, "会员充值成功");
                        showPaySuccessDialog();
                    } else if (result.equals("cancel")) {
                        showToast("取消");
                    } else if (result.equals("fail")) {
                        showToast("充值失败");
                    } else {
                        showToast(intent.getExtras().getString("error_msg") + "," + intent.getExtras().getString(
                                "extra_msg"));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showPaySuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_pinglun);

        View view = LayoutInflater.from(this).inflate(R.layout.charge_remain_dialog, null);
        TextView remainText = (TextView) view.findViewById(R.id.tv_remain);
        remainText.setText("支付成功，系统正在处理中，预计一分钟后到账，请及时查收");
        // The OK button's listener is built with this activity, and the dialog itself is kept in
        // the dialog field.
        view.findViewById(R.id.tv_sure).setOnClickListener(new RechargeDismissListener(this));
        dialog = builder.create();
        dialog.show();
        // Set after show because AlertDialog installs its own content when shown; the window is
        // then sized to 287dp wide.
        dialog.setContentView(view);
        dialog.getWindow().setLayout(Utils.dip2px(this, 287), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadRemain(Utils.getUsrToken());
        loadCharges();
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadRemain(Utils.getUsrToken());
        loadCharges();
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

}
