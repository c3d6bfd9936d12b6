/*
 * Lets the user pick one of four payment types for a ticket order and starts payment for the
 * "orderId" extra of the launching Intent. Radio clicks in onClick store a type code in
 * selectedPayType. The confirm button passes that code to startPay. startPay either posts a
 * pay-order request through createTicketPayOrder with a channel string, offers a plugin download
 * dialog, or, for the balance type, sends a password-existence request and opens the on-screen
 * keyboard. A payment result with request code 1 arrives in onActivityResult, where "success" sets
 * result 2001 and finishes. Cancel and back share onBackPressed, which closes the keyboard popup
 * first if it is showing.
 */
package com.pellevel.youxiclient.module.Order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 门票订单 支付Activity
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag="OrderPayActivity";
    private TextView cancelPayText; //取消支付
    private TextView certainPayText; //确认支付
    private RadioButton alipayRadio; //支付宝选择
    private RadioButton wechatRadio; //微信支付选择
    private RadioButton unionPayRadio; //银联支付选择
    private RadioButton savePayRadio; //余额支付选择
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView titleLeftText;
    private TextView titleRightText;
    private ImageView titleLeftImage;

    /**
     * One-element array holding the chosen type: 0 until a radio is clicked, then 1 (alipayRadio),
     * 2 (wechatRadio), 3 (unionPayRadio) or 4 (savePayRadio).
     */
    private int[] selectedPayType = new int[]{0}; //选择支付类型
    /**
     * Created in initPayViews. It must exist before onBackPressed or showPasswordInput run,
     * because both call into it without a null check on the field.
     */
    KeyBoardUtils keyBoardUtils; // 键盘

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initTitleBar and initPayViews, since their findViewById
        // lookups search this content view.
        setContentView(R.layout.dialog_pay_type_select);

        initTitleBar();
        initPayViews();

    }

    private void initTitleBar(){
        titleLayout=(LinearLayout)findViewById(R.id.pay_title);
        titleText=(TextView) titleLayout.findViewById(R.id.tv_title_text);
        titleLeftText=(TextView) titleLayout.findViewById(R.id.tv_title_left);
        titleRightText=(TextView) titleLayout.findViewById(R.id.tv_title_right);
        titleLeftImage=(ImageView)titleLayout.findViewById(R.id.img_title_left);

        titleLeftImage.setVisibility(View.VISIBLE);
        // The title back arrow is handed to LeftImageClickListener together with this activity.
        titleLeftImage.setOnClickListener(new LeftImageClickListener(OrderPayActivity.this));

        titleText.setText("选择支付方式");
    }

    /**
     *  初始化支付相关按钮
     */
    private void initPayViews(){
        cancelPayText=(TextView)findViewById(R.id.tv_cancel_pay);
        certainPayText=(TextView)findViewById(R.id.tv_certain_pay);
        alipayRadio=(RadioButton)findViewById(R.id.rb_zhifubao);
        wechatRadio=(RadioButton)findViewById(R.id.rb_wechat);
        unionPayRadio=(RadioButton)findViewById(R.id.rb_yinian);
        savePayRadio=(RadioButton)findViewById(R.id.rb_save);
        // Binds the keyboard helper to the llt_order_pay view id of this layout.
        keyBoardUtils=new KeyBoardUtils(this,R.id.llt_order_pay);

        cancelPayText.setOnClickListener(this);

        certainPayText.setOnClickListener(this);
        alipayRadio.setOnClickListener(this);
        wechatRadio.setOnClickListener(this);
        unionPayRadio.setOnClickListener(this);
        savePayRadio.setOnClickListener(this);
    }


    /**
     * 点击事件监听
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // Each radio branch unchecks the other three and checks the clicked one, so only one stays
        // checked. It then records that radio's type code.
        switch (v.getId()){
            case R.id.rb_zhifubao:
                wechatRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                savePayRadio.setChecked(false);
                alipayRadio.setChecked(true);
                selectedPayType[0] = 1;
                break;
            case R.id.rb_wechat:
                alipayRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                savePayRadio.setChecked(false);
                wechatRadio.setChecked(true);
                selectedPayType[0] = 2;
                break;
            case R.id.rb_save:
                alipayRadio.setChecked(false);
                wechatRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                savePayRadio.setChecked(true);
                selectedPayType[0] = 4;
                break;
            case R.id.rb_yinian:
                alipayRadio.setChecked(false);
                wechatRadio.setChecked(false);
                savePayRadio.setChecked(false);
                unionPayRadio.setChecked(true);
                selectedPayType[0] = 3;
                break;
            case R.id.tv_certain_pay:
                // A value of 0 means no radio has been clicked yet, so a toast asks for a choice
                // instead of starting payment.
                if(selectedPayType[0] != 0){
                    startPay(selectedPayType[0]); //开始支付操作
                }else{
                    showToast("请选择支付方式...");
                }
                break;
            case R.id.tv_cancel_pay:
                // Cancel reuses the back logic, so an open keyboard popup is closed before the
                // screen is left.
                onBackPressed();
                break;
            default:
                break;
        }

    }

    // 点击左键返回的操作
    @Override
    public void onBackPressed() {
         // 判断软键盘是否打开
        if(keyBoardUtils.getPop()!=null && keyBoardUtils.getPop().isShowing()){
            // While the password keyboard popup is showing, a back press only dismisses it, and a
            // second press leaves the screen.
            keyBoardUtils.getPop().dismiss();
        }else {
            // Leaving sends back an empty Intent with result code 2001, the same code the success
            // path in onActivityResult sets.
            Intent i = new Intent();
            OrderPayActivity.this.setResult(2001, i);
            finish();
            super.onBackPressed();
        }
    }


    /**
     * 启动支付方法
     * @param checkId  选择的支付类型checkId
     */
    private void startPay(int checkId){
        //获取订单
        String orderId=getIntent().getStringExtra("orderId");
        // A missing or empty "orderId" extra makes every type do nothing, with no toast.
        if(!TextUtils.isEmpty(orderId)){
            switch (checkId){
                // Type 1 calls createTicketPayOrder with "alipay" in both branches, so the
                // installed-app check does not change the channel sent.
                case 1:
                    //支付宝支付
                    if(Utils.isWeixinAvilible(this,"com.eg.android.AlipayGphone")){
                        //支付宝app支付
                        createTicketPayOrder(orderId,"alipay");
                    }else{
                        createTicketPayOrder(orderId,"alipay");
                    }
                    break;
                // Type 2 posts the order with channel "wx" only when the app with the checked
                // package is present; otherwise it only shows a toast.
                case 2:
                    //微信支付
                    if(Utils.isWeixinAvilible(this,"com.tencent.mm")){
                        createTicketPayOrder(orderId,"wx");
                    }else{
                        showToast("请安装微信客户端！");
                    }
                    break;
                case 3:
                    // Type 3 posts with channel "upacp" when the plugin package is installed.
                    // Otherwise it offers the download dialog if there is a network, or shows a
                    // toast if there is none.
                    if(Utils.isWeixinAvilible(this,"com.unionpay.uppay")){
                        createTicketPayOrder(orderId,"upacp");
                    }else {
                        if(NetUtil.hasNet(this)){
                            showUnionPayInstallDialog();
                        }else  {
                            showToast("当前无网络连接！");
                        }
                    }
                    break;
                // 余额支付
                case 4:
                    // Type 4 creates no pay order here; it goes straight to password entry.
                    showPasswordInput();
                    break;
                default:break;
            }
        }
    }


    /**
     *  虚拟键盘输入密码
     */
    private void showPasswordInput(){
        // Without a network, nothing is shown and no request is sent.
        if(NetUtil.hasNet(this)) {
            // checkPayPasswordExist returns true as soon as its request is queued, so the keyboard
            // opens without waiting for the server's answer.
            boolean isSetPassword = checkPayPasswordExist();
            if(isSetPassword == true) {
                // 显示键盘
                keyBoardUtils.showKeyBoards();
                // A new finish listener, given this activity, is set each time the keyboard is
                // shown.
                keyBoardUtils.getSecPasswordBox().setPasswordFinishListener(new PasswordFinishListener2(OrderPayActivity.this));
            }
        }

    }

    /**
     *  检查是否设置过支付密码
     * @return 始终为 true，检查结果在回调中处理
     */
    private boolean checkPayPasswordExist(){
        // Posts only the current user's access token; the reply is handled by
        // PasswordExistCallback.
        PostFormBuilder builder1 = OkHttpUtils.post().url(WebInterface.checkPayPasswordExist());

        SharedPreferenceUtil sharedPreferenceUtil1 = SharedPreferenceUtil.getInstance("USERINFO");
        String accessToken = SharedPreferenceUtil.getNowUser().accessToken;
        builder1.addParams("USER-TOKEN", accessToken).build()
                .execute(new PasswordExistCallback(OrderPayActivity.this));

        return true;
    }

    /**
     * 显示银联插件下载对话框
     */
    private void showUnionPayInstallDialog(){
        // The dialog's button handling is delegated to UnionPayPluginDialogListener, which
        // receives this activity.
        CostomDialog dialog=new CostomDialog(OrderPayActivity.this,"提示","银联支付需要您安装银联支付插件，是否现在去下载？",new UnionPayPluginDialogListener(this));

        dialog.show();
    }

    /**
     *  打开转到银联下载页面的网站
     */
     final void openUnionPayDownload(){
        // Opens the download page with ACTION_VIEW. startActivity throws ActivityNotFoundException
        // if no installed app can view the URI.
        Uri uri = Uri.parse("http://mobile.unionpay.com/getclient?platform=android&type=securepayplugin");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }


    /**
     * 创建门票支付订单
     * @param orderId     订单Id
     * @param channel     支付渠道   alipay WX
     */
    public void createTicketPayOrder(String orderId , String channel){
        // Without a network, the method returns silently: no toast and no progress dialog.
        if(NetUtil.hasNet(this)){
            // The progress dialog appears before the request is sent; nothing in this method hides
            // it again.
            ProgressDialogUtil.showProgress(this,"");

            final PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.createPingxxTicketPayOrder());
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance("USERINFO");
            String accessToken = SharedPreferenceUtil.getNowUser().accessToken;
            // Sends the token, the order id under the key "ticketOrderId", the channel and the
            // fixed currency "cny". The reply goes to PayOrderCallback with this activity.
            builder.addParams("USER-TOKEN", accessToken)
                    .addParams("ticketOrderId" , orderId)
                    .addParams("channel" , channel)
                    .addParams("currency" , "cny")
                    .build().execute(new PayOrderCallback(OrderPayActivity.this));
        }
    }

    /**
     * 支付宝 微信 银联 支付统一回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 支付公共代码
         */
        switch (requestCode) {
            // 支付页面返回处理
            case 1:
                // Only RESULT_OK with request code 1 is read. data and its extras are then assumed
                // non-null, because getExtras() is dereferenced directly.
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");

                    // The raw result string is shown before it is classified, so even "success"
                    // briefly appears as a toast.
                    showToast(result);
                    LogUtils.d(logTag,result);
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * "invalid" - payment plugin not installed
                     */
                    String errorMsg = "";
                    // On success, the screen returns result 2001 and closes. "cancel" and "fail"
                    // leave it open so another type can be tried.
                    if(result.equals("success")) {
                        Intent i = new Intent();
                        OrderPayActivity.this.setResult(2001, i);
                        finish();
                    } else if(result.equals("cancel") || result.equals("fail")) {
                        // 门票支付失败或取消，不做处理
                    } else {
                        // Any other value, such as "invalid", shows error_msg and extra_msg joined
                        // by a comma. An absent extra appears as the text "null" through string
                        // concatenation.
                        errorMsg = data.getExtras().getString("error_msg") + "," + data.getExtras().getString("extra_msg");
                        showToast(errorMsg);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showToast(String content){
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }
}
