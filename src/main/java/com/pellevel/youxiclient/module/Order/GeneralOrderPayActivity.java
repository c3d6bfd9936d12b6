/*
 * Lets the user pick one of four payment choices and pay the order id passed in the Intent. On
 * creation it builds the title bar and views and shows the amount divided by 100. It also sends
 * two token-carrying requests: whether a pay password exists, and the user's charge data. Radio
 * clicks store a choice code, and the pay button dispatches on it. Codes 1 to 3 make a
 * payment-order request for a channel; code 4 opens a password keyboard whose finish listener gets
 * the order id. When from is "RechargeActivity", choice 4 is hidden and channel payments use the
 * charge endpoint instead of the ticket one.
 */
package com.pellevel.youxiclient.module.Order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.CostomDialog;
import com.pellevel.youxiclient.util.KeyBoardUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

public class GeneralOrderPayActivity extends BaseActivity implements View.OnClickListener {
	KeyBoardUtils keyBoardUtils;
	LinearLayout savePayLayout;
	RadioButton saveRadio;
	TextView saveRestText;
	/**
	 * Read from the "from" extra. Only the exact value "RechargeActivity" changes behavior; null
	 * or empty counts as ordinary payment.
	 */
	String from;
	private Button payButton;
	private RadioButton zhifubaoRadio;
	private RadioButton yinianRadio;
	private RadioButton wechatRadio;
	private TextView costText;

	private TextView titleText;
	private TextView titleLeftText;
	private TextView titleRightText;
	private ImageView titleLeftImage;
	private LinearLayout titleLayout;
	private final String tag = "GeneralOrderPayActivity";

