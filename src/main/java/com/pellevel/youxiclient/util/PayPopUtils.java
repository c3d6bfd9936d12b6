/*
 * Shows a bottom popup where the user picks one of four payment options and confirms, then hands
 * the chosen channel string to a caller-supplied listener. The constructor dims the host
 * Activity's window and builds everything in init(); show() only places the finished popup. Every
 * option row and its radio button run the same logic: they check one button, select one image and
 * set the shared payType and channel fields. The confirm handler reads those fields and dismisses
 * the popup before calling back. The dismiss listener undoes the dimming.
 */
package com.pellevel.youxiclient.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;

@SuppressLint("InflateParams")
public class PayPopUtils {
	/**
	 * Must be an Activity: the constructor and the dismiss listener both cast it to one.
	 */
	Context mContext;
	/**
	 * Assigned at the end of init(), after the click listeners are registered; the listeners only
	 * read it when clicked, so by then it is set.
	 */
	PopupWindow payPop;
	private View popView;
	private final String TAG = "PayPopUtils";
	private RelativeLayout rlt_zhifub_pay;// 支付宝支付
	private RelativeLayout rlt_wechat_pay;// 微信支付
	private RelativeLayout rlt_u_pay;// u付支付
	private RelativeLayout rlt_cmb;// 招行支付
	private ImageView img_zhifubao_pay;// 支付宝支付
	private ImageView img_wechat_pay;// 微信支付
	private ImageView img_u_pay;// u付支付
	ImageView img_cmb_pay;// 招行支付
	private ImageView img_close;// 关闭支付框窗口
	private TextView tv_certain_pay;// 确认支付
	RadioButton rb_zhifubao;
	RadioButton rb_wechat;
	RadioButton rb_u;
	RadioButton rb_cmb;
	/**
	 * Each of the four values only has to differ from the others and from -1.
	 */
	private final int TYPE_ZHIFUBAO = 0x0AAA;
	private final int TYPE_WECHAT = 0x0BBB;
	private final int TYPE_U = 0x0CCC;
	private final int TYPE_CMB = 0x0DDD;
	/**
	 * Stays -1 until an option row or radio button is tapped. The confirm button treats -1 as
	 * "nothing chosen".
	 */
	int payType = -1;
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_ALIPAY_wap = "alipay_wap";// 手机网页支付
	private static final String CHANNEL_WECHAT = "wx";
	private static final String CHANNEL_YINLIAN = "upacp";
	private static final String CHANNEL_CMB = "cmb_wallet";
	/**
	 * Set by the same handlers that set payType. So whenever payType is not -1, this holds one of
	 * the CHANNEL_ constants and is never "".
	 */
	String channel = "";// 支付方式

