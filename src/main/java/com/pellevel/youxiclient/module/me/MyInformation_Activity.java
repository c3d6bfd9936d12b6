/*
 * Shows the personal menu page, and sends each row tap to a settings screen, a LoginUtils call or
 * a confirmation popup. The class also implements OnPasswordUpdateListener: when LoginUtils
 * reports a password update, the page sets result code 6000 and closes. The popup fills the
 * screen, and its confirm, cancel and background taps each get a listener holding this activity
 * and the popup.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.PopuWindowUtils;
import com.pellevel.youxiclient.util.Utils;

public class MyInformation_Activity extends BaseActivity implements View.OnClickListener, OnPasswordUpdateListener {

    private TextView backText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me);
        exitOnDoubleBack();
    }

    /**
     * Called back by LoginUtils after the "rl_activity" row starts a password update; the liked
     * flag is not used, and result 6000 tells the caller what happened.
     */
    @Override
    public void setTranslucentNavigation(boolean liked) {
        setResult(6000);
        finish();
    }

    /**
     * Despite its name, this only wires every menu row and the back text to onClick; onCreate must
     * call it after setContentView so the views exist.
     */
    public void exitOnDoubleBack() {
        backText=(TextView)findViewById(R.id.back_text);

        findViewById(R.id.back_text).setOnClickListener(this);

        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        findViewById(R.id.rl_activity).setOnClickListener(this);
        findViewById(R.id.rl_title).setOnClickListener(this);
        findViewById(R.id.rl_collection).setOnClickListener(this);
        findViewById(R.id.rl_vip).setOnClickListener(this);

    }

    //设置各个item的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_text://back按钮
                finish();
                break;
            case R.id.settings://设置
                Intent intent = new Intent(MyInformation_Activity.this, SysetemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user://个人设置
                Intent intent2 = new Intent(MyInformation_Activity.this, UserSetActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_activity:
                // Passes this activity as the OnPasswordUpdateListener, so the flow ends in
                // setTranslucentNavigation above.
                LoginUtils.onUpdatePassSucess(MyInformation_Activity.this, this);
                break;
            case R.id.rl_collection:
                // Fetches the user's details; UserDetailCallback holds this activity to act on the
                // reply.
                LoginUtils.getUserDetail(MyInformation_Activity.this, new UserDetailCallback(MyInformation_Activity.this));
                break;
            case R.id.rl_vip://VIP会员
                Intent intent7 = new Intent(MyInformation_Activity.this, BuyVipActivity.class);
                startActivity(intent7);
                break;
            case R.id.rl_title:
                // backText is only the anchor the popup uses to get a window; the popup is
                // centered on screen, not next to it.
                getpopuwindow(backText);
                break;
            default:
                break;
        }
    }

    //popupwindow具体设置
    public void getpopuwindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);//通过LayoutInflater的inflate的方法来获得View对象
        Button sure = (Button) contentView.findViewById(R.id.sure);//确定
        Button cancel = (Button) contentView.findViewById(R.id.cancel);//取消
        RelativeLayout rl_popupwindow = (RelativeLayout) contentView.findViewById(R.id.rl_popupwindow);//popwindow

        // PopuWindowUtils builds the window around the inflated layout; its size is then set to
        // the full screen so the background layout covers everything.
        PopupWindow popupWindow = PopuWindowUtils.getPopuWindow().showPopupWindow(this, contentView);
        popupWindow.setWidth(Utils.getScreenWidth(this));
        popupWindow.setHeight(Utils.getScreenHeight(this));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        sure.setOnClickListener(new PopupConfirmListener(MyInformation_Activity.this, popupWindow));
        cancel.setOnClickListener(new PopupCancelListener(MyInformation_Activity.this, popupWindow));
        // Tapping the full-screen background also goes to a dismiss listener, alongside the cancel
        // button.
        rl_popupwindow.setOnClickListener(new PopupDismissListener(MyInformation_Activity.this, popupWindow));
    }


}
