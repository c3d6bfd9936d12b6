/*
 * Lets the user pay for a VIP order with one of three types, taking the order id from the
 * "orderId" extra of the launching Intent. onClick stores the chosen type code, and the confirm
 * button sends it through startPay to createVipPayOrder with a channel string, or to an inline
 * download dialog for the plugin. There is no balance option, password keyboard or progress
 * dialog. A result with request code 1 comes back in onActivityResult. Back and cancel return
 * result 2002, while a "success" payment returns 2001.
 */
package com.pellevel.youxiclient.module.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

/**
 * VIP订单 支付Activity
 */
public class VipOrderPayActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag="VipOrderPayActivity";
    private TextView cancelPayText; //取消支付
    private TextView certainPayText; //确认支付
    private RadioButton alipayRadio; //支付宝选择
    private RadioButton wechatRadio; //微信支付选择
    private RadioButton unionPayRadio; //银联支付选择

    /**
     * Holds 0 until a radio is clicked, then 1, 2 or 3 for alipayRadio, wechatRadio or
     * unionPayRadio.
     */
    private int[] selectedPayType = new int[]{0}; //选择支付类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, whose findViewById lookups search this layout.
        setContentView(R.layout.activity_vip_order_pay);
        initViews();

    }

    /**
     *  初始化支付相关按钮
     */
    private void initViews(){
        cancelPayText=(TextView)findViewById(R.id.tv_cancel_pay);
        certainPayText=(TextView)findViewById(R.id.tv_certain_pay);
        alipayRadio=(RadioButton)findViewById(R.id.rb_zhifubao);
        wechatRadio=(RadioButton)findViewById(R.id.rb_wechat);
        unionPayRadio=(RadioButton)findViewById(R.id.rb_yinian);

        cancelPayText.setOnClickListener(this);
        certainPayText.setOnClickListener(this);
        alipayRadio.setOnClickListener(this);
        wechatRadio.setOnClickListener(this);
        unionPayRadio.setOnClickListener(this);
    }


    /**
     * 点击事件监听
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // Each radio branch unchecks the other two and checks its own, so only the clicked one
        // stays checked. It then records that radio's code.
        switch (v.getId()){
            case R.id.rb_zhifubao:
                wechatRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                alipayRadio.setChecked(true);
                selectedPayType[0] = 1;
                break;
            case R.id.rb_wechat:
                alipayRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                wechatRadio.setChecked(true);
                selectedPayType[0] = 2;
                break;
            case R.id.rb_yinian:
                alipayRadio.setChecked(false);
                wechatRadio.setChecked(false);
                unionPayRadio.setChecked(true);
                selectedPayType[0] = 3;
                break;
            case R.id.tv_certain_pay:
                // 0 means nothing was chosen yet, so confirm shows a toast instead of paying.
                if(selectedPayType[0] != 0){
                    startPay(selectedPayType[0]); //开始支付操作
                }else{
                    showToast("请选择支付方式...");
                }
                break;
            case R.id.tv_cancel_pay:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    // 点击左键返回的操作
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // Back and cancel return 2002, unlike the 2001 set after a successful payment, so the
        // caller can tell the two apart.
        VipOrderPayActivity.this.setResult(2002, i);
        finish();
        super.onBackPressed();
    }


    /**
     * 启动支付方法
     * @param checkId  选择的支付类型checkId
     */
    private void startPay(int checkId){
        //获取订单
        String orderId=getIntent().getStringExtra("orderId");
        // A missing or empty "orderId" extra makes the confirm button do nothing, with no toast.
        if(!TextUtils.isEmpty(orderId)){
            switch (checkId){
                // For type 1, the channel depends on the installed-app check: "alipay" when the
                // app is found, "alipay_wap" when it is not.
                case 1:
                    //支付宝支付
                    if(Utils.isWeixinAvilible(this,"com.eg.android.AlipayGphone")){
                        //支付宝app支付
                        createVipPayOrder(orderId,"alipay");
                    }else{
                        //支付宝支付(WAP方式)
                        createVipPayOrder(orderId,"alipay_wap");
                    }
                    break;
                // Type 2 has no fallback channel; without the checked app it only shows a toast.
                case 2:
                    //微信支付
                    if(Utils.isWeixinAvilible(this,"com.tencent.mm")){
                        createVipPayOrder(orderId,"wx");
                    }else{
                        showToast("请安装微信客户端！");
                    }
                    break;
                case 3:
                    // Type 3 posts "upacp" when the plugin package exists. Otherwise it offers the
                    // download dialog if there is a network, or shows a toast if there is none.
                    if(Utils.isWeixinAvilible(this,"com.unionpay.uppay")){
                        createVipPayOrder(orderId,"upacp");
                    }else {
                        if(NetUtil.hasNet(this)){
                            showUnionPayInstallDialog();
                        }else  {
                            showToast("当前无网络连接！");
                        }
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * 显示银联插件下载对话框
     */
    private void showUnionPayInstallDialog(){
        // The dialog is built inline: "是" opens the download page and "否" just closes it.
        AlertDialog.Builder  maDialog=new AlertDialog.Builder(this);
        maDialog.setTitle("提示");
        maDialog.setMessage("银联支付需要您安装银联支付插件，是否现在去下载？");
        maDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUnionPayDownload();
            }
        });
        maDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        maDialog.create().show();
    }

    /**
     *  打开转到银联下载页面的网站
     */
    final void openUnionPayDownload(){
        // startActivity throws ActivityNotFoundException if no installed app can view this URI.
        Uri uri = Uri.parse("http://mobile.unionpay.com/getclient?platform=android&type=securepayplugin");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    /**
     * 创建支付Vip订单
     * @param orderId     订单Id
     * @param channel     支付渠道   alipay WX
     */
    public void createVipPayOrder(String orderId , String channel){
        // Without a network, the method returns silently and sends nothing.
        if(NetUtil.hasNet(this)){
            final PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.getCreateVipPayOrder());
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance("USERINFO");
            String accessToken = SharedPreferenceUtil.getNowUser().accessToken;
            // Unlike the ticket request, the order id goes under the key "orderId". The reply is
            // handled by VipPayOrderCallback with this activity.
            builder.addParams("USER-TOKEN", accessToken)
                    .addParams("orderId" , orderId)
                    .addParams("channel" , channel)
                    .addParams("currency" , "cny")
                    .build().execute(new VipPayOrderCallback(VipOrderPayActivity.this));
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
                // Only RESULT_OK with request code 1 is read, and data with its extras must be
                // non-null, since getExtras() is dereferenced directly.
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");

                    showToast(result);
                    LogUtils.d(logTag,result);
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * "invalid" - payment plugin not installed
                     */
                    String errorMsg = "";
                    // "success" returns 2001 and closes the screen. "cancel" and "fail" keep it
                    // open for another attempt.
                    if(result.equals("success")) {
                        Intent i = new Intent();
                        VipOrderPayActivity.this.setResult(2001, i);
                        finish();
                    } else if(result.equals("cancel") || result.equals("fail")) {
                        // VIP会员支付失败或取消，不做处理
                    } else {
                        // Any other result, such as "invalid", shows error_msg and extra_msg
                        // joined by a comma. An absent extra prints as "null".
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
