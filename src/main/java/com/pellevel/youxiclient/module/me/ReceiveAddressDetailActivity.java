/*
 * Lets the user create or edit one receiving address and mark it as the default. The add extra
 * decides the mode. When it is missing or true, the delete and default rows are hidden; when it is
 * false, the fields are filled from the serialized addr extra. Submitting validates the fields and
 * posts them to the update endpoint, and deleting posts to the remove endpoint after a
 * confirmation popup. Whenever the activity finishes with isDefault set, the address id is saved
 * as the default in a per-user preferences file, whatever path led to the finish.
 */
package com.pellevel.youxiclient.module.me;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.view.AlertPopup;

public class ReceiveAddressDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText   receiverNameEdit;
    private EditText   receiverPhoneEdit;
    private EditText   regionEdit;
    private EditText   detailAddressEdit;
    private EditText   zipCodeEdit;
    private LinearLayout setDefaultLayout;
    private LinearLayout deleteLayout;
    private CheckBox     defaultCheckBox;
    private TextView     titleLeft;
    private TextView     title;
    /**
     * isDefault follows the checkbox and drives what finish() and the update callback store.
     * wasDefault records whether the address was the default when the screen opened.
     */
    boolean              isDefault        = false;
    boolean              wasDefault       = false;
    private String receiverName     = "";
    private String region           = "";
    private String detailAddress    = "";
    private String phone            = "";
    private String postCode         = "";
    Button  confirmButton;
    boolean isNewAddress = true;
    /**
     * Picks the title: 1, which the list's add button sends, means adding, and any other value
     * means editing, such as the 2 a row tap sends.
     */
    private int flag     = 1;
    private TextView     titleRight;
    /**
     * Stays 0 for a new address, so the update request then posts addressId "0".
     */
    private int          addressId;
    /**
     * The entry received in the intent for editing; it is null for a new address.
     */
    GetReceiveAddressListBean.BodyEntity.ListEntity address;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr_detail);
        initViews();
    }

    @SuppressLint("LongLogTag")
    private void initViews() {
        // This must be read before initTitleBar, which chooses the title from it; without the
        // extra the field keeps its initial 1.
        flag = this.getIntent().getIntExtra("flag", flag);
        initTitleBar();
        confirmButton = (Button) findViewById(R.id.btn_certain_addr);
        receiverNameEdit = (EditText) findViewById(R.id.et_receiver_name);
        receiverPhoneEdit = (EditText) findViewById(R.id.et_receiver_phone);
        regionEdit = (EditText) findViewById(R.id.et_receiver_addr_1);
        detailAddressEdit = (EditText) findViewById(R.id.et_receiver_addr_2);
        zipCodeEdit = (EditText) findViewById(R.id.et_zip_code);
        setDefaultLayout = (LinearLayout) findViewById(R.id.llt_set_default_addr);
        deleteLayout = (LinearLayout) findViewById(R.id.llt_delete_addr);
        defaultCheckBox = (CheckBox) findViewById(R.id.rb_set_default_addr);

        if (this.getIntent().getBooleanExtra("add", true)) {
            isNewAddress = true;
            deleteLayout.setVisibility(View.GONE);
            setDefaultLayout.setVisibility(View.GONE);
        } else {
            isNewAddress = false;
            deleteLayout.setVisibility(View.VISIBLE);
            setDefaultLayout.setVisibility(View.VISIBLE);
            // Edit mode depends on the addr extra being present, since its fields are read
            // directly below.
            address = (GetReceiveAddressListBean.BodyEntity.ListEntity) getIntent().getSerializableExtra("addr");
            receiverNameEdit.setText(address.getReceiverName());
            receiverPhoneEdit.setText(address.getPhone());
            regionEdit.setText(address.getRegion());
            detailAddressEdit.setText(address.getAddress());
            zipCodeEdit.setText(address.getPostCode());
            addressId = address.getAddressId();

            // The initial default state compares against the address that UpdateAddressCallback
            // stores under ADDRESSINFO.
            int localAddres = SharedPreferenceUtil.getInstance("ADDRESSINFO").getNowAddress().getAddressId();
            Log.println(Log.ASSERT, "ReceiveAddressDetailActivit--->localAddres", localAddres + "");
            Log.println(Log.ASSERT, "ReceiveAddressDetailActivity--->addressId", addressId + "");
            if (addressId == localAddres) {
                defaultCheckBox.setChecked(true);
                isDefault = true;
                wasDefault = true;
            }
        }
        confirmButton.setOnClickListener(this);
        setDefaultLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        title = (TextView) findViewById(R.id.tv_title);
        if (flag == 1) {
            title.setText("新增地址");
        } else {
            title.setText("编辑地址");
        }
        titleLeft.setVisibility(View.VISIBLE);

        titleLeft.setOnClickListener(new DetailBackListener(this));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_certain_addr:
                submitAddress();
                break;
            case R.id.llt_set_default_addr:
                // Clicking the row flips the checkbox and isDefault together, so they stay in
                // step. Nothing is stored until finish() or a successful update.
                if (defaultCheckBox.isChecked()) {
                    isDefault = false;
                    defaultCheckBox.setChecked(false);
                } else {
                    isDefault = true;
                    defaultCheckBox.setChecked(true);
                }
                break;

            case R.id.llt_delete_addr:
                // The popup has an empty title, which is then hidden. DeleteAddressListener calls
                // removeAddress once an option is chosen.
                final AlertPopup alertPopup = new AlertPopup(this
                        , ""
                        , "确定删除"
                        , null
                        , new DeleteAddressListener(this));
                alertPopup.hideTitle();
                alertPopup.show();
                break;
        }
    }

    final void removeAddress() {

        final PostFormBuilder postBuilder = OkHttpUtils
                .post()
                .url("https://api.example/YouXiGateServ/user/removeReceiveAddress.json");

        // The value getInstance returns is discarded and getNowUser is read statically. The same
        // two steps come before every user lookup in this class.
        SharedPreferenceUtil.getInstance("USERINFO");
        postBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                   .addParams("addressId", "" + addressId)
                   .build()
                   .execute(new DeleteAddressCallback(this));
    }

    /**
     * Checks the fields in order and stops at the first failure with one toast: name, phone empty,
     * phone format, region, detail address, then post code. Name, region and post code are
     * compared to "" without trimming, so a value of only spaces passes, while the phone and
     * detail address are trimmed first.
     */
    private void submitAddress() {
        if (receiverNameEdit.getText() == null || receiverNameEdit.getText().toString().equals("")) {
            showToast("收货人名字为空");
        } else if (TextUtils.isEmpty(receiverPhoneEdit.getText().toString().trim())) {
            showToast("收货人电话不能空");
        } else if (!Utils.checkPhone(receiverPhoneEdit.getText().toString().trim())) {
            showToast("手机号格式不正确!");
        } else if (regionEdit.getText() == null || regionEdit.getText().toString().equals("")) {
            showToast("收货人地址为空");
        } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())) {
            showToast("收货人地址为空");
        } else if (zipCodeEdit.getText() == null || zipCodeEdit.getText().toString().equals("")) {
            showToast("邮政编码为空");
        } else {
            // Disabled so a second tap cannot submit again while the request is pending.
            // UpdateAddressCallback re-enables it on error or on any reply.
            confirmButton.setClickable(false);
            receiverName = receiverNameEdit.getText().toString();
            // Values are posted as typed. For example, a phone with a trailing space passes the
            // trimmed check and is sent with the space.
            phone = receiverPhoneEdit.getText().toString();
            region = regionEdit.getText().toString();
            detailAddress = detailAddressEdit.getText().toString();
            postCode = zipCodeEdit.getText().toString();

            final PostFormBuilder postBuilder = OkHttpUtils
                    .post()
                    .url("https://api.example/YouXiGateServ/user/updateReceiveAddress.json");

            SharedPreferenceUtil.getInstance("USERINFO");
            postBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                       .addParams("addressId", addressId + "")
                       .addParams("receiverName", receiverName)
                       .addParams("region", region)
                       .addParams("address", detailAddress)
                       .addParams("phone", phone)
                       .addParams("postCode", postCode)
                       .build()
                       .execute(new UpdateAddressCallback(this));
        }
    }

    /**
     * The title back listener and both callbacks all end here, so a marked default is saved even
     * when the user leaves without submitting.
     */
    @Override
    public void finish() {
        if (isDefault) { saveDefaultAddress(); }
        super.finish();
    }

    /**
     * Stores addressId under defaultAddrId in a file named from the current user's phone plus
     * defaultAddr, so each user keeps one default id. The list screen reads it back to move that
     * address to the top.
     */
    private void saveDefaultAddress() {
        SharedPreferenceUtil.getInstance("USERINFO");
        final SharedPreferences settings = getSharedPreferences(SharedPreferenceUtil.getNowUser().phone + "defaultAddr",0);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt("defaultAddrId", addressId).commit();
        showToast("保存默认地址成功");
    }

    /**
     * Removes every key in the user's defaultAddr file, and this class only ever writes
     * defaultAddrId there.
     */
    final void clearDefaultAddress() {
        SharedPreferenceUtil.getInstance("USERINFO");
        final SharedPreferences settings = getSharedPreferences(SharedPreferenceUtil.getNowUser().phone + "defaultAddr",0);
        settings.edit().clear().commit();
    }

    final void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
