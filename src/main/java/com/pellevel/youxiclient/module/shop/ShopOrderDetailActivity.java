/*
 * Shows an order screen that fills the receiving-address label from the "ReceiveAddress"
 * preferences file and opens the address manager when that label is tapped. Submitting shows a
 * dialog with two payment options. onCreate sets the layout before initViews, which looks up the
 * views, reads the saved address and registers this activity for the back, submit and address
 * clicks that onClick routes by id.
 */
package com.pellevel.youxiclient.module.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.module.me.ReceiveAddressManageActivity;

public class ShopOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView receiverNameView;
    private TextView consigneeView;
    private TextView consigneeTelView;
    private TextView cityView;
    private TextView streetView;
    private TextView zipView;
    private TextView remarkView;
    private TextView addressView;

    private Button submitButton;
    /**
     * addressPrefs is opened in initViews. Its "ReceiveAddress" key holds the address text, and
     * the read falls back to an empty string when nothing was saved.
     */
    SharedPreferences addressPrefs;

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        addressPrefs = getSharedPreferences("ReceiveAddress", Context.MODE_PRIVATE);
        backButton = (ImageView) findViewById(2131558965);
        receiverNameView = (TextView) findViewById(R.id.tv_receiver_name);
        consigneeView = (TextView) findViewById(R.id.tv_consignee);
        consigneeTelView = (TextView) findViewById(R.id.tv_consignee);
        cityView = (TextView) findViewById(R.id.tv_city);
        streetView = (TextView) findViewById(R.id.tv_street);
        zipView = (TextView) findViewById(R.id.tv_receive_zip);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        addressView = (TextView) findViewById(R.id.tv_receive_address);
        submitButton = (Button) findViewById(R.id.btn_submit);
        //获取保存的地址信息并显示
        String addressStr = addressPrefs.getString("ReceiveAddress", "");
        // When no address is saved, the label keeps the text from the layout.
        if (addressStr != null && !addressStr.equals("")) {
            addressView.setText(addressStr);
        }

        submitButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
        // Back is routed through the btn_back view, which is the id that onClick matches for
        // finish().
        findViewById(R.id.btn_back).setOnClickListener(this);
    }


    private void showChoiceDialog() {
        // payType is a one-element array so that the anonymous listeners can change it. It starts
        // at 0, and each radio click sets its own value and unchecks the other radio, leaving one
        // of them checked.
        final int[] payType = {0};
        final AlertDialog choiceDialog = new AlertDialog.Builder(this).create();
        View choiceView = LayoutInflater.from(this).inflate(R.layout.choice_dialog, null);
        TextView btnPositive = (TextView) choiceView.findViewById(R.id.tv_positive);
        TextView btnNegative = (TextView) choiceView.findViewById(R.id.tv_negative);
        final RadioButton aliPayRadio = (RadioButton) choiceView.findViewById(R.id.radio_ali_pay_type);
        final RadioButton alipayRadio = (RadioButton) choiceView.findViewById(R.id.radio_office_pay_type);
        aliPayRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayRadio.setChecked(true);
                alipayRadio.setChecked(false);
                payType[0] = 0;
            }
        });
        alipayRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayRadio.setChecked(false);
                alipayRadio.setChecked(true);
                payType[0] = 1;
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDialog.dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button also sets payType to 1 before closing the dialog.
                payType[0] = 1;
                choiceDialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it.
        choiceDialog.setCanceledOnTouchOutside(false);
        choiceDialog.show();
        // The content view is set after show(), because the dialog installs its own layout when
        // first shown and would replace a view set earlier.
        choiceDialog.setContentView(choiceView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                showChoiceDialog();
                break;
            case R.id.tv_receive_address:
                // Request code 0 opens the address manager screen.
                startActivityForResult(new Intent(this, ReceiveAddressManageActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_detail);
        initViews();
    }
}