	public PayPopUtils(Context mContext) {
		this.mContext = mContext;
		WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
		// Dims the host window as soon as the object is built; only the dismiss listener below
		// sets alpha back to 1.
		params.alpha = 0.5f;
		((Activity) mContext).getWindow().setAttributes(params);
		// Runs after mContext is assigned because inflation and the listeners depend on it.
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// A null root makes the inflater ignore the layout params of pay_pop's root; the
		// class-level InflateParams suppression covers this call.
		popView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pay_pop, null);
		rlt_zhifub_pay = (RelativeLayout) popView.findViewById(R.id.rlt_zhifub_pay);
		rlt_wechat_pay = (RelativeLayout) popView.findViewById(R.id.rlt_wechat_pay);
		rlt_u_pay = (RelativeLayout) popView.findViewById(R.id.rlt_u_pay);
		rlt_cmb = (RelativeLayout) popView.findViewById(R.id.rlt_cmb);
		img_zhifubao_pay = (ImageView) popView.findViewById(R.id.img_zhifubao_pay);
		img_wechat_pay = (ImageView) popView.findViewById(R.id.img_wechat_pay);
		img_u_pay = (ImageView) popView.findViewById(R.id.img_u_pay);
		img_cmb_pay = (ImageView) popView.findViewById(R.id.img_cmb_pay);
		img_close = (ImageView) popView.findViewById(R.id.img_close);
		rb_zhifubao = (RadioButton) popView.findViewById(R.id.rb_zhifubao);
		rb_wechat = (RadioButton) popView.findViewById(R.id.rb_wechat);
		rb_u = (RadioButton) popView.findViewById(R.id.rb_u);
		rb_cmb = (RadioButton) popView.findViewById(R.id.rb_cmb);
		tv_certain_pay = (TextView) popView.findViewById(R.id.tv_certain_pay);
		// Each handler checks one radio button and unchecks the other three by hand. It does the
		// same for the images, so exactly one option shows as chosen.
		rlt_zhifub_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_zhifubao.setChecked(true);
				rb_wechat.setChecked(false);
				rb_u.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_ZHIFUBAO;
				// The package check runs at tap time. Example: if it returns false, channel
				// becomes "alipay_wap" while payType is still TYPE_ZHIFUBAO.
				if (Utils.isWeixinAvilible(mContext, "com.eg.android.AlipayGphone")) {
					channel = CHANNEL_ALIPAY;
				} else {
					channel = CHANNEL_ALIPAY_wap;
				}
				// setSelected only changes the view's selected state, which a state-list drawable
				// in the layout can react to.
				img_zhifubao_pay.setSelected(true);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(false);
			}
		});
		// Repeats the row handler so that tapping the radio button directly gives the same result;
		// change the two handlers together.
		rb_zhifubao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_zhifubao.setChecked(true);
				rb_wechat.setChecked(false);
				rb_u.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_ZHIFUBAO;
				if (Utils.isWeixinAvilible(mContext, "com.eg.android.AlipayGphone")) {
					channel = CHANNEL_ALIPAY;
				} else {
					channel = CHANNEL_ALIPAY_wap;
				}
				img_zhifubao_pay.setSelected(true);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(false);
			}
		});
		// Sets channel to "wx" unconditionally; whether the "com.tencent.mm" package is present is
		// checked only at confirm time.
		rlt_wechat_pay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rb_wechat.setChecked(true);
				rb_zhifubao.setChecked(false);
				rb_u.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_WECHAT;
				channel = CHANNEL_WECHAT;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(true);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(false);
			}
		});
		rb_wechat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_wechat.setChecked(true);
				rb_zhifubao.setChecked(false);
				rb_u.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_WECHAT;
				channel = CHANNEL_WECHAT;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(true);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(false);
			}
		});
		rlt_u_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_u.setChecked(true);
				rb_wechat.setChecked(false);
				rb_zhifubao.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_U;
				channel = CHANNEL_YINLIAN;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(true);
				img_cmb_pay.setSelected(false);
			}
		});
		rb_u.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_u.setChecked(true);
				rb_wechat.setChecked(false);
				rb_zhifubao.setChecked(false);
				rb_cmb.setChecked(false);
				payType = TYPE_U;
				channel = CHANNEL_YINLIAN;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(true);
				img_cmb_pay.setSelected(false);
			}
		});
		rlt_cmb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_cmb.setChecked(true);
				rb_wechat.setChecked(false);
				rb_zhifubao.setChecked(false);
				rb_u.setChecked(false);
				payType = TYPE_CMB;
				channel = CHANNEL_CMB;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(true);
			}
		});
		rb_cmb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_cmb.setChecked(true);
				rb_wechat.setChecked(false);
				rb_zhifubao.setChecked(false);
				rb_u.setChecked(false);
				payType = TYPE_CMB;
				channel = CHANNEL_CMB;
				img_zhifubao_pay.setSelected(false);
				img_wechat_pay.setSelected(false);
				img_u_pay.setSelected(false);
				img_cmb_pay.setSelected(true);
			}
		});
		// Confirm is the only path that reports a choice, and it reports only the stored channel
		// string.
		tv_certain_pay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no option chosen, a toast is shown and the popup stays open.
				if (payType == -1) {
					Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
				} else if (payType == TYPE_WECHAT) {
					// Only TYPE_WECHAT gets this extra package check. If the check fails, a toast
					// is shown, the popup stays open and no callback fires.
					if (Utils.isWeixinAvilible(mContext, "com.tencent.mm")) {
						// Dismissing first triggers the dismiss listener, so the window alpha is
						// back to 1 before the caller starts its payment flow.
						payPop.dismiss();
						if (onCertainBtnClickListener != null) {
							onCertainBtnClickListener.onCertainClick(channel);
						}
					} else {
						Toast.makeText(mContext, "请安装微信客户端,或选择其他支付方式", Toast.LENGTH_SHORT).show();
					}
				} else {
					payPop.dismiss();
					if (onCertainBtnClickListener != null) {
						onCertainBtnClickListener.onCertainClick(channel);
					}
				}
			}
		});
		img_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				payPop.dismiss();
			}
		});
		// Full width, content height, focusable (the final true), so the popup takes key and touch
		// focus while shown.
		payPop = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		payPop.setAnimationStyle(R.style.save_pay_psw_pop);
		payPop.setTouchable(true);
		// Combined with the background drawable set next, a tap outside dismisses the popup, which
		// still runs the dismiss listener.
		payPop.setOutsideTouchable(true);
		payPop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// Runs for every dismissal: close button, confirm, outside tap or back key.
		payPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
				params.alpha = 1f;
				((Activity) mContext).getWindow().setAttributes(params);
			}
		});
	}

	/**
	 * Optional. While null, confirm only dismisses the popup.
	 */
	OnCertainBtnClickListener onCertainBtnClickListener;

	public void setOnCertainBtnClickListener(OnCertainBtnClickListener onCertainBtnClickListener) {
		this.onCertainBtnClickListener = onCertainBtnClickListener;
	}

	public interface OnCertainBtnClickListener {
		public void onCertainClick(String channel);
	}

	/**
	 * The view only supplies the window to attach to. The popup is anchored at the bottom centre
	 * with no offset. payPop is always non-null once the constructor returns.
	 */
	public void show(View view) {
		if (payPop != null) {
			payPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
