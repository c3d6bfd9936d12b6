/*
 * Shows one existing ticket order as read-only and lets the user go on to pay for it. It reuses
 * the order confirmation layout, showing the status line and hiding the address change control.
 * onCreate takes the order from the myOrder extra when present, and then initViews and bindData
 * fill in the views. The commit button opens OrderPayActivity for the order id, and a result code
 * of ToPAYMENT closes this screen.
 */
package com.pellevel.youxiclient.module.Order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.app.BaseActivity;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse$MyOrder;
import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.util.Utils;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	private final String tag = "OrderDetailActivity";
	private TextView titleView;
	private TextView operaTitleView;//剧目名称
	private TextView screeningTimeView;//放映日期和时间
	private TextView venueNameView;//放映场地名称
	/**
	 * Stays null when the myOrder extra is absent; bindData and the commit click both check for
	 * that.
	 */
	private GetTicketOrderListResponse$MyOrder order;
	private TextView priceView;
	private TextView addressView;
	private TextView statusView;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("订单详情");
		
		operaTitleView = (TextView) findViewById(R.id.operaTitleView);
		screeningTimeView = (TextView) findViewById(R.id.screeningTimeView);
		venueNameView = (TextView) findViewById(R.id.venueNameView);
		priceView = (TextView) findViewById(R.id.priceView);
		statusView = (TextView) findViewById(R.id.statusView);
		statusView.setVisibility(View.VISIBLE);
		findViewById(R.id.changeAddress).setVisibility(View.GONE);
		addressView = (TextView) findViewById(R.id.addressView);
		findViewById(R.id.commit_calss).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void bindData() {
		if (order !=null) {
			priceView.setText(Utils.priceTo(order.totalPrice)+"￥");
			if (!TextUtils.isEmpty(order.operaTitle)) {
				operaTitleView.setText(order.operaTitle);
			}
			if (!TextUtils.isEmpty(order.screeningShowTime)) {
				try {
					// Uses the same date and time split as the confirm screen: with no T, index 1
					// throws and the raw string is shown with T replaced by a space.
					screeningTimeView.setText("日期:"+order.screeningShowTime.split("T")[0]+" 时间:"+order.screeningShowTime.split("T")[1]);
				} catch (Exception e) {
					screeningTimeView.setText(order.screeningShowTime.replace("T", " "));
				}
			}
			if (!TextUtils.isEmpty(order.venueName)) {
				venueNameView.setText(order.venueName);
			}
			if (!TextUtils.isEmpty(order.recieverAddress)) {
				addressView.setText(order.recieverAddress);
			}
			// Codes 0 to 4 map to pending payment, paid awaiting shipment, shipped, completed and
			// cancelled; any other code leaves the status text as laid out.
			switch (order.unionOrderStatus) {
			case 0:
				statusView.setText("待支付");
				break;
			case 1:
				statusView.setText("支付成功待发货");
				break;
			case 2:
				statusView.setText("已发货");
				break;
			case 3:
				statusView.setText("交易成功");
				break;
			case 4:
				statusView.setText("交易取消");
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (resultCode) {
		case ConstantFinal.ToPAYMENT:
			finish();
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
			if (order == null) {
				break;
			}
			Intent intent = new Intent(OrderDetailActivity.this,
					OrderPayActivity.class);
			intent.putExtra("orderId", order.orderId);
			// ToPAYMENT is the request code here, but onActivityResult checks the result code, so
			// this screen closes only if the payment screen returns ToPAYMENT as its result.
			startActivityForResult(intent, ConstantFinal.ToPAYMENT);
			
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
		
		if (getIntent().hasExtra("myOrder")) {
			order = (GetTicketOrderListResponse$MyOrder) getIntent().getSerializableExtra("myOrder");
		}
		initViews();
		bindData();
	}

}
