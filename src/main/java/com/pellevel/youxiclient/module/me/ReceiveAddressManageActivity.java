/*
 * Lists the user's receiving addresses and leads to adding, editing or picking one. onCreate reads
 * isFromSet, wires the views and posts for the list, and AddressListCallback fills addresses and a
 * fresh adapter. The title's right button toggles the adapter's edit mode. Row taps either open
 * the detail screen or return the chosen address. The detail screen is always started for a
 * result, and a result code of 8000 from it triggers a full reload.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.AddressListAdapter;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

import java.util.List;

public class ReceiveAddressManageActivity extends BaseActivity implements View.OnClickListener {
    private Button    addButton;
    ListView  addressList;
    /**
     * AddressListCallback replaces this list on each successful load. It and adapter stay null
     * until the first load succeeds.
     */
    List<GetReceiveAddressListBean.BodyEntity.ListEntity> addresses;
    AddressListAdapter        adapter;
    private TextView         titleLeft;
    private TextView         title;
    private TextView         titleRight;
    boolean                   fromSettings = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr_manage);
        fromSettings = getIntent().getBooleanExtra("isFromSet", false);
        initViews();
        loadAddresses();
    }

    private void initViews() {
        this.initTitleBar();
        addButton = (Button) findViewById(R.id.btn_add_receive_addr);
        addressList = (ListView) findViewById(R.id.lv_receive_addr);
        addButton.setOnClickListener(this);
        addressList.setOnItemClickListener(new AddressItemClickListener(this));
    }

    private void initTitleBar() {
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        title = (TextView) findViewById(R.id.tv_title);
        titleRight.setTextSize(14);
        titleRight.setText("编辑");
        title.setText("收货地址");
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new ManageBackListener(this));
        titleRight.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code. The detail callbacks set 8000 after
        // a successful save or delete, while leaving by back gives RESULT_CANCELED and no reload.
        switch (resultCode) {
            case 8000:
                loadAddresses();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // 切换列表的编辑状态
                if (adapter != null) {
                    if (adapter != null && !adapter.selectable) {
                        titleRight.setText("取消");
                        adapter.selectable = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        titleRight.setText("编辑");
                        adapter.selectable = false;
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.btn_add_receive_addr:
                final Intent intent1 = new Intent(this, ReceiveAddressDetailActivity.class);
                // No add extra is sent, and the detail screen treats a missing add as add mode.
                intent1.putExtra("flag", 1);
                startActivityForResult(intent1, 8000);
                break;
            default:
                break;
        }
    }

    private void loadAddresses() {
        // The label goes back to its edit text on each load, because the callback rebuilds the
        // list and the adapter.
        titleRight.setText("编辑");
        final PostFormBuilder postBuilder = OkHttpUtils
                .post()
                .url("https://api.example/YouXiGateServ/user/getReceiveAddressList.json");

        SharedPreferenceUtil.getInstance("USERINFO");
        postBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                   .build()
                   .execute(new AddressListCallback(this));
    }

    /**
     * Moves, in place, the first entry whose id equals the stored defaultAddrId to index 0 and
     * keeps the others in order. With no stored id (-1) or no match, the list is unchanged.
     * Example: ids [5, 9, 12] with 9 stored become [9, 5, 12].
     */
    void moveDefaultToTop(final List<GetReceiveAddressListBean.BodyEntity.ListEntity> addresses) {
        SharedPreferenceUtil.getInstance("USERINFO");
        final SharedPreferences settings = getSharedPreferences(SharedPreferenceUtil.getNowUser().phone + "defaultAddr",0);
        final int id = settings.getInt("defaultAddrId", -1);

        if (id != -1) {
            for (int i = 0;i < addresses.size();i++) {
                if (id == addresses.get(i).getAddressId()) {
                    final GetReceiveAddressListBean.BodyEntity.ListEntity entity = addresses.get(i);
                    addresses.remove(i);
                    addresses.add(0, entity);
                    break;
                }
            }
        }
    }

    void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

}