	/**
	 * Element 0 holds the chosen code: 0 none, 1 rb_zhifubao, 2 rb_wechat, 3 rb_yinian, 4 rb_save.
	 */
	private int[] selectedPayType = {0};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_pay);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		titleLayout = (LinearLayout) findViewById(R.id.general_pay_title);
		titleText = (TextView) titleLayout.findViewById(R.id.tv_title_text);
		titleLeftText = (TextView) titleLayout.findViewById(R.id.tv_title_left);
		titleRightText = (TextView) titleLayout.findViewById(R.id.tv_title_right);
		titleLeftImage = (ImageView) titleLayout.findViewById(R.id.img_title_left);

		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setOnClickListener(new BackClickListener(this));

		titleText.setText("选择支付方式");
	}

	private void initViews() {
		savePayLayout = (LinearLayout) findViewById(R.id.llt_save_pay);
		payButton = (Button) findViewById(R.id.btn_certain_pay);
		zhifubaoRadio = (RadioButton) findViewById(R.id.rb_zhifubao);
		costText = (TextView) findViewById(R.id.tv_cost);
		saveRestText = (TextView) findViewById(R.id.tv_save_rest);
		wechatRadio = (RadioButton) findViewById(R.id.rb_wechat);
		yinianRadio = (RadioButton) findViewById(R.id.rb_yinian);
		saveRadio = (RadioButton) findViewById(R.id.rb_save);
		from = getIntent().getStringExtra("from");
		if (!TextUtils.isEmpty(from)) {
			if (from.equals("RechargeActivity")) {


				savePayLayout.setVisibility(View.GONE);
				LogUtils.e(tag, from);

			}
		}

		// The extra is read as hundredths, so 12345 shows as "123.45￥" and a missing extra gives
		// "0.00￥". The %.2f format rounds and uses the default locale.
		double cost = getIntent().getDoubleExtra("cost", 00.00);

		// Built here so that onBackPressed and the password keyboard always find it set.
		keyBoardUtils = new KeyBoardUtils(this, R.id.llt_order_pay);
		costText.setText(String.format("%.2f", (cost / 100)) + "￥");

		payButton.setOnClickListener(this);
		zhifubaoRadio.setOnClickListener(this);
		wechatRadio.setOnClickListener(this);
		yinianRadio.setOnClickListener(this);
		saveRadio.setOnClickListener(this);


		// Both requests run on every creation, with no network check, using the current user's
		// stored token.
		checkPayPasswordExist();
		loadUserCharge();


	}

	@Override
	public void onClick(View v) {
		// Each radio branch unchecks the other three and checks its own, so exactly one stays
		// checked, then stores that choice's code.
		switch (v.getId()) {

			case R.id.rb_zhifubao:
				wechatRadio.setChecked(false);
				yinianRadio.setChecked(false);
				saveRadio.setChecked(false);
				zhifubaoRadio.setChecked(true);
				selectedPayType[0] = 1;
				break;
			case R.id.rb_wechat:
				zhifubaoRadio.setChecked(false);
				yinianRadio.setChecked(false);
				saveRadio.setChecked(false);
				wechatRadio.setChecked(true);
				selectedPayType[0] = 2;
				break;
			case R.id.rb_save:
				zhifubaoRadio.setChecked(false);
				wechatRadio.setChecked(false);
				yinianRadio.setChecked(false);
				saveRadio.setChecked(true);
				selectedPayType[0] = 4;
				break;
			case R.id.rb_yinian:
				zhifubaoRadio.setChecked(false);
				wechatRadio.setChecked(false);
				saveRadio.setChecked(false);
				yinianRadio.setChecked(true);
				selectedPayType[0] = 3;
				break;
			case R.id.btn_certain_pay:
				// Code 0 means nothing has been picked yet, so only a toast appears.
				if (selectedPayType[0] != 0) {
					payByType(selectedPayType[0]);
				} else {
					showToast("请选择支付方式...");
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// A back press while the password keyboard is showing only closes it. Otherwise, result
		// 2001 is set before finishing.
		if (keyBoardUtils.getPop() != null) {
			if (keyBoardUtils.getPop().isShowing()) {
				keyBoardUtils.getPop().dismiss();
				return;
			}
		}
		setResult(2001, new Intent());
		finish();
		super.onBackPressed();
	}

	private void payByType(int type) {
		// With a missing or empty orderId extra, no choice does anything.
		String orderId = getIntent().getStringExtra("orderId");
		LogUtils.e(tag, orderId);
		if (!TextUtils.isEmpty(orderId)) {
			switch (type) {

				case 1:
					// Choice 1 goes ahead whether or not the named package is found; only from
					// decides the endpoint.
					if (Utils.isWeixinAvilible(this, "com.eg.android.AlipayGphone")) {
						// In the recharge flow the id goes as "orderId" to the charge endpoint; in
						// any other flow it goes as "ticketOrderId" to the ticket endpoint.
						if (!TextUtils.isEmpty(from) && from.equals("RechargeActivity")) {
							requestChargePingxx(orderId, "alipay");
						} else {
							requestTicketPay(orderId, "alipay");
						}
					} else {
						if (!TextUtils.isEmpty(from) && from.equals("RechargeActivity")) {
							requestChargePingxx(orderId, "alipay");
						} else {
							requestTicketPay(orderId, "alipay");
						}
					}

					break;
				case 2:
					// Choice 2 needs the named package; without it only a toast appears and no
					// request is made.
					if (Utils.isWeixinAvilible(this, "com.tencent.mm")) {
						if (!TextUtils.isEmpty(from) && from.equals("RechargeActivity")) {
							requestChargePingxx(orderId, "wx");
						} else {
							requestTicketPay(orderId, "wx");
						}
					} else {
						showToast("请安装微信客户端！");
					}
					break;
				case 3:
					// When the package is absent, choice 3 offers the plugin download dialog, and
					// only if there is a network connection.
					if (Utils.isWeixinAvilible(this, "com.unionpay.uppay")) {
						if (!TextUtils.isEmpty(from) && from.equals("RechargeActivity")) {
							requestChargePingxx(orderId, "upacp");
						} else {
							requestTicketPay(orderId, "upacp");
						}
					} else {
						if (NetUtil.hasNet(this)) {
							showUnionPayPluginDialog();
						} else {
							showToast("当前无网络连接！");
						}

					}


					break;
				case 4:
					// Choice 4 sends no request here; it first opens the password keyboard.
					payBySave(orderId);
					break;
			}
		}
	}

	private void payBySave(String orderId) {

		showPasswordKeyboard(orderId);
	}

	private void showPasswordKeyboard(String payOrderId) {
		// The keyboard is shown before its password box gets the listener, and each call installs
		// a new listener carrying this order id.
		keyBoardUtils.showKeyBoards();
		keyBoardUtils.getSecPasswordBox().setPasswordFinishListener(new PayPasswordFinishListener(this, payOrderId));
	}

	/**
	 * Posts the token and payOrderId to the useChargePay endpoint behind a progress dialog.
	 * Without a network connection nothing happens, and any response goes to UseChargePayCallback.
	 */
	final void requestChargePay(String payOrderId) {
		if (NetUtil.hasNet(GeneralOrderPayActivity.this)) {
			ProgressDialogUtil.showProgress(GeneralOrderPayActivity.this, "");
			PostFormBuilder builder = OkHttpUtils.post()
					.url(WebInterface.useChargePay());
			SharedPreferenceUtil.getInstance("USERINFO");
			String token = SharedPreferenceUtil.getNowUser().accessToken;
			builder.addParams("USER-TOKEN", token)
					.addParams("payOrderId", payOrderId)
					.build()
					.execute(new UseChargePayCallback(this));


		}
	}

	/**
	 * Forwards to postPayPassword, where the order id goes to the validation callback rather than
	 * into the request.
	 */
	final void verifyPayPassword(String password, final String payOrderId) {

		postPayPassword(password, payOrderId);
	}

	private void showUnionPayPluginDialog() {
		CostomDialog dialog = new CostomDialog(this, "提示", "银联支付需要您安装银联支付插件，是否现在去下载？", new InstallPluginListener(this));
		dialog.show();
	}

	/**
	 * Opens a fixed download address with ACTION_VIEW, leaving the page to whichever app handles
	 * it.
	 */
	final void downloadUnionPayPlugin() {
		Uri uri = Uri.parse("http://mobile.unionpay.com/getclient?platform=android&type=securepayplugin");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}


	/**
	 * Requests a payment order for a ticket order through the given channel in "cny". It is
	 * skipped silently without a network connection, and the progress dialog it shows is not
	 * dismissed here.
	 */
	public void requestTicketPay(String orderId, String payType) {
		if (NetUtil.hasNet(GeneralOrderPayActivity.this)) {
			ProgressDialogUtil.showProgress(GeneralOrderPayActivity.this, "");
			PostFormBuilder builder = OkHttpUtils.post()
					.url(WebInterface.createPingxxTicketPayOrder());
			SharedPreferenceUtil.getInstance("USERINFO");
			String token = SharedPreferenceUtil.getNowUser().accessToken;
			builder.addParams("USER-TOKEN", token)
					.addParams("ticketOrderId", orderId)
					.addParams("channel", payType)
					.addParams("currency", "cny")
					.build()
					.execute(new TicketPayOrderCallback(this));

		}
	}

	/**
	 * Works like requestTicketPay, but targets the charge endpoint and sends the id under
	 * "orderId".
	 */
	public void requestChargePingxx(String payOrderId, String payType) {
		if (NetUtil.hasNet(GeneralOrderPayActivity.this)) {
			LogUtils.e(tag, payOrderId);

			ProgressDialogUtil.showProgress(GeneralOrderPayActivity.this, "");
			PostFormBuilder builder = OkHttpUtils.post()
					.url(WebInterface.createPingxxUserChargePayOrder());
			SharedPreferenceUtil.getInstance("USERINFO");
			String token = SharedPreferenceUtil.getNowUser().accessToken;
			builder.addParams("USER-TOKEN", token)
					.addParams("orderId", payOrderId)
					.addParams("channel", payType)
					.addParams("currency", "cny")
					.build()
					.execute(new UserChargePayOrderCallback(this));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		/** 支付页面返回处理 */
		switch (requestCode) {

			case 1:
				if (resultCode == RESULT_OK) {
					// With RESULT_OK, the data Intent must carry extras with "pay_result", and
					// that value is always toasted first.
					String result = data.getExtras().getString("pay_result");
					showToast(result);
					LogUtils.d(tag, result);
					// "success" sets result 2001 and finishes, while "cancel" and "fail" keep the
					// page open. Any other value also toasts error_msg and extra_msg, giving
					// "null,null" if both are missing.
					if (result.equals("success")) {
						setResult(2001, new Intent());
						finish();
					} else if (result.equals("cancel") || result.equals("fail")) {

					} else {
						String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
						String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息

						showToast(errorMsg + "," + extraMsg);
					}

				}
				break;


		}
	}

	final void showToast(String msg) {
		Toast.makeText(GeneralOrderPayActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	private void loadUserCharge() {
		// Unlike the payment requests, this one is sent with no network check.
		PostFormBuilder builder = OkHttpUtils.post()
				.url(WebInterface.getUserCharge());

		SharedPreferenceUtil.getInstance("USERINFO");
		String token = SharedPreferenceUtil.getNowUser().accessToken;
		builder.addParams("USER-TOKEN", token)

				.build()
				.execute(new UserChargeCallback(this));

	}

	private void postPayPassword(String password, final String payOrderId) {
		// Sends the password under "PayPassword" with the token. payOrderId is not posted; it is
		// handed to ValidatePayPasswordCallback.
		PostFormBuilder builder = OkHttpUtils.post()
				.url(WebInterface.validatePayPassword());
		SharedPreferenceUtil.getInstance("USERINFO");
		String token = SharedPreferenceUtil.getNowUser().accessToken;
		builder.addParams("USER-TOKEN", token)
				.addParams("PayPassword", password)
				.build()
				.execute(new ValidatePayPasswordCallback(this, payOrderId));
	}

	private void checkPayPasswordExist() {
		// Posts only the token, and PayPasswordExistCallback handles the answer.
		PostFormBuilder builder = OkHttpUtils.post()
				.url(WebInterface.checkPayPasswordExist());
		SharedPreferenceUtil.getInstance("USERINFO");
		String token = SharedPreferenceUtil.getNowUser().accessToken;
		builder.addParams("USER-TOKEN", token)
				.build()
				.execute(new PayPasswordExistCallback(this));
	}
}
