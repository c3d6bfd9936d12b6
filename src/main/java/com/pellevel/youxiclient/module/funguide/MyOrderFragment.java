/*
 * Lists the user's ticket orders, fetched from the server with the user's token and reloaded by
 * pull-to-refresh at either end or by an order-state event on the shared bus. The first
 * onCreateView builds the adapter over the orders list, wires the views, triggers the first load
 * through lazyLoad/loadData and registers the fragment on the bus. onDestroy unregisters it. The
 * response is handled by OrderListCallback, which gets this fragment.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.MyOrderAdapter;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.event.OnOrderStateChangeEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
    String tag="MyOrderFragment";
    String imageUrl="http://img.firefoxchina.cn/2016/07/12/201607200936060.jpg";

    private PullToRefreshView refreshView;
    MyOrderAdapter orderAdapter;
    ProgressBar progressBar;
    private View rootView;
    private ListView listView;

    /**
     * Gate checked by loadData together with the inherited userVisible.
     */
    private boolean dataLoaded;

    /**
     * This list instance is given to MyOrderAdapter in initAdapter.
     */
    List<GetTicketOrderListResponse.BodyBean.ListBean> orders=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order, null);
            // Must run before initViews, which sets orderAdapter on the ListView.
            initAdapter();
            initViews();
            // This is set before lazyLoad() so its guard can pass. The load also needs the
            // inherited userVisible to be true.
            dataLoaded=true;
            lazyLoad();
            // Registered once, when rootView is first built, to pair with the single unregister in
            // onDestroy.
            BusProvider.getInstance().register(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void loadData() {
        if (dataLoaded&&userVisible){
            loadOrders();
        }
    }

    private void initAdapter() {
        orderAdapter = new MyOrderAdapter(getActivity(), orders);

    }

    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        listView = (ListView) rootView.findViewById(R.id.lv_my_order);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.prf_my_order);
        listView.setAdapter(orderAdapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        progressBar.setVisibility(View.GONE);
        listView.setOnItemClickListener(new OrderItemClickListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Header and footer pulls do the same thing: a full reload with no paging.
        progressBar.setVisibility(View.GONE);
        loadOrders();
        // Both refresh indicators are ended as soon as loadOrders returns, not when the response
        // arrives.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        progressBar.setVisibility(View.GONE);
        loadOrders();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }


    private void loadOrders() {
        // Without a network connection nothing is requested and no message is shown.
        if (NetUtil.hasNet(getActivity())){
            GetBuilder getBuilder=OkHttpUtils.get().url(WebInterface.getTicketOrderList());
            SharedPreferenceUtil.getInstance("USERINFO");
            // The token is sent as a request parameter.
            getBuilder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .build()
                    .execute(new OrderListCallback(this));
        }

    }


    /**
     * Called through the Otto bus when an OnOrderStateChangeEvent is posted; it reloads the list
     * the same way a header pull does.
     */
    @Subscribe
    public void onOrderCancel(OnOrderStateChangeEvent event){
        Log.e(tag,"OnOrderStateChangeEvent");
        onHeaderRefresh(refreshView);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();

    }
}
