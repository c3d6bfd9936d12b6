/*
 * Lists the current user's ticket orders in a pull-to-refresh ListView. onCreate builds the
 * adapter before the views so the ListView can be bound to it, then sets up the title bar and
 * views and issues the first load. A load needs a network and sends the stored user's access token
 * as the USER-TOKEN parameter, with TicketOrderListCallback receiving the reply. Pulling from
 * either end, or a result for request code 1638, reloads the same list.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.MyOrderAdapter;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private final String tag = "TicketOrderActivity";
    /**
     * Created with the object, so it is non-null when initAdapter hands it to MyOrderAdapter.
     */
    List<GetTicketOrderListResponse.BodyBean.ListBean> orders = new ArrayList<>();
    MyOrderAdapter adapter;
    ProgressBar progressBar;
    private ListView listView;
    private PullToRefreshView refreshView;
    private TextView titleLeft, titleRight, titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order);
        // The adapter must exist before initViews binds it to the ListView.
        initAdapter();
        initTitleBar();
        initViews();
        loadOrders();
    }

    private void initAdapter() {
        adapter = new MyOrderAdapter(this, orders);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.lv_my_order);
        refreshView = (PullToRefreshView) findViewById(R.id.prf_my_order);
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // The progress bar starts visible because loadOrders runs right after; loadOrders hides it
        // on the no-network path.
        progressBar.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new TicketOrderItemClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1638 triggers a reload. The result code is not checked, so a
            // cancelled result reloads as well.
            case 1638:
                onHeaderRefresh(refreshView);
                break;
        }
    }

    @Override
    public void onDestroy() {
        Glide.a(this).e();
        super.onDestroy();
    }

    /**
     * Footer and header refresh do the same thing: with no page index, both reload the whole list.
     * Both refresh animations end right after the request is sent, without waiting for its reply.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        progressBar.setVisibility(View.VISIBLE);
        loadOrders();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        progressBar.setVisibility(View.VISIBLE);
        loadOrders();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    private void loadOrders() {
        // Without a network nothing is requested; the progress bar is hidden and a message is shown.
        if (NetUtil.hasNet(this)) {
            GetBuilder builder = OkHttpUtils.get()
                    .url(WebInterface.getTicketOrderList());
            // The USERINFO preference instance is obtained before the static getNowUser reads the
            // token, the same order used wherever these files read the current user.
            SharedPreferenceUtil.getInstance("USERINFO");
            builder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                    .build()
                    .execute(new TicketOrderListCallback(this));
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("购票订单");
        // The left title view is shown and serves as the back control through
        // TicketOrderBackClickListener.
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new TicketOrderBackClickListener(this));

    }

}
