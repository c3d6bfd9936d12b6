/*
 * Shows the signed-in user's name, phone and avatar from the stored USERINFO profile above a VIP
 * purchase button, and posts a VIP order when that button is pressed. onCreate inflates the layout
 * and calls exitOnDoubleBack. That method binds the views and requests the VIP list. It then
 * either fetches the user detail or starts pollThread, depending on the stored VIP end time flag.
 * Results returned through onActivityResult either mark the VIP as bought and reload the user
 * detail, or close the page.
 */
package com.pellevel.youxiclient.module.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.CreateUserVipOrder;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class BuyVipActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "BuyVipActivity";

    private TextView backView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView rulesView;
    TextView vipStatusView;
    TextView priceView;
    LinearLayout buyButton;

    /**
     * Holds a reference back to this activity.
     */
    Handler handler = new BuyVipHandler(this);

    AlertDialog dialog;



    /**
     * -1 means no price is known yet; onClick ignores the buy button while the value is still -1,
     * so no order is posted with this sentinel.
     */
    long totalPrice = -1;

    private String userToken = "";
    private long timestamp = 0;

    /**
     * Sent as userVipType by createOrder.
     */
    int vipType = 1;

    CreateUserVipOrder vipOrder;

    String vipDescription;

    /**
     * Builds a one-button dialog from a custom layout showing message, with the confirm text's
     * listener built around this activity. The content view is set after show() because
     * AlertDialog installs its own layout when first shown, which would replace a view set
     * earlier.
     */
    private void showDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(2130968719, null);
        TextView tv_message = (TextView)view.findViewById(R.id.message);
        TextView tv_confirm = (TextView)view.findViewById(R.id.txt_rule_confirm);
        tv_message.setText(message);
        tv_confirm.setOnClickListener(new DialogCancelListener(this));
        dialog = builder.create();
        dialog.show();
        dialog.setContentView(view);


    }

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after setContentView, since every findViewById here reads the inflated layout; each
     * profile field reads the current user from USERINFO again.
     */
    private void exitOnDoubleBack() {
        backView = (TextView) this.findViewById(R.id.toolbar_back);
        avatarView = (SimpleDraweeView) this.findViewById(R.id.avatar);
        nameView = (TextView) this.findViewById(R.id.name);
        phoneView = (TextView) this.findViewById(R.id.txt_phone);
        rulesView = (TextView) this.findViewById(R.id.rules);
        vipStatusView = (TextView) this.findViewById(R.id.txt_vip_status);
        priceView = (TextView) this.findViewById(R.id.txt_2year_price);
        buyButton = (LinearLayout) this.findViewById(R.id.btn_buy);
        nameView.setText(SharedPreferenceUtil.getInstance("USERINFO").getNowUser().userName);
        phoneView.setText(SharedPreferenceUtil.getInstance("USERINFO").getNowUser().phone);
        avatarView.setImageURI(Uri.parse(SharedPreferenceUtil.getInstance("USERINFO").getNowUser().avatarPictureUrl));
        backView.setOnClickListener(this);
        rulesView.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        // The thread is always created but started only in the else branch; a Java Thread can be
        // started just once, and a second start throws IllegalThreadStateException.
        pollThread = new Thread(new VipPollRunnable(this));
        loadVipList();
        // When the stored VIP end time is not in effect, the user detail is fetched; otherwise
        // polling starts instead of that request.
        if(!SharedPreferenceUtil.getInstance("USERINFO").getIsEffectVipEndTime())
        {
            loadUserDetail(SharedPreferenceUtil.getNowUser().accessToken);
        }else
        {
            pollThread.start();
        }
    }

    private void loadVipList()
    {
        OkHttpUtils.post().url(WebInterface.getUserVipList()).build().execute(new VipListCallback(this));
    }

    private void createOrder()
    {
        // All three amount parameters carry the same totalPrice, turned into text by
        // concatenation: a price of 199 is sent as "199" for totalPrice, payAmount and discount.
        OkHttpUtils.post().url(WebInterface.getCreateVipOrder())
                .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                .addParams("totalPrice", "" + totalPrice)
                .addParams("payAmount", "" + totalPrice)
                .addParams("discount", "" + totalPrice)
                .addParams("userVipType", "" + vipType)
                .build()
                .execute(new CreateOrderCallback(this));
    }

    String orderId;

    Thread pollThread;

    public void loadUserDetail(String accesstoken) {
        OkHttpUtils.post().url(WebInterface.getUserDetail()).addParams("USER-TOKEN", accesstoken).build().execute(new UserDetailCallback3(this, accesstoken));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is examined and requestCode is ignored. 2001 marks the purchase done in
        // the UI, makes the buy button unclickable so it cannot be pressed again, and refreshes
        // the user detail.
        switch (resultCode) {
            case 2001:
                //购买vip
                buyButton.setBackgroundResource(2131492978);
                vipStatusView.setText("已开通VIP");
                buyButton.setClickable(false);
                loadUserDetail(SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken);
                break;
            case 2002:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.rules:
                // vipDescription is shown as it is; if it is still null, the TextView shows empty
                // text.
                showDialog(vipDescription);
                break;
            case R.id.btn_buy:
                if(totalPrice != -1)
                {
                    //创建订单
                    createOrder();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968605);
        exitOnDoubleBack();
    }
}
