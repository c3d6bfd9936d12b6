/*
 * Shows one ticket order in a WebView and, while the order is unpaid, runs a 900-second payment
 * countdown with pay and cancel controls. onCreate reads the intent in initData before initView,
 * so orderState, price, restSeconds and the order URL are set before any view reads them. An
 * unpaid order with time left starts a once-per-second Timer task and a user-charge request. An
 * unpaid order whose time is already up, or a countdown that reaches 00:00, sends a cancel
 * request. Pay requests are built here and answered by separate callback classes; onActivityResult
 * handles the pay channel's result.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.KeyBoardUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.TicOrderPayPopUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

import java.util.Date;
import java.util.Timer;

public class OrderDetailActivity extends BaseActivity {

    TextView titleRightText;
    TextView titleText;
    TextView restTimeText;
    WebView webView;
    LinearLayout bottomLayout;
    KeyBoardUtils keyBoard;

    /**
     * Created only for an unpaid order with time left, and set back to null when the countdown
     * ends, payment succeeds, or the screen finishes or is destroyed, so non-null means the
     * countdown is running.
     */
    Timer countdownTimer;
    /**
     * initData appends the order id and the user token to this base, and the same full URL is
     * loaded again after a successful payment.
     */
    String orderUrl = WebInterface.webUrl_pre + "order_details.html?orderId=";
    String orderId;

    /**
     * initData replaces this ten-minute default with the time left in the payment window, worked
     * out from the intent's order time.
     */
    long restSeconds = 60*10;//剩余秒数
    /**
     * -1：未定义，0：未付款
     * */
    private int orderState = -1;
    /**
     * Amount in hundredths of a yuan, read from the "price" extra; it is divided by 100.0 for
     * display, so 1500 becomes 15.0 before formatting.
     */
    private int price = 0;
    private String from = "";

    private TextView titleLeftText;
    private TextView payNumText;
    private TextView payText;

    String orderDetailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // initData must run first: initTitleBar and initView pick titles and visibility from
        // orderState and restSeconds, and initWebView loads orderUrl, all of which initData sets.
        initData();
        initView();
    }

    private void initView(){
        initTitleBar();

        bottomLayout= (LinearLayout) findViewById(R.id.rlt_bottom);
        payNumText= (TextView) findViewById(R.id.tv_pay_num);
        payText= (TextView) findViewById(R.id.tv_pay);

        // The keyboard is bound to the root layout of this screen and is used later by
        // showPasswordInput.
        keyBoard=new KeyBoardUtils(this,R.id.llt_order_detail);

        initWebView();

        payNumText.setText(NumFormatUtils.formatScore(price/100.0) + "元");
        payText.setOnClickListener(new OrderDetailClickListener(this));
        // The pay bar and the cancel button stay visible only for an unpaid order (state 0) with
        // time left; any other order shows just the page.
        if(orderState != 0 || restSeconds <= 0) {
            bottomLayout.setVisibility(View.GONE);
            titleRightText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the payment pop-up with the amount in yuan and a flag saying whether payment is
     * allowed; for example, price 1500 with minPayPrice 1000 passes 15.0 and true, while price 800
     * passes false. The confirm button goes to OrderDetailPayPopListener.
     */
    final void showPayPop() {
        String yuan = NumFormatUtils.formatScore(price /100.0);
        // minPayPrice starts at 0, so until it is changed any positive price can pay.
        boolean canPay = price > minPayPrice;
        TicOrderPayPopUtils payPop = new TicOrderPayPopUtils(this, yuan, canPay);
        payPop.setOnCertainBtnClickListener(new OrderDetailPayPopListener(this));
        payPop.show(getWindow().getDecorView());
    }

    private void initWebView(){
        webView= (WebView) findViewById(R.id.webView);
        // Settings are applied before loadUrl, so the first page load already runs with JavaScript
        // and DOM storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);                                                //设置支持javasrcipt脚本
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check; compatibility mode
        // lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);                                      //按缓存规则加载资源
        webView.getSettings().setLoadsImagesAutomatically(true);                                       //自动加载图片
        webView.getSettings().setAllowFileAccess(true);                                                 //允许访问本地文件
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);               //加载WebView页面时，自适应页面大小
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.loadUrl(orderUrl);
        webView.setWebChromeClient(new OrderDetailWebChromeClient(this));
        webView.setWebViewClient(new OrderDetailWebViewClient(this));

    }

    private void initTitleBar(){
        titleLeftText= (TextView) findViewById(R.id.tv_title_left);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        restTimeText = (TextView) findViewById(R.id.tv_rest_time);
        titleText = (TextView) findViewById(R.id.tv_title);

        // Same test as in initView: the countdown title only for an unpaid order with time left,
        // otherwise the order-detail title and no timer text.
        if(orderState == 0 && restSeconds > 0)
            titleText.setText("支付倒计时");
        else {
            titleText.setText("订单详情");//非未支付状态
            restTimeText.setVisibility(View.GONE);
        }
        titleLeftText.setVisibility(View.VISIBLE);

        titleLeftText.setOnClickListener(new OrderDetailRefreshClickListener(this));
        titleRightText.setText("取消订单");
        titleRightText.setOnClickListener(new OrderDetailPayClickListener(this));

    }

    final void showToast(String info){
        Toast.makeText(this,info,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack to finish, whose override also stops the countdown timer.
        goBack();
    }

    private void initData(){
        if(null!=getIntent()){
            from = getIntent().getStringExtra("from");
            orderId=getIntent().getStringExtra("OrderId");
            price = getIntent().getIntExtra("price", 0);
            orderUrl += orderId;
            orderUrl += "&userToken=" + Utils.getUsrToken();
            // 日志中不输出用户令牌
            LogUtils.e("OrderDetailActivity", orderUrl.substring(0, orderUrl.indexOf("&userToken=")));
            LogUtils.e("OrderDetailActivity", "price:" + price);
            orderState = getIntent().getIntExtra("orderstate", 0);
        }

        if(getIntent() != null) {
            String strOrderTimeDate = getIntent().getStringExtra("ordertime");
            Date orderDate = Utils.toDate(strOrderTimeDate);
            //下单后15分钟内可支付，时间差中扣除8小时时差

            java.util.Date dateNow = new java.util.Date(System.currentTimeMillis());
            LogUtils.e("OrderDetailActivity", strOrderTimeDate);
            LogUtils.e("OrderDetailActivity", "orderDate：" + orderDate + "；dateNow：" + dateNow);
            // Time left is 900 seconds minus the time since the order, after taking 28800000 ms
            // off the raw difference. Example: a raw difference of 29100000 ms gives (900000 -
            // 300000) / 1000 = 600 seconds, and any raw difference of 29700000 ms or more gives
            // zero or less.
            restSeconds = (900 * 1000 - (dateNow.getTime() - orderDate.getTime() - 28800000))/1000;
            LogUtils.e("OrderDetailActivity", "restSecond--" + restSeconds);

            // An unpaid order whose window has already passed is cancelled at once, and the
            // countdown below is not started.
            if(orderState == 0 && restSeconds <= 0) {
                cancelOrder(orderId);
            }
        }

        if(orderState == 0 && restSeconds > 0) {
            //倒计时
            countdownTimer = new Timer();
            CountdownTask task = new CountdownTask(this);
            // With delay 0 and period 1000 ms, the task runs at once and then every second on the
            // Timer's own thread.
            countdownTimer.schedule(task, 0, 1000);
            // The user's charge is only fetched for a payable order; OrderDetailUserChargeCallback
            // receives the reply.
            loadUserCharge(Utils.getUsrToken());

        }
    }

    /**
     * Splits restSeconds into minutes and seconds and shows them as mm:ss; for example, 605 gives
     * 10 and 5, shown as "10:05".
     */
    final void updateCountdown(){
        long SecOfMinute;
        long minuteOfHour;
        minuteOfHour=restSeconds/60;
        SecOfMinute=restSeconds%60;

        // At exactly 0:00 the timer is cancelled and nulled, the title switches back, and a
        // timeout cancel is sent; the code below still writes "00:00" into the now hidden view.
        if(0== minuteOfHour&&0==SecOfMinute){
            countdownTimer.cancel();
            countdownTimer=null;
            titleText.setText("订单详情");
            restTimeText.setVisibility(View.GONE);

            cancelOrder(orderId);
        }

        String showMinute,showSeconds;
        // Only values 0 through 9 get a leading zero; 10 and above, and negatives, are printed as
        // they are.
        if(minuteOfHour<0||minuteOfHour>9){
            showMinute = String.format("%d",minuteOfHour);
        }else{
            showMinute = String.format("0%d", minuteOfHour);
        }
        if(SecOfMinute<0||SecOfMinute>9){
            showSeconds= String.format("%d",SecOfMinute);
        }else{
            showSeconds= String.format("0%d", SecOfMinute);
        }
        restTimeText.setText(String.format("%s:%s", showMinute, showSeconds));
    }


    /**
     * Sends the cancel request with the order id and the reason "支付超时", and CancelOrderCallback2
     * gets the reply; with no network it does nothing and shows nothing.
     */
    final void cancelOrder(String id){
        if(NetUtil.hasNet(this)){
            OkHttpUtils.get().url(WebInterface.cancelTicketOrder())
                    .addHeader("USER-TOKEN",Utils.getUsrToken())
                    .addParams("ticketOrderId",id)
                    .addParams("reason","支付超时")
                    .build()
                    .execute(new CancelOrderCallback2(this));
        }
    }

    @Override
    public void finish() {
        // finish and onDestroy both stop the timer; the null check makes whichever runs second
        // skip it, and the null also tells onActivityResult that the countdown has already
        // stopped.
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
        super.onDestroy();
    }
    // 显示支付密码输入框
    final void showPasswordInput(String orderId) {
        // Both listeners are set each time the keyboard opens; the password listener carries
        // orderId, so the entered password is passed on with this order's id.
        keyBoard.setOnForgetPswListener(new OrderDetailForgetPswListener(this));
        keyBoard.showKeyBoards();
        keyBoard.getSecPasswordBox().setPasswordFinishListener(
                new OrderDetailPasswordListener(this, orderId));
    }
    //验证密码
    final void verifyPayPassword(final String passwordInput, final String orderId) {
        // Only forwards to postValidatePassword with the same arguments.
        postValidatePassword(passwordInput, orderId);
    }

    private void postValidatePassword(final String passwordInput, final String orderId) {

        PostFormBuilder builder= OkHttpUtils.post().url(WebInterface.validatePayPassword());
        // Here the token is a form field named USER-TOKEN, taken from the stored USERINFO user,
        // while cancelOrder and loadUserCharge send it as a header; CancelOrderCallback receives
        // the reply along with the order id.
        builder.addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                .addParams("PayPassword",passwordInput)
                .build().execute(
                new CancelOrderCallback(this, orderId));
    }

    /**
     * Requests a charge pay order for this order id, and OrderDetailPayOrderCallback gets the
     * reply; the progress dialog opens only when there is a network, so an offline call neither
     * opens a dialog nor sends anything.
     */
    final void createChargeOrder(String orderId) {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");

            PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.createUserChargePayOrder());
            builder.addParams("USER-TOKEN", Utils.getUsrToken())
                   .addParams("orderId", orderId)
                   .build()
                   .execute(new OrderDetailPayOrderCallback(this));
        }
    }

    /**
     * Pays the given payOrderId from the user's charge, with the token taken from the stored
     * USERINFO user; ChargeStatusCallback handles the reply, and nothing happens offline.
     */
    final void useCharge(String payOrderId) {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");

            PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.useChargePay());
            builder.addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                    .addParams("payOrderId", payOrderId)
                    .build()
                    .execute(new ChargeStatusCallback(this));
        }
    }

    /**
     * Asks the server for a pay order for ticketOrderId on the given channel in currency "cny";
     * OrderDetailPaymentCallback handles the reply, and nothing happens offline.
     */
    final void createPingxxPay(String orderId, String channel) {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");

            PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.createPingxxTicketPayOrder());
            builder.addParams("USER-TOKEN", Utils.getUsrToken())
                    .addParams("ticketOrderId", orderId)
                    .addParams("channel", channel)
                    .addParams("currency", "cny")
                    .build()
                    .execute(new OrderDetailPaymentCallback(this));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the return from the pay channel, is handled; any other code goes
        // only to super.
        switch (requestCode) {
            case 1:// 支付通道跳转过来
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    LogUtils.d("OrderDetailActivity", result);

                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * 其他      - 显示错误信息
                     */
                    if (result.equals("success")) {

                        // The countdown may already have stopped, so the timer is cancelled and
                        // the title reset only while it is still set.
                        if(countdownTimer != null){
                            countdownTimer.cancel();
                            countdownTimer = null;
                            titleText.setText("订单详情");
                            restTimeText.setVisibility(View.GONE);
                        }
                        //支付成功后隐藏底部
                        bottomLayout.setVisibility(View.GONE);
                        titleRightText.setVisibility(View.INVISIBLE);

                        // The order page is reloaded from the same URL, so its content is fetched
                        // again after the payment.
                        webView.loadUrl(orderUrl);
                        showToast("成功");
                    }else if(result.equals("cancel")){
                        showToast("取消");
                    }else if(result.equals("fail"))
                        showToast("失败");
                    else
                        showToast(data.getExtras().getString("error_msg")+","+data.getExtras().getString("extra_msg"));
                }
                break;
        }
    }

    final void goBack() {
        finish();
    }

    /**
     * Package-private, so classes in this package can change it; showPayPop compares price against
     * it.
     */
    int minPayPrice = 0;
    private void loadUserCharge(final String userToken) {
        // Unlike the pay requests, this opens the progress dialog without a network check.
        ProgressDialogUtil.showProgress(OrderDetailActivity.this, "");
        OkHttpUtils.get().url(WebInterface.getUserCharge())
                .addHeader("USER-TOKEN", userToken)
                .build()
                .execute(new OrderDetailUserChargeCallback(this));
    }

    /**
     * Created with the other field initialisers when the activity object is constructed, bound to
     * this activity through OrderDetailHandler.
     */
    Handler handler = new OrderDetailHandler(this);
}
