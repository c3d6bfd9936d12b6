/*
 * Screen that shows the current user's vouchers in a pull-to-refresh list. onCreate reads fromMe
 * and limit from the intent and builds the adapter over the vouchers list. It then sets up the
 * title bar and list, and loads vouchers with the user token. VoucherCallback clears and refills
 * that same list, then tells the adapter to redraw. Pulling from either the top or the bottom
 * reloads the whole list. The right title text opens the coupon rules page.
 */
package com.pellevel.youxiclient.module.savemember;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.VoucherAdapter;
import com.pellevel.youxiclient.entity.VoucherListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class VouncherActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private final String tag = "VouncherActivity";

    private ListView listView;
    private PullToRefreshView refreshView;
    VoucherAdapter adapter;
    /**
     * This list is given to the adapter when it is built and is refilled in place by
     * VoucherCallback; it is never reassigned.
     */
    List<VoucherListBean.BodyBean.ListBean> vouchers = new ArrayList<>();
    private TextView titleText;
    private TextView leftText;
    private TextView rightText;

    /**
     * True when the intent has no fromMe extra. False selects the adapter constructor that takes
     * limit.
     */
    boolean fromMe = true;

    /**
     * Set to -1 when the intent has no limit extra; it is passed to the adapter only when fromMe
     * is false.
     */
    int limit = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouncher);

        // The extras are read before initAdapter, because it branches on them.
        fromMe = getIntent().getBooleanExtra("fromMe",true);
        limit = getIntent().getIntExtra("limit",-1);


        // initAdapter runs before initViews because initViews attaches the adapter to the list
        // view.
        initAdapter();
        initViews();
        loadVouchers(Utils.getUsrToken());
    }

    private void initAdapter() {
        if(fromMe){
            adapter = new VoucherAdapter(this,vouchers);
        }else {
            LogUtils.e(tag,"no fromMe");
            adapter = new VoucherAdapter(this,vouchers,limit);
        }

    }

    private void initViews() {
        initTitle();
        listView = (ListView) findViewById(R.id.lv_vouncher);
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_vouncher);
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(new VoucherItemClickListener(this));
    }

    private void initTitle() {
        titleText = ((TextView) findViewById(R.id.tv_title));
        leftText = ((TextView) findViewById(R.id.tv_title_left));
        rightText = ((TextView) findViewById(R.id.tv_title_right));
        rightText.setText("使用规则");
        leftText.setOnClickListener(new VoucherCloseClickListener(this));
        rightText.setOnClickListener(new CouponRulesListener(this));
        titleText.setText("代金券");
    }

    private void loadVouchers(String token) {
        // The progress dialog is shown only for a request, and VoucherCallback closes it on
        // either success or error.
        if(NetUtil.hasNet(this)){
            ProgressDialogUtil.showProgress(VouncherActivity.this, "");
            OkHttpUtils.post().url(WebInterface.getVouchers())
                    .addParams("USER-TOKEN", token)
                    .build().execute(new VoucherCallback(this));
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer and header refresh both reload the full list. Both refresh indicators are reset
        // right after the request is sent.
        loadVouchers(Utils.getUsrToken());
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadVouchers(Utils.getUsrToken());
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }
}
