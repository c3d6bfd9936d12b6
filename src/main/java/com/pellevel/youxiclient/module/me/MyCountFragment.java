/*
 * Loads the current user's ticket orders with their access token, once the fragment's view exists
 * and the fragment is visible. The root view is inflated once and reused, and TicketOrderCallback
 * receives this fragment so it can present the reply. With no network the request is skipped
 * silently, and the progress bar shown by initViews stays visible.
 */
package com.pellevel.youxiclient.module.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.MyOrderAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse$MyOrder;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyCountFragment extends BaseFragment implements View.OnClickListener {
    private final String tag = "MyCountFragment";
    MyOrderAdapter orderAdapter;
    List<GetTicketOrderListResponse$MyOrder> orders = new ArrayList<GetTicketOrderListResponse$MyOrder>();
    ListView listView;
    ProgressBar progressBar;
    private View rootView;
    private boolean initialized;

    private void loadOrders() {
        // No request is sent and no message is shown when NetUtil reports no connection.
        if (NetUtil.hasNet(getActivity())) {
            GetBuilder getBuilder = OkHttpUtils.get()
                    .url(WebInterface.getTicketOrderList());

            SharedPreferenceUtil.getInstance("USERINFO");

            getBuilder
                    .addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .build()
                    .execute(new TicketOrderCallback(MyCountFragment.this));

        }
    }

    @Override
    protected void loadData() {
        // Loading waits for both the built views and visibility, so a hidden page with its views
        // built does not fetch yet.
        if (!initialized) {
            return;
        }

        if (!userVisible) {
            return;
        }
        loadOrders();
    }

    public MyCountFragment() {
        super();
    }

    public void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // The list is only looked up here; no adapter is set in this class, and orderAdapter is
        // never assigned here.
        listView = (ListView) rootView.findViewById(R.id.ListViewFragment_3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached so later onCreateView calls reuse it and do not load again;
        // loading after that depends on BaseFragment calling loadData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_orders, null);
            initViews();
            initialized = true;
            loadData();//如果可见就加载数据
        }
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group != null) {
            group.removeView(rootView);
        }

        return rootView;
    }

}
