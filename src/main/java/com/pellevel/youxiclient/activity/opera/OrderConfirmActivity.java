package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.event.OnOrderStateChangeEvent;
import com.pellevel.youxiclient.module.funguide.GeneralH5Activity;
import com.pellevel.youxiclient.module.me.ReceiveAddressManageActivity;
import com.pellevel.youxiclient.module.savemember.VouncherActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.KeyBoardUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class OrderConfirmActivity extends BaseActivity {
    private static final String TAG = "OrderConfirmActivity";
    /**
     * Delivery method taken from the "kuaidi" parameter of the address link; once non-empty it is
     * appended to every reload built in onActivityResult.
     */
    private String expressCompany = "";//配送方式
    /**
     * Request code for the coupon screen; it must differ from 0x00 (address) and 1 (payment
     * result), because onActivityResult tests all three in the same pass.
     */
    private final int couponRequestCode = 1638;//从V券界面返回
    private String couponCode = "";//V券优惠码
    /**
     * -1 means no coupon has been chosen yet, and it is also the fallback when the returned intent
     * has no "couponValue".
     */
    private int couponValue = -1;//V券金额
    String orderId;//订单Id
    /**
     * Changes only when the pay link's totalPrice parses as an int; otherwise it keeps its
     * previous value, 0 at first, and is forwarded as "price" to the order detail screen.
     */
    int totalPrice;//订单总价 x100
    private String receiverName = "";//收件人姓名
    private String receiverPhone = "";//收件人电话
    private String postCode = "";//邮政编码
    /**
     * Region and street joined with no separator; it stays empty until an address is picked, and
     * that emptiness decides which URL the coupon branch builds.
     */
    private String receiverAddress = "";//收件人地址
    private TextView titleLeftView;
    private TextView titleView;
    private TextView titleRightView;
    /**
     * Start page address from the launching intent; every reload appends parameters to it with
     * '&', and goBack treats any page whose address starts with it as the first page.
     */
    private String url;
    WebView webView;
    /**
     * goBack compares this with the start url and the coupon page prefix to choose between
     * finishing and stepping back in page history.
     */
    String currentUrl;
    KeyBoardUtils keyBoard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        // Built before the views with this screen's root layout id; showPayPasswordInput uses it
        // to show the password keyboard.
        keyBoard = new KeyBoardUtils(this,R.id.llt_confirm_order);
        // Must run before initViews, because initWebView loads this.url at once.
        readIntentUrl();
        initViews();

    }

    private void initViews() {
        initTitleBar();
        initWebView();
    }

    private void initWebView() {
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // when nothing is cached.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setNeedInitialFocus(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);

        this.webView.loadUrl(this.url);
        // Both clients are built with this activity, which gives them its public shouldOverrideUrl
        // and its package-visible methods.
        this.webView.setWebChromeClient(new OrderConfirmChromeClient(this));
        this.webView.setWebViewClient(new OrderConfirmWebViewClient(this));

    }

    /** 标题栏 */
    private void initTitleBar() {
        this.titleLeftView = findViewById(R.id.tv_title_left);
        this.titleRightView = findViewById(R.id.tv_title_right);
        this.titleView = findViewById(R.id.tv_title);
        this.titleView.setText("订单确认");
        this.titleLeftView.setVisibility(View.VISIBLE);
        // The system back key reaches goBack through onBackPressed below.
        this.titleLeftView.setOnClickListener(new OrderConfirmBackListener(this));
    }


    final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void readIntentUrl() {
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("url");
            LogUtils.e(TAG, this.url);
        }
    }

    /** url跳转监听
     * @param url 网页中将要打开的地址 */
    public boolean shouldOverrideUrl(String url) {
        // Returns true when the link is handled here, or when it is empty or about:blank, which
        // are swallowed; false lets the web view load it. The branches are tested in order, and
        // only the coupon page check does not return, so a coupons.html address sets the title and
        // then falls through to return false.
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
            //选择地址
            if (url.startsWith("youxi://jump?page=take_address")) {//选择收货地址界面
                // The "kuaidi" value is saved before the address list opens so it can be sent
                // again with the chosen address, which returns under request code 0x00.
                Map<?, ?> result = Utils.handleUrlParams(url);
                expressCompany = (String) result.get("kuaidi");
                startActivityForResult(new Intent(OrderConfirmActivity.this, ReceiveAddressManageActivity.class), 0x00);
                return true;
            }

            //条款设置
            else if (url.startsWith("youxi://jump?page=webview")) {
                Map<?, ?> result = Utils.handleUrlParams(url);
                Intent to = new Intent(OrderConfirmActivity.this, GeneralH5Activity.class);
                // The "url" parameter is a path relative to WebInterface.webUrl_pre; for example,
                // url=terms.html opens webUrl_pre + "terms.html".
                to.putExtra("url", WebInterface.webUrl_pre + (String) result.get("url"));
                to.putExtra("title", "订票服务条款");
                startActivity(to);
                return true;
            }

            //V券
            if (url.startsWith(WebInterface.webUrl_pre + "coupons.html")) {
                titleView.setText("优惠券");
            }
            if (url.startsWith("youxi://jump?page=creat_order")) {//确认支付
                LogUtils.e("OrderConfirmActivityurl", url);
                Map<?, ?> result = Utils.handleUrlParams(url);
                // Kept in the field because the payment result handler later passes it to the
                // order detail screen.
                orderId = (String) result.get("orderId");
                String totalPrice = (String) result.get("totalPrice");
                String payWay = (String) result.get("payWay");
                try {
                    // For example, totalPrice=12800 stores 12800; a missing or non-numeric value
                    // throws, the exception is ignored and the old value stays. The raw string
                    // still goes to startPayment.
                    this.totalPrice = Integer.parseInt(totalPrice);
                } catch (Exception e) {
                }
                startPayment(orderId, totalPrice, payWay);
                return true;
            }
            else if (url.startsWith("youxi://jump?page=coupons")) {//跳转到优惠券
                Map<?, ?> params = Utils.handleUrlParams(url);
                String ticketTotalPrice = (String) params.get("ticketTotalPrice");
                // Stays -1 when ticketTotalPrice is missing or is not an int.
                int limit = -1;
                try {
                    limit = Integer.parseInt(ticketTotalPrice);
                } catch (Exception e) {
                }
                Intent intent = new Intent(OrderConfirmActivity.this, VouncherActivity.class);
                intent.putExtra("limit", limit);
                intent.putExtra("fromMe", false);
                // The chosen coupon comes back to onActivityResult under couponRequestCode.
                startActivityForResult(intent, couponRequestCode);
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    private void startPayment(String orderId, String totalPrice, String payWay) {
        // Posted before the network check, so subscribers hear of a state change even when no
        // payment request follows.
        BusProvider.getInstance().post(new OnOrderStateChangeEvent());
        //进行支付操作
        if (!NetUtil.hasNet(this)) {
            // With no network nothing is sent, and no message is shown here.
            return;
        }

        int payWay1;
        try {
            payWay1 = Integer.parseInt(payWay);
        } catch (Exception e) {
            // A missing or non-numeric payWay falls back to 0, which is the balance pay password
            // path.
            payWay1 = 0;
        }
        // Maps payWay to the channel string sent to the server: 1 is "alipay", 2 is "wx", 3 is
        // "upacp" and 4 is "cmb_wallet"; any other number does nothing. For example, payWay "2"
        // without the checked app package installed shows the install toast and sends no request.
        switch (payWay1) {
            case 0://0:余额支付
                showPayPasswordInput(orderId);
                break;
            case 1://1:支付宝支付
                if (Utils.isWeixinAvilible(this, "com.eg.android.AlipayGphone")) {
                    //用Ping++支付
                    createPingxxTicketPayOrder(orderId, "alipay");
                } else {
                    createPingxxTicketPayOrder(orderId, "alipay");
                }
                break;
            case 2://2:微信支付
                if (Utils.isWeixinAvilible(this, "com.tencent.mm")) {
                    //用Ping++支付
                    createPingxxTicketPayOrder(orderId, "wx");
                } else {
                    showToast("请安装微信客户端！");
                }
                break;
            case 3://3:银联支付
                //用Ping++支付
                createPingxxTicketPayOrder(orderId, "upacp");
                break;
            case 4:
                //用Ping++支付
                createPingxxTicketPayOrder(orderId, "cmb_wallet");
                break;
            default:
                break;
        }
    }

    private void showPayPasswordInput(final String orderId) {
        //输入支付密码
        keyBoard.setOnForgetPswListener(new ForgetPasswordListener(this));
        // The finish listener is attached after the keyboard is shown and is built with orderId;
        // verifyPayPassword takes that same password and order id pair.
        keyBoard.showKeyBoards();
        keyBoard.getSecPasswordBox().setPasswordFinishListener(new PayPasswordFinishListener(this,orderId));
    }

    /**
     * Package-visible entry point that hands the entered password and the order id to
     * validatePayPassword.
     */
    final void verifyPayPassword(String payPassword, String orderId) {
       validatePayPassword(payPassword, orderId);
    }

    /**
     * 校验支付密码
     */
    private void validatePayPassword(String pw, final String orderId) {
        // Sends the current user's token from the "USERINFO" preferences and the password as form
        // parameters; a callback built with this activity and orderId handles the reply.
        OkHttpUtils
                .post()
                .url(WebInterface.validatePayPassword())
                .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                .addParams("PayPassword", pw)
                .build()
                .execute(new ValidatePasswordCallback(this,orderId));
    }

    final void createChargePayOrder(String orderId) {
        // Runs only with a network: shows a progress dialog, then asks the server to create a
        // charge pay order for orderId. The token here comes from Utils.getUsrToken, not from the
        // "USERINFO" preferences.
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");

            OkHttpUtils
                    .post()
                    .url(WebInterface.createUserChargePayOrder())
                    .addParams("USER-TOKEN", Utils.getUsrToken())
                    .addParams("orderId", orderId)
                    .build()
                    .execute(new ChargePayOrderCallback(this));
        }
    }


    final void useChargePay(String payOrderId) {
        // Same pattern as createChargePayOrder, but it pays an existing pay order by payOrderId;
        // offline it returns silently.
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");

            OkHttpUtils
                    .post()
                    .url(WebInterface.useChargePay())
                    .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                    .addParams("payOrderId", payOrderId)
                    .build()
                    .execute(new UseChargePayCallback(this));
        }
    }

    /** 创建Ping++支付的票务订单 */
    public void createPingxxTicketPayOrder(String ticketOrderId, String channel) {
        // Asks for a pay order for the ticket order on the given channel, always in "cny"; the
        // progress dialog is shown before the request, and nothing happens offline.
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils
                    .post()
                    .url(WebInterface.createPingxxTicketPayOrder())
                    .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                    .addParams("ticketOrderId", ticketOrderId)
                    .addParams("channel", channel)
                    .addParams("currency", "cny")
                    .build()
                    .execute(new TicketPayOrderCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择优惠券界面返回
         */
        if (requestCode == couponRequestCode && resultCode == RESULT_OK) {
            couponCode = data.getStringExtra("couponCode");
            couponValue = data.getIntExtra("couponValue", -1);
            LogUtils.e(TAG, "couponCode:" + couponCode + ",couponValue:" + couponValue);
            if (!Utils.isNullOrEmpty(expressCompany)) {
                if (Utils.isNullOrEmpty(receiverAddress)) {
                    webView.loadUrl(url + "&kuaidi=" + expressCompany + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                } else {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode + "&kuaidi=" + expressCompany + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                }
            } else {
                if (Utils.isNullOrEmpty(receiverAddress)) {
                    webView.loadUrl(url + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                } else {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                }
            }
        }
        /**
         * 选择收货地址界面返回
         */
        if (requestCode == 0x00 && resultCode == RESULT_OK) {
            // The chosen address arrives as a Serializable under the "address" extra.
            GetReceiveAddressListBean.BodyEntity.ListEntity address = (GetReceiveAddressListBean.BodyEntity.ListEntity) data.getExtras().getSerializable("address");
            receiverName = address.getReceiverName();
            receiverPhone = address.getPhone();
            postCode = address.getPostCode();
            receiverAddress = address.getRegion() + address.getAddress();
            LogUtils.e(TAG, receiverName + receiverPhone + receiverAddress + postCode);
            // Mirrors the coupon branch: the address is always sent, and the delivery method and
            // coupon are added when already chosen, so neither reload drops the other choice.
            if (!Utils.isNullOrEmpty(expressCompany)) {
                if (Utils.isNullOrEmpty(couponCode)) {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode + "&kuaidi=" + expressCompany);
                } else {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode + "&kuaidi=" + expressCompany + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                }
            } else {
                if (Utils.isNullOrEmpty(couponCode)) {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode);
                } else {
                    webView.loadUrl(url + "&recieverName=" + Utils.decodeSpecialChar(receiverName) + "&recieverPhone=" + Utils.decodeSpecialChar(receiverPhone) + "&recieverAddress=" + Utils.decodeSpecialChar(receiverAddress) + "&postCode=" + postCode + "&couponCode=" + couponCode + "&couponValue=" + couponValue);
                }
            }
        }
        //支付宝、银联、微信支付结果
        switch (requestCode) {
            // Request code 1 carries the payment result in "pay_result". resultStatus ends as 1
            // for "success" and 0 for "cancel" or "fail". It ends as -1 for any other value, or
            // when resultCode is not RESULT_OK.
            case 1:
                int resultStatus = 0;
                if (resultCode == RESULT_OK) {//支付页面返回处理
                    String result = data.getExtras().getString("pay_result");
                    /**
                     * 通过返回的code判断支付状态 返回的code 成功为success，失败为fail,取消为cancel
                     */
                    LogUtils.d(TAG, result);
                    if (result.equals("success")) {
                        // 支付成功
                        showToast("成功");
                        resultStatus = 1;
                    } else if (result.equals("cancel")) {
                        // 支付取消
                        showToast("取消");
                    } else if (result.equals("fail")) {
                        // 支付失败
                        showToast("失败");
                        resultStatus = 0;
                    } else
                    {
                        // For an unrecognized result the toast joins "error_msg" and "extra_msg"
                        // with a comma.
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        errorMsg += "," + data.getExtras().getString("extra_msg"); // 错误信息
                        resultStatus = -1;
                        showToast(errorMsg);
                    }
                } else {
                    resultStatus = -1;
                }
                // Subtracts 1000*60*60*8 = 28,800,000 ms, eight hours, from now before formatting
                // in the device zone; for example, 20:00 becomes "…T12:00:00".
                long ordertime = new Date(System.currentTimeMillis()).getTime() - 1000 * 60 * 60 * 8;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String orderTimeStr = df.format(new Date(ordertime));
                LogUtils.e(TAG, orderTimeStr);
                if (!Utils.isNullOrEmpty(orderId)) {
                    LogUtils.e(TAG, orderId);
                }

                final Intent orderDetailIntent = new Intent(OrderConfirmActivity.this, OrderDetailActivity.class);
                // Concatenating with "" turns a null id into the string "null" instead of passing
                // null.
                orderDetailIntent.putExtra("OrderId", "" + orderId);
                orderDetailIntent.putExtra("ordertime", orderTimeStr);
                orderDetailIntent.putExtra("orderstate", resultStatus);
                orderDetailIntent.putExtra("price", totalPrice);
                orderDetailIntent.putExtra("from", TAG);
                startActivity(orderDetailIntent);
                // SelectGoodsActivity, which starts this screen with request code 564, finishes
                // itself on this RESULT_OK, so both screens close together.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    final void goBack() {
        // On the start page the screen closes instead of stepping back in page history.
        if (this.currentUrl.startsWith(this.url)) {//已回到初始页面
            finish();
        } else if (this.currentUrl.startsWith(WebInterface.webUrl_pre + "coupons.html")) {
            // Leaving the coupon page restores the title, and the page's own history does the
            // navigation.
            this.titleView.setText("订单确认");
            webView.loadUrl("javascript:history.go(-1)");
        } else {
            // Other pages step back through the page's own history via JavaScript.
            webView.loadUrl("javascript:history.go(-1)");
        }
    }
}
