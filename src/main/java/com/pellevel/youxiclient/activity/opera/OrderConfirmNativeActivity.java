/*
 * Confirms a ticket order and pays for it, with all amounts held as integer cents and the discount
 * as a percentage. onCreate reads the show details, the ticket list, the price and the discount
 * from the intent, fills in the summary and loads the user's balance. Listener objects built with
 * this activity drive the delivery tabs, address and coupon picking, and submission. Picked
 * addresses and coupons come back through onActivityResult. validateOrder checks the contact
 * fields for the chosen delivery type and the terms checkbox before posting the parameters built
 * by buildOrderParams. The payment helpers cover a channel order and a balance path (password
 * check, charge order, charge payment), and each hands its response to a callback built with this
 * activity.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.TicketListAdapter;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.entity.CreateTicketOrderBean;
import com.pellevel.youxiclient.entity.ExpressListBean;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.DateFormatUtils;
import com.pellevel.youxiclient.util.KeyBoardUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.TicOrderPayPopUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.YouXiListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmNativeActivity extends BaseActivity {

    private final String TAG = OrderConfirmNativeActivity.class.getSimpleName();

    private TextView titleView;
    private TextView titleLeft;
    private TextView titleRight;

    private LinearLayout couponLayout; // 优惠券
    private EditText nameInput; // 购票人姓名
    private EditText phoneInput; // 购票人电话
    private EditText noteInput; // 备注信息
    TextView expressView; // 快递
    TextView selfPickup; // 现场取票
    private TextView addrText; // 收货地址
    private TextView linkNum;
    private TextView linkPeople;

    private RelativeLayout expressLayout;
    private RelativeLayout selfPickLayout;
    private RelativeLayout expressCloseLayout;
    private RelativeLayout expressOnLayout;
    private TextView voucherValue; // 优惠券价格
    private TextView balanceText;
    private TextView payNum;
    private TextView payButton; // 支付按钮

    private CheckBox agreeCheckBox; // 同意订票服务条款
    private TextView operaName; // 歌剧名称
    private TextView ticketTotalNum; // 票数
    private TextView showTimeView; // 演出时间
    private TextView showAddrView; // 演出地点
    private TextView totalPriceView; // 总价
    private YouXiListView ticketListView; // 选择票列表

    /**
     * Held in cents, so 1000 is 10.00. Every total in this class adds it only when deliveryType is
     * 1 (express).
     */
    private int serviceFee = 1000;

    private ExpressListBean expressList; // 快递列表
    private String receiverName;
    private String receiverPhone;
    private String receiverPostCode;
    private String receiverAddress;

    /**
     * These request codes are matched in onActivityResult to tell address, coupon and payment
     * results apart.
     */
    private static final int REQUEST_ADDRESS = 0X111;
    private static final int REQUEST_COUPON = 0X222;
    private static final int REQUEST_PAY = 0X333;

    private String couponCode; // 优惠券code
    /**
     * Stays 0 until a coupon is picked, so the totals are unchanged before then.
     */
    private int couponValue; // 优惠券价格 x100

    /**
     * Starts true, matching the checkbox that fillOrderInfo sets to checked. validateOrder blocks
     * submission while it is false.
     */
    boolean agreeService = true; // 同意服务条款

    /**
     * Worked example: with totalPrice 38000 and discount 80, the shown total is 38000/100.0*80/100
     * = 304.00. With express delivery the pay amount is 304.00 + 10.00 = 314.00.
     */
    int totalPrice; // 价格 * 100
    private int ticketNum; // 购票总数
    private int discount; // 折扣
    private String operaTitle = ""; // 歌剧名字
    private String showTime = ""; // 演出时间
    private String cityName = ""; // 城市
    private String venueName = ""; // 演出场区
    private String week = ""; // 星期

    private List<ScreenTicketListBean.BodyBean.ListBean> ticketList = new ArrayList<>(); // 票

    CreateTicketOrderBean ticketOrder; // 订单ID等信息
    /**
     * Starts empty and is sent as the "OrderId" extra by toOrderDetail.
     */
    String orderId = ""; // 订单ID

    // 余额支付
    int balance = 0; // 用户余额
    private TicketListAdapter ticketAdapter; // 票列表的adapter

    KeyBoardUtils keyBoardUtils; // 密码输入键盘

    /** 1 = 快递， 2 = 自取 **/
    int deliveryType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_native);
        loadIntentExtras();
        initViews();
        // Built after setContentView, because it is given the id of a layout in this content view.
        keyBoardUtils = new KeyBoardUtils(this, R.id.llt_confirm_order);
        // Shows a progress dialog, then requests the balance using the stored token.
        loadUserCharge(Utils.getUsrToken());
    }

    private void loadIntentExtras(){
        operaTitle = getIntent().getStringExtra("operaTitle");
        showTime = getIntent().getStringExtra("showTime");
        cityName = getIntent().getStringExtra("cityName");
        venueName = getIntent().getStringExtra("venueName");
        week = getIntent().getStringExtra("week");
        // ticketNum and discount default to 0. A discount of 0 makes every discounted amount 0.
        ticketNum = getIntent().getIntExtra("ticketNum", 0); // 购票总数
        discount = getIntent().getIntExtra("discount", 0); // 折扣
        discount = getIntent().getIntExtra("discount", 0); // 折扣
        totalPrice = getIntent().getIntExtra("totalPrice", 0); // 总价x100
        // Replaces the empty list set at the field with the list passed in the intent. The adapter
        // and buildTicketsJson both use this list.
        ticketList = (List<ScreenTicketListBean.BodyBean.ListBean>) getIntent().getSerializableExtra("ticketList");
        // The adapter is created here because fillOrderInfo, called from initViews, attaches it to
        // the list view.
        ticketAdapter = new TicketListAdapter(this, ticketList, discount);
    }

    private void initViews(){
        initTitleBar();
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        operaName = (TextView) findViewById(R.id.tv_opera_name);
        ticketTotalNum = (TextView) findViewById(R.id.tv_ticket_total_num);
        showTimeView = (TextView) findViewById(R.id.tv_show_time);
        showAddrView = (TextView) findViewById(R.id.tv_show_addr);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        ticketListView = (YouXiListView) findViewById(R.id.lv_tickets);

        voucherValue = (TextView) findViewById(R.id.tv_vouncher_value);
        balanceText = (TextView) findViewById(R.id.tv_remain_2);
        payNum = (TextView) findViewById(R.id.tv_pay_num);
        payButton = (TextView) findViewById(R.id.tv_pay);

        couponLayout = (LinearLayout) findViewById(R.id.llt_coupon);

        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        noteInput = (EditText) findViewById(R.id.et_leave_msg);

        expressView = (TextView) findViewById(R.id.tv_kuaidi); // 快递
        selfPickup = (TextView) findViewById(R.id.tv_self); // 现场取票
        linkPeople = (TextView) findViewById(R.id.tv_link_people); // 联系人
        linkNum = (TextView) findViewById(R.id.tv_link_num); // 联系电话
        addrText = (TextView) findViewById(R.id.tv_addr);

        expressLayout = (RelativeLayout) findViewById(R.id.rlt_kuaidi);
        expressCloseLayout = (RelativeLayout) findViewById(R.id.rlt_kuaidi_close);
        expressOnLayout = (RelativeLayout) findViewById(R.id.rlt_kuaidi_on);
        selfPickLayout = (RelativeLayout) findViewById(R.id.rlt_self);

        // Needs every view above to be bound first, and it also sets the initial checkbox and tab
        // states.
        fillOrderInfo();
        bindClickListeners();
    }

    private void bindClickListeners(){
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
        expressView.setOnClickListener(new TabOneClickListener(this));
        selfPickup.setOnClickListener(new TabTwoClickListener(this));
        expressLayout.setOnClickListener(new AddressClickListener(this));
        balanceText.setOnClickListener(new TicketServiceClickListener(this));
        couponLayout.setOnClickListener(new VoucherClickListener(this));
        payButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Express delivery needs receiverPhone, which is only set when an address is picked. Self
     * pickup needs a name and a phone that are not blank after trimming. The terms flag is checked
     * last, and only then is submitOrder called.
     */
    final void validateOrder(){
        if (deliveryType == 1) {
            if (receiverPhone == null || receiverPhone.equals("")) {
                showToastT("请选择收货地址");
                return;
            }
        }
        else {
            if (nameInput.getText().toString() == null || nameInput.getText().toString().trim().equals("")) {
                showToastT("请填写购票人姓名");
                return;
            }
            if (phoneInput.getText().toString() == null || phoneInput.getText().toString().trim().equals("")) {
                showToastT("请填写购票人电话");
                return;
            }
        }
        if (!agreeService) {
            showToastT("订票服务条款未勾选");
            return;
        }
        else {
            submitOrder();
        }
    }

    final void showPayConfirm(){
        String payValue;
        boolean exceedsBalance;
        // The amount is checked in integer cents. With totalPrice 38000, discount 80 and
        // couponValue 500: 38000*80/100 - 500 + 1000 = 30900, which is compared with balance in
        // cents. The popup text is 304 - 5 + 10 = 309.
        if (deliveryType == 1) {
            payValue = NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 - couponValue / 100.0 + serviceFee/100.0);
            // The comparison is >, so an amount exactly equal to the balance does not count as
            // exceeding it.
            exceedsBalance = totalPrice * discount/100 - couponValue + serviceFee > balance;
        }
        else {
            payValue = NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 - couponValue / 100.0);
            exceedsBalance = totalPrice * discount/100 - couponValue > balance;
        }
        // The popup receives the formatted amount and whether it exceeds the balance, and its
        // confirm button is handled by a listener that holds this activity.
        TicOrderPayPopUtils popUtils = new TicOrderPayPopUtils(OrderConfirmNativeActivity.this, payValue, exceedsBalance);
        popUtils.setOnCertainBtnClickListener(new OrderConfirmPayPopListener(this));
        popUtils.show(getWindow().getDecorView());
    }

    public void createPingxxOrder(String orderId, String channel) {
        if (!NetUtil.hasNet(this)) {
            return;
        }
        ProgressDialogUtil.showProgress(this, "");
        // Here the token travels as a form parameter, not a header, alongside the order id, the
        // payment channel and the currency "cny".
        OkHttpUtils.post()
                .url(WebInterface.createPingxxTicketPayOrder())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("ticketOrderId", orderId)
                .addParams("channel", channel) // 付款渠道
                .addParams("currency", "cny")
                .build()
                .execute(new OrderConfirmPaymentCallback(this));
    }

    private void fillOrderInfo(){
        agreeCheckBox.setChecked(true);
        expressView.setSelected(true);
        selfPickup.setSelected(false);
        // showTime is parsed once, then formatted twice: as the date part and as the time part
        // around the week text.
        Date showDate = DateFormatUtils.toDate(showTime);
        operaName.setText(operaTitle);
        ticketTotalNum.setText(ticketNum + "张");
        showTimeView.setText(DateFormatUtils.format4(showDate) + " " + week + " " + DateFormatUtils.format3(showDate));
        showAddrView.setText(cityName + "-" + venueName);
        // The total line leaves out the service fee. payNum adds it because the express tab is the
        // initial selection.
        totalPriceView.setText("¥" + NumFormatUtils.formatScore(totalPrice/100.0 * discount/100));
        payNum.setText(NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 + serviceFee/100.0)+"元");
        ticketListView.setAdapter(ticketAdapter);
    }

    /**
     * Type 1 shows the express block and type 2 the self-pickup block, and each recomputes payNum
     * with or without the fee. Other values change nothing, and this method does not set
     * deliveryType.
     */
    final void updatePayAmount(int type){
        switch (type){
            case 1:
                expressLayout.setVisibility(View.VISIBLE);
                selfPickLayout.setVisibility(View.GONE);
                payNum.setText(NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 + serviceFee/100.0 - couponValue / 100.0)+"元");
                break;
            case 2:
                expressLayout.setVisibility(View.GONE);
                selfPickLayout.setVisibility(View.VISIBLE);
                payNum.setText(NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 - couponValue / 100.0)+"元");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts at 1, but the REQUEST_PAY branch assigns it on every path before use.
        int result = 1;
        switch (requestCode) {
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    // Assumes data carries a serializable "address" whenever the result is
                    // RESULT_OK.
                    GetReceiveAddressListBean.BodyEntity.ListEntity listEntity = (GetReceiveAddressListBean.BodyEntity.ListEntity) data.getExtras().getSerializable("address");
                    expressOnLayout.setVisibility(View.VISIBLE);
                    expressCloseLayout.setVisibility(View.GONE);
                    receiverName = listEntity.getReceiverName();
                    receiverPhone = listEntity.getPhone();
                    receiverPostCode = listEntity.getPostCode();
                    // Region and street address are joined with no separator. The result is both
                    // displayed and sent as recieverAddress.
                    receiverAddress = listEntity.getRegion() + listEntity.getAddress();
                    linkPeople.setText(receiverName);
                    linkNum.setText(receiverPhone);
                    addrText.setText(receiverAddress);
                }
                break;
            case REQUEST_COUPON:
                if (resultCode == Activity.RESULT_OK) {
                    couponCode = data.getStringExtra("couponCode");
                    couponValue = data.getIntExtra("couponValue", -1);
                    // The cents are kept here: a couponValue of 550 shows as ￥5.5.
                    voucherValue.setText("￥" + NumFormatUtils.formatScore(couponValue/100.0));
                    // Uses the same formulas as updatePayAmount. The extra unary plus before
                    // serviceFee leaves the value unchanged.
                    if(deliveryType == 1)
                        payNum.setText(NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 + +serviceFee/100.0 - couponValue / 100.0)+"元");
                    else
                        payNum.setText(NumFormatUtils.formatScore(totalPrice/100.0 * discount/100 - couponValue / 100.0)+"元");
                }
                break;
            case REQUEST_PAY:
                if (resultCode == RESULT_OK) {
                    String msgResult = data.getExtras().getString("pay_result");
                    LogUtils.d(TAG, msgResult);
                    // "success" maps to 1, "cancel" and "fail" map to 0, and any other string maps
                    // to -1 with the error and extra messages shown. A result other than RESULT_OK
                    // also gives -1.
                    if (msgResult.equals("success")) {
                        result = 1;
                        showToastT("成功");
                    } else if (msgResult.equals("cancel")) {
                        result = 0;
                        showToastT("取消");
                    } else if (msgResult.equals("fail")) {
                        result = 0;
                        showToastT("失败");
                    } else {
                        result = -1;
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                        showToastT(errorMsg + "," + extraMsg);
                    }
                }
                else {
                    result = -1;
                }
                // Runs for every payment result, so this screen always moves on to the order
                // detail after a payment attempt returns.
                toOrderDetail(result);
                break;
        }
    }

    final void toOrderDetail(int msgResult) {
        LogUtils.e(TAG, "toOrderDetail");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        // Moves the current time back eight hours (28,800,000 ms) before formatting it in the
        // default zone, with no zone suffix.
        long time = date.getTime() - 28800000;
        date.setTime(time);
        String dateTime = format.format(date);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("OrderId", orderId + "");
        intent.putExtra("ordertime", dateTime);
        // The price is sent in cents with the same formula as the pay amount. For example, 38000
        // at 80 with a 500 coupon gives 30400 + 1000 - 500 = 30900 for express.
        if (deliveryType == 1)
            intent.putExtra("price", totalPrice * discount/100 + serviceFee - couponValue);
        else
            intent.putExtra("price", totalPrice * discount/100 - couponValue);
        intent.putExtra("orderstate", msgResult);
        intent.putExtra("from", "OrderConfirmActivity");
        startActivity(intent);
        // Reports RESULT_OK to the caller whatever the payment outcome, then closes this screen.
        this.setResult(RESULT_OK);
        finish();
    }

    private void initTitleBar(){
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("订单支付");
        titleLeft.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * For two tickets this yields
     * [{"ticketId":12,"purchaseCount":2},{"ticketId":15,"purchaseCount":1}], and an empty list
     * yields []. Each value is appended as is, without quoting.
     */
    private String buildTicketsJson(){
        StringBuilder ticketsBuilder = new StringBuilder();
        ticketsBuilder.append("[");
        for (int i = 0; i < ticketList.size(); i++) {
            if (i != 0)
                ticketsBuilder.append(",");
            ticketsBuilder.append("{");
            ticketsBuilder.append("\"ticketId\":");
            ticketsBuilder.append(ticketList.get(i).getTicketId());
            ticketsBuilder.append(",");
            ticketsBuilder.append("\"purchaseCount\":");
            ticketsBuilder.append(ticketList.get(i).getBuyNum());
            ticketsBuilder.append("}");
        }
        ticketsBuilder.append("]");
        return ticketsBuilder.toString();
    }

    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The coupon code is sent only when one was picked and it is not empty.
        if (couponCode != null && !couponCode.equals("")) {
            params.put("coupons", couponCode);
        }
        params.put("USER-TOKEN", Utils.getUsrToken());
        params.put("note", noteInput.getText().toString().trim());
        // Both branches put "3", so expressId does not depend on expressList.
        if (expressList != null && expressList.getBody().getList() != null && expressList.getBody().getList().size() > 0)
            params.put("expressId", "3");
        else
            params.put("expressId", "3");
        params.put("invoiceType", "0"); // 发票
        params.put("deliveryTime","1");
        params.put("deliveryType",deliveryType+"");
        // Express sends the four fields stored from the picked address. Self pickup sends the
        // untrimmed name and phone, with no address or postcode.
        if (deliveryType == 1) {
            params.put("recieverAddress", receiverAddress); // 收货地址
            params.put("recieverName", receiverName); // 收货人姓名
            params.put("recieverPhone", receiverPhone); // 收货人手机
            params.put("recieverPostCode", receiverPostCode); // 邮编
        }
        else {
            params.put("recieverName", nameInput.getText().toString()); // 收货人
            params.put("recieverPhone", phoneInput.getText().toString()); // 收货人手机
        }
        params.put("vipType", Utils.getVipType() + ""); // vip类型
        params.put("tickets", buildTicketsJson());
        return params;
    }

    /**
     * Only called from validateOrder, after all its checks pass. It stops silently without a
     * network.
     */
    private void submitOrder() {
        if (!NetUtil.hasNet(this)) {
            return;
        }
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post()
                .url(WebInterface.createTicketOrder())
                .params(buildOrderParams())
                .build()
                .execute(new CreateOrderCallback(this));
    }

    final void showPasswordInput(){
        // The forget-password listener is attached before the keyboard is shown, and the finish
        // listener on its password box afterwards. Both receive this activity.
        keyBoardUtils.setOnForgetPswListener(new KeyBoardForgetListener(this));
        keyBoardUtils.showKeyBoards();
        keyBoardUtils.getSecPasswordBox().setPasswordFinishListener(new PasswordFinishListener(this));
    }

    // 验证支付密码
    final void validatePayPassword(String payPass){
        // Unlike the other requests, this one has no network check and no progress dialog.
        OkHttpUtils.post().url(WebInterface.validatePayPassword())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("PayPassword", payPass)
                .build()
                .execute(new OrderConfirmCallback(this));
    }

    final void createChargePayOrder(String orderId) {
        if(!NetUtil.hasNet(this)) {
            return;
        }
        ProgressDialogUtil.showProgress(this, "");
        // Asks the server for a charge payment order for the given order id. payWithCharge then
        // takes a payment order id.
        OkHttpUtils.post()
                .url(WebInterface.createUserChargePayOrder())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("orderId", orderId)
                .build()
                .execute(new CreateOrderCallback2(this));
    }

    final void payWithCharge(String payOrderId) {
        if (!NetUtil.hasNet(this)) {
            return;
        }
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post().url(WebInterface.useChargePay())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("payOrderId", payOrderId)
                .build()
                .execute(new ChargePayCallback(this));
    }

    private void loadUserCharge(String token) {
        // Unlike the other requests, there is no network check here, so the dialog is shown even
        // when offline.
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.get().url(WebInterface.getUserCharge())
                .addHeader("USER-TOKEN", token)
                .build()
                .execute(new UserChargeCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes the screen without setting a
        // result.
        super.onBackPressed();
    }

}
