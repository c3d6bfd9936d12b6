/*
 * Shows a paged list of recommended stars, ten per page, with pull-to-refresh at both ends. A
 * header pull resets pageIndex to 0 and reloads. A footer pull moves to the next page only when
 * starResponse, the last stored reply, held a full page. Replies go to VStarListCallback. The list
 * also reloads from page 0 when an OnRefreshStar event arrives on the bus or when request 8738
 * returns.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.RecommendStarAdapter;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.event.OnRefreshStar;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import com.squareup.otto.Subscribe;

/**
 * 认证达人页面
 */
public class VStarActivity extends BaseActivity
        implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    private TextView titleView, leftView, rightView;
    private final String tag = "VStarActivity"; // 标签

    RecommendStarAdapter adapter;
    /**
     * Created at field initialisation so that initAdapter can pass it to the adapter.
     */
    List<GetRecommendStarListResponse.RecommendStarBean> stars = new ArrayList<>();
    /**
     * Null until a reply is stored here; while it is null, a footer pull ends paging.
     */
    GetRecommendStarListResponse starResponse;

    int pageIndex = 0;  // 第几页，默认第一页
    /**
     * The footer check compares against this value, so a page of exactly 10 items counts as full.
     */
    private int pageSize = 10;  // 每页多少条记录，默认10条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_star);
        BusProvider.getInstance().register(this);

        initAdapter();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initAdapter() {
        adapter = new RecommendStarAdapter(this, stars);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        initTitleBar();

        refreshView = (PullToRefreshView) findViewById(R.id.ptf_v_star);
        listView = (ListView) findViewById(R.id.lv_star);

        listView.setAdapter(adapter);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        // Runs after the listeners are set; without network, loadData sends nothing and shows no
        // progress dialog.
        loadData();
    }

    /**
     * 初始化标题栏布局
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_title_right);
        leftView = (TextView) findViewById(R.id.tv_title_left);

        titleView.setText("认证达人");

        leftView.setOnClickListener(new VStarBackClick(this));
    }

    /**
     * 获取推荐达人列表
     */
    private void loadData() {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils.post()
                    .url(WebInterface.getRecommentStarList())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new VStarListCallback(this));
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (starResponse != null) {
            // For example, a last page of 10 items moves pageIndex from 0 to 1, while 7 items or a
            // null list calls setNoMore instead.
            if (starResponse.body.list != null && starResponse.body.list.size() >= pageSize) {
                pageIndex += 1;
                loadData();
            } else {
                refreshView.setNoMore();
                finishRefresh();
            }
        } else {
            refreshView.setNoMore();
            finishRefresh();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 8738 reloads page 0 whatever the resultCode, so even a cancelled result
            // refreshes the list.
            case 8738:
                onHeaderRefresh(refreshView);
                break;
        }
    }

    /**
     * 停止刷新
     */
    final void finishRefresh() {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        // Unregisters from the bus so that no events reach the destroyed activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by the bus for each OnRefreshStar event, and reloads the list from page 0.
     */
    @Subscribe
    public void refresh(OnRefreshStar star) {
        onHeaderRefresh(refreshView);
    }
}
