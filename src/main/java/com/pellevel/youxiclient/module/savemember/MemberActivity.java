/*
 * Shows the VIP membership page: the user's avatar, name and membership state, a list of
 * privileges, and a button for buying or renewing. onCreate builds the privilege adapter, binds
 * the views, then sends three requests (VIP info, privilege list, user detail) whose callbacks
 * receive this activity. Every onResume redraws the header from the user saved in preferences.
 * Buying uses createVipOrder, which passes the pay channel to its callback, and createVipPayOrder,
 * which sends an order id with that channel. The pay_result comes back through onActivityResult.
 */
package com.pellevel.youxiclient.module.savemember;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.YouxiApplication;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.PrivilegeAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.GetUserVipBean;
import com.pellevel.youxiclient.entity.MemberPrivilageBean;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.YouXiListView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity {

    private final String tag = "MemberActivity";

    private ImageView returnButton;
    private YouXiListView privilegeList;
    PrivilegeAdapter privilegeAdapter;

    private LinearLayout descripContainer;

    private ImageView memberDegree;
    private ImageView memberLogo;
    private ImageView memberBg;
    private ImageView userAvatar;

    private TextView titleText;
    private TextView userName;
    private TextView memberTerm;

    private ImageView chargeHeader;
    private TextView buyButton;
    TextView priceText;

    /**
     * This is the same list instance given to privilegeAdapter at construction, so filling it and
     * notifying the adapter updates the list view without building a new adapter.
     */
    List<MemberPrivilageBean.BodyBean.ListBean> privileges = new ArrayList<>();
    Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_member);
        // Must run before initViews, which sets privilegeAdapter on the list; in the other order
        // the list would receive null.
        initAdapter();
        initViews();
        // Each of the three loads is sent only when a network is available; with none, the page
        // keeps its initial state.
        loadVipInfo(Utils.getUsrToken());
        loadPrivileges();
        loadUserDetail(Utils.getUsrToken());
    }

    GetUserVipBean vipInfo;
    private GetUserDetail userDetail;

    private void initAdapter() {
        privilegeAdapter = new PrivilegeAdapter(this, privileges);
    }

    private void initViews() {
        returnButton = (ImageView) findViewById(R.id.img_return);

        privilegeList = (YouXiListView) findViewById(R.id.lv_privilage);
        descripContainer = (LinearLayout) findViewById(R.id.llt_descrop_container);

        memberDegree = (ImageView) findViewById(R.id.img_member_degree);
        memberLogo = (ImageView) findViewById(R.id.img_member_logo);
        memberBg = (ImageView) findViewById(R.id.img_member_bg);
        userAvatar = (ImageView) findViewById(R.id.img_user);

        titleText = (TextView) findViewById(R.id.tv_title);
        userName = (TextView) findViewById(R.id.tv_user_name);

        memberTerm = (TextView) findViewById(R.id.tv_member_term);
        chargeHeader = (ImageView) findViewById(R.id.img_charge_header);
        buyButton = (TextView) findViewById(R.id.tv_buy);
        priceText = (TextView) findViewById(R.id.tv_member_price);

        returnButton.setOnClickListener(new MemberFinishListener(this));
        buyButton.setOnClickListener(new PayClickListener(this));
        privilegeList.setAdapter(privilegeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so the header reflects the saved user after
        // returning from other screens.
        refreshUserInfo();
    }

    final void refreshUserInfo() {
        // Called before getNowUser for its effect; its return value is not used.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        ImageLoadUtils.loadImagByUrlForheader(MemberActivity.this, userDetail.avatarPictureUrl, userAvatar);
        userName.setText(userDetail.userName);

        // Only the exact string "1" counts as VIP; any other value takes the non-member branch. A
        // null isVip would throw a NullPointerException here.
        if (userDetail.isVip.equals("1")) {
            buyButton.setText("续费");
            memberTerm.setVisibility(View.VISIBLE);
            LogUtils.e(tag, "黄金会员：" + userDetail.endTime);
            // endTime is parsed with Utils.toDate, reformatted with formattime7, and shown as
            // "会员：<date>到期".
            memberTerm.setText("会员：" + Utils.formattime7(Utils.toDate(userDetail.endTime)) + "到期");
            returnButton.setSelected(true);
            memberLogo.setSelected(true);
            titleText.setSelected(true);
            memberDegree.setSelected(true);
            memberBg.setSelected(true);
        } else {
            buyButton.setText("购买");
            memberTerm.setVisibility(View.GONE);
            titleText.setSelected(false);
            returnButton.setSelected(false);
            memberLogo.setSelected(false);
            memberDegree.setSelected(false);
            memberBg.setSelected(false);
        }

    }

    /**
     * Appends one dot-prefixed line per string to descripContainer. The container is never cleared
     * here, so calling this twice with three strings leaves six lines.
     */
    void addPrivilegeTags(String[] privileges) {
        for (int i = 0; i < privileges.length; i++) {
            TextView privilegeText = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin and the drawable padding below are raw pixels; setTextSize(10) is in sp.
            params.setMargins(0, 9, 0, 0);
            Drawable drawable1 = getResources().getDrawable(R.drawable.black_dot_small);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first; without bounds the dot would not be drawn.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            privilegeText.setCompoundDrawablePadding(10);
            privilegeText.setCompoundDrawables(drawable1, null, null, null);
            privilegeText.setTextColor(ContextCompat.getColor(this, R.color.general_black_txt));
            privilegeText.setLayoutParams(params);
            privilegeText.setTextSize(10);
            privilegeText.setText(privileges[i]);
            descripContainer.addView(privilegeText);
        }
    }

    /**
     * Skipped entirely without a network. The token goes in the USER-TOKEN header along with
     * userVipType "3", and VipInfoCallback handles the reply.
     */
    private void loadVipInfo(String usrToken) {
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.getVipInfo()).addHeader("USER-TOKEN", usrToken).addParams(
                            "userVipType", "3").build()
                    .execute(new VipInfoCallback(this));
        }

    }

    private void loadPrivileges() {
        if (NetUtil.hasNet(this)) {
            // The progress dialog appears only when the request is actually sent.
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils.post().url(WebInterface.getvipPrivileges()).build().execute(new PrivilegeCallback(this));
        }

    }

    /**
     * payChannel is not sent with this request; it goes to CreateOrderCallback along with this
     * activity.
     */
    final void createVipOrder(String payChannel, String usrtoken) {
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.getCreateVipOrder()).addHeader("USER-TOKEN", usrtoken).addParams(
                            "userVipType", "3").build()
                    .execute(new CreateOrderCallback(this, payChannel));
        }
    }

    /**
     * Unlike the other requests, this one has no network check and reads the token from Utils
     * instead of taking it as an argument. It sends the order id, the pay channel and currency
     * "cny", and PaymentCallback receives the reply.
     */
    final void createVipPayOrder(final String payChannel, String orderid) {
        OkHttpUtils.post().url(WebInterface.getCreateVipPayOrder()).addHeader("USER-TOKEN", Utils.getUsrToken()).addParams("orderId", orderid)
                .addParams("channel", payChannel).addParams("currency", "cny").build().execute(new PaymentCallback
                (this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 2457 is handled, and only with RESULT_OK; any other result, including
        // a cancelled screen, is ignored here.
        switch (requestCode) {
            case 2457:
                if (resultCode == Activity.RESULT_OK) {
                    // Assumes the returned intent has extras. The result is compared with success,
                    // cancel and fail; any other value shows error_msg and extra_msg joined by a
                    // comma, for example "null,null" when both are absent.
                    String result = intent.getExtras().getString("pay_result");
                    LogUtils.d(tag, result);
                    if (result.equals("success")) {
                        TCAgent.onEvent(this, "购买会员成功");
                        showPurchaseDialog();
                    } else if (result.equals("cancel")) {
                        showToast("取消");
                    } else if (result.equals("fail")) {
                        showToast("购买会员会员失败");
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

    private void showPurchaseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_pinglun);

        View view = LayoutInflater.from(this).inflate(R.layout.charge_remain_dialog, null);
        TextView remainText = (TextView) view.findViewById(R.id.tv_remain);
        remainText.setText("购买会员成功，系统正在处理中，请一分钟后看查看会员状态");
        view.findViewById(R.id.tv_sure).setOnClickListener(new DismissClickListener(this));
        dialog = builder.create();
        dialog.show();
        // setContentView comes after show because AlertDialog installs its own content when first
        // shown, which would replace a view set earlier. The window width is then fixed at 287dp
        // converted to pixels.
        dialog.setContentView(view);
        dialog.getWindow().setLayout(Utils.dip2px(this, 287), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the network through the application instance rather than this activity. The token is
     * sent as a form parameter named USER-TOKEN and is also passed to UserDetailCallback.
     */
    public void loadUserDetail(String usrToken) {
        if (NetUtil.hasNet(YouxiApplication.getInstance())) {
            OkHttpUtils.post().url(WebInterface.getUserDetail()).addParams("USER-TOKEN", usrToken).build().execute
                    (new UserDetailCallback(this, usrToken));
        }
    }

}
