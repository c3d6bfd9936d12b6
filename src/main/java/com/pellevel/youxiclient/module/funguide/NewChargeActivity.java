/*
 * Screen for buying a membership charge: it loads the VIP rules, lets the user pick a payment
 * channel by radio button, creates a charge order and then requests payment for it.
 * createChargeOrder disables the charge button and sends chargeId; its callback and the order id
 * drive payOrder, which posts the order and channel and shows a progress dialog. The payment
 * screen's result returns through onActivityResult with request code 1. There a "success" result
 * posts OnChargeSuccessEvent on the shared bus and records a TCAgent analytics event. A union-pay
 * plugin prompt can send the user to a download page in the browser.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.event.OnChargeSuccessEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.CostomDialog;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.tendcloud.tenddata.TCAgent;

public class NewChargeActivity extends BaseActivity {
    TextView chargeButton;

    ImageView alipayIcon;
    ImageView wechatIcon;
    ImageView unionPayIcon;
    ImageView cmbIcon;

    RadioButton alipayRadio;
    RadioButton wechatRadio;
    RadioButton unionPayRadio;
    RadioButton cmbRadio;

    TextView chargeNumText;
    TextView remainText;

    private TextView leftTitle;
    private TextView titleText;
    private TextView rightTitle;

    private final String tag = "NewChargeActivity";
    private LinearLayout titleLayout;

    /**
     * These fields are package-private, so other classes in this package can reach them. chargeId
     * starts at -1 and is sent as text in createChargeOrder, so "-1" goes out if nothing has set
     * it.
     */
    int chargeMode = 0;
    int chargeId = -1;
    int payChannelIndex = 0;

    String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_new);
        initViews();

    }

    private void initViews() {
        initTitleBar();
        chargeButton = (TextView) findViewById(R.id.tv_certain_charge);
        remainText = (TextView) findViewById(R.id.tv_remain);
        chargeNumText = (TextView) findViewById(R.id.tv_charge_num);

        alipayIcon = (ImageView) findViewById(R.id.img_zhifubao_pay);
        wechatIcon = (ImageView) findViewById(R.id.img_wechat_pay);
        unionPayIcon = (ImageView) findViewById(R.id.img_u_pay);
        cmbIcon = (ImageView) findViewById(R.id.img_cmb_pay);

        alipayRadio = (RadioButton) findViewById(R.id.rb_zhifubao);
        wechatRadio = (RadioButton) findViewById(R.id.rb_wechat);
        unionPayRadio = (RadioButton) findViewById(R.id.rb_u);
        cmbRadio = (RadioButton) findViewById(R.id.rb_cmb);

        alipayRadio.setOnCheckedChangeListener(new AlipayCheckedListener(this));
        wechatRadio.setOnCheckedChangeListener(new WechatCheckedListener(this));
        unionPayRadio.setOnCheckedChangeListener(new UnionPayCheckedListener(this));
        cmbRadio.setOnCheckedChangeListener(new CmbCheckedListener(this));

        chargeButton.setOnClickListener(new ChargeClickListener(this));

        // Checked after the listeners are attached, so if the button started unchecked,
        // AlipayCheckedListener runs for this default choice.
        alipayRadio.setChecked(true);
        loadVipRules();

    }


    final void showInstallPluginDialog() {
        // InstallPluginDialogListener gets this activity, so it can call openUnionPayInstall.
        CostomDialog costomDialog = new CostomDialog(NewChargeActivity.this, "提示", "银联支付需要您安装银联支付插件，是否现在去下载？", new InstallPluginDialogListener(this));
        costomDialog.show();
    }


    final void openUnionPayInstall() {
        Uri uri = Uri.parse("http://mobile.unionpay.com/getclient?platform=android&type=securepayplugin");
        // Opens the plugin download page with ACTION_VIEW, which normally launches the browser.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void loadVipRules() {
        // The rules request is a POST with no parameters; without a network nothing is sent.
        if (NetUtil.hasNet(this)) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(WebInterface.getVipRuleList());
            postFormBuilder.build().execute(new VipRuleCallback(this));
        }
    }

    /**
     * 创建充值订单
     */
    final void createChargeOrder() {
        // The button is disabled while the order request runs, to stop repeated taps from
        // creating several orders. CreateChargeOrderCallback turns it back on.
        if (NetUtil.hasNet(this)) {
            chargeButton.setClickable(false);
            GetBuilder getBuilder = OkHttpUtils.get().url(WebInterface.createUserChargeOrder());
            SharedPreferenceUtil.getInstance("USERINFO");
            // Here the token goes in a request header, while payOrder sends it as a form field.
            // The title and type values are fixed.
            getBuilder.addHeader("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .addParams("title", "黄金会员")
                    .addParams("chargeId", chargeId + "")
                    .addParams("type", "1")
                    .build()
                    .execute(new CreateChargeOrderCallback(this));
        }

    }


    /**
     * The orderId parameter hides the orderId field, so the value the caller passes is the one
     * sent.
     */
    public void payOrder(String orderId, String channel) {
        if (NetUtil.hasNet(this)) {
            LogUtils.e(tag, orderId);
            // The progress dialog is opened here and is not closed in this class.
            ProgressDialogUtil.showProgress(this, "");
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(WebInterface.createPingxxUserChargePayOrder());
            SharedPreferenceUtil.getInstance("USERINFO");
            postFormBuilder
                    .addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .addParams("orderId", orderId)
                    .addParams("channel", channel)
                    .addParams("currency", "cny")
                    .build()
                    .execute(new PayOrderCallback(this));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1, the payment screen, is handled. Any other code, or a result other
        // than RESULT_OK, is ignored.
        switch (requestCode) {
            /**
             * 支付页面返回处理
             */
            case 1:
                if (resultCode == RESULT_OK) {
                    String result = intent.getExtras().getString("pay_result");
                    /**
                     * 处理返回值
                     * "success" - 支付成功
                     * "fail"    - 支付失败
                     * "cancel"  - 取消支付
                     */
                    LogUtils.d(tag, result);
                    String errorMsg = intent.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = intent.getExtras().getString("extra_msg"); // 附加信息

                    // Shown only for an unrecognised result; for example, error "a" with extra "b"
                    // gives "a,b".
                    String str = errorMsg + "," + extraMsg;

                    if (result.equals("success")) {
                        // Posting on the shared bus lets any other registered screen react to the
                        // completed charge.
                        BusProvider.getInstance().post(new OnChargeSuccessEvent());
                        TCAgent.onEvent(this, "会员充值成功");
                        showToast("充值成功");
                    } else if (result.equals("cancel")) {
                        showToast("取消");
                    } else if (result.equals("fail")) {
                        showToast("充值失败");
                    } else {
                        showToast(str);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        titleLayout = (LinearLayout) findViewById(R.id.charge_title);
        leftTitle = (TextView) titleLayout.findViewById(R.id.tv_title_left);
        rightTitle = (TextView) titleLayout.findViewById(R.id.tv_title_right);
        titleText = (TextView) titleLayout.findViewById(R.id.tv_title);
        titleText.setText("充值");
        leftTitle.setVisibility(View.VISIBLE);
        // BackClickListener and VipRuleClickListener get this activity, so they can act on it.
        leftTitle.setOnClickListener(new BackClickListener(this));

        rightTitle.setText("会员规则");
        rightTitle.setOnClickListener(new VipRuleClickListener(this));
    }

    final void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

}
