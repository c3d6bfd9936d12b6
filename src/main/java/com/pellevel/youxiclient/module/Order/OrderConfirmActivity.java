/*
 * Shows a ticket order for the user to confirm and submits it to the server. onCreate reads the
 * ticket, purchase count and price from the intent extras, initViews wires up the views, and
 * bindData fills them in and loads the saved delivery address. Submitting posts the order through
 * OkHttpUtils and leaves the reply to CreateOrderCallback. Choosing an address goes through
 * LoginUtils.getUserDetail, and an AddressManage result replaces the current address.
 */
package com.pellevel.youxiclient.module.Order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.app.BaseActivity;
import com.pellevel.youxiclient.bean.CreateTicketOrderResponse;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean$BodyEntity$ListEntity;
import com.pellevel.youxiclient.bean.GetTicketListResponse$Ticket;
import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
	private final String tag = "OrderConfirmActivity";
	private TextView operaTitleView;//剧目名称
	private TextView screeningTimeView;//放映日期和时间
	private TextView venueNameView;//放映场地名称
	private TextView priceView;
	private TextView addressView;
	/**
	 * Holds -1 when the purchaseCount extra is missing.
	 */
	private int purchaseCount;//购买数量
	private double price;//总价
	private GetTicketListResponse$Ticket ticket;
	/**
	 * Starts as the address saved under ADDRESSINFO and can be replaced by an address returned in
	 * onActivityResult; an address id of -1 marks an unusable address.
	 */
	private GetReceiveAddressListBean$BodyEntity$ListEntity deliveryAddress;
	CreateTicketOrderResponse createOrderResponse;
	private void initViews() {
		operaTitleView = (TextView) findViewById(R.id.operaTitleView);
		screeningTimeView = (TextView) findViewById(R.id.screeningTimeView);
		venueNameView = (TextView) findViewById(R.id.venueNameView);
		priceView = (TextView) findViewById(R.id.priceView);
		addressView = (TextView) findViewById(R.id.addressView);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.commit_calss).setOnClickListener(this);
		findViewById(R.id.addressLayout).setOnClickListener(this);
	}

	private void bindData() {
		// -1 is the default that onCreate uses when the result_num extra is missing, so in that
		// case the price view is left as laid out.
		if (price!=-1) {
			priceView.setText(Utils.priceTo(price+1000)+"￥");
		}
		if (ticket!=null) {
			if (!TextUtils.isEmpty(ticket.operaTitle)) {
				operaTitleView.setText(ticket.operaTitle);
			}
			if (!TextUtils.isEmpty(ticket.screeningShowTime)) {
				// Splits on T to show the date and time separately. A value with no T makes index
				// 1 throw, and the fallback then shows the raw string with any T turned into a
				// space.
				try {
					screeningTimeView.setText("日期:"+ticket.screeningShowTime.split("T")[0]+" 时间:"+ticket.screeningShowTime.split("T")[1]);
				} catch (Exception e) {
					screeningTimeView.setText(ticket.screeningShowTime.replace("T", " "));
				}
			}
			if (!TextUtils.isEmpty(ticket.venueName)) {
				venueNameView.setText(ticket.venueName);
			}
			// The address is loaded only when a ticket is present.
			deliveryAddress = SharedPreferenceUtil.getInstance("ADDRESSINFO").getNowAddress();
			if (deliveryAddress.getAddressId()!=-1) {
				addressView.setText(deliveryAddress.getRegion()+","+deliveryAddress.getAddress());
			}
		}
	}
	
	/**
	 * Does nothing without a network connection; otherwise it shows a progress dialog and posts
	 * the order form.
	 */
	private void submitOrder() {
		if (NetUtil.hasNet(this)) {
			ProgressDialogUtil.showProgress(this, "");
			PostFormBuilder postFormBuilder = OkHttpUtils.post().url(WebInterface.createTicketOrder());
			// The int cast truncates the total, so 99.9 is sent as "99". The note, email, delivery
			// and invoice fields are fixed values, and the receiver fields come from
			// deliveryAddress.
			postFormBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
			.addParams("ticketId", ticket.ticketId)
			.addParams("purchaseCount", purchaseCount+"")
			.addParams("totalPrice", (int) price+"").addParams("note", "").addParams("deliveryTime","1")
			.addParams("deliveryType", "1")
			.addParams("recieverName", deliveryAddress.getReceiverName())
			.addParams("recieverPostCode", deliveryAddress.getPostCode())
			.addParams("recieverPhone", deliveryAddress.getPhone())
			.addParams("recieverEmail", "")
			.addParams("vipType", SharedPreferenceUtil.getNowUser().userVipType+"")
			.addParams("recieverAddress", deliveryAddress.getRegion()+","+deliveryAddress.getAddress())
			.addParams("invoiceType", "0").build()
			.execute(new CreateOrderCallback(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Branches on the result code, not the request code. ToPAYMENT closes this screen, and
		// AddressManage expects an "address" extra to display in place of the current address.
		switch (resultCode) {
		case ConstantFinal.ToPAYMENT:
			finish();
			break;
		case ConstantFinal.AddressManage:
			deliveryAddress = (GetReceiveAddressListBean$BodyEntity$ListEntity) data.getSerializableExtra("address");
			addressView.setText(deliveryAddress.getRegion()+","+deliveryAddress.getAddress());
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.commit_calss: {
			// Refuses to submit when the address id is -1 or the address text is blank, and shows
			// a toast instead.
			if (deliveryAddress.getAddressId()==-1||TextUtils.isEmpty(addressView.getText().toString().trim())) {
				Toast.makeText(this, "收货地址不能为空！", Toast.LENGTH_SHORT).show();
			}else {
				submitOrder();
			}
			
			
			
			break;
		}
		case R.id.addressLayout: {

			// Hands address selection to ChangeAddressCallback through LoginUtils.getUserDetail.
			LoginUtils.getUserDetail(this, new ChangeAddressCallback(this));

			break;
		}

		default:
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_commit_lay);
		ticket = (GetTicketListResponse$Ticket) getIntent().getSerializableExtra("ticket");
		purchaseCount = getIntent().getIntExtra("purchaseCount", -1);
		price = getIntent().getDoubleExtra("result_num", -1.0);
		// initViews must run before bindData, because bindData writes into the views that
		// initViews looks up.
		initViews();
		bindData();
	}

}
