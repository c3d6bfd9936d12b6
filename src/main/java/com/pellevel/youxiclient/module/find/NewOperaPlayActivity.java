/*
 * Shows a paged feed of posts with pull-to-refresh at both ends. A header pull resets pageIndex to
 * 0 and reloads. A footer pull asks for the next page only when the last response filled a whole
 * page. Every request goes through loadData, with OperaPlayListCallback handling the reply. The
 * feed reloads from page 0 after a successful login or publish started from the title bar, when
 * the adapter reports a finished action, and when an OnRefreshOperaPlayListEvent arrives on the
 * bus.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.PlayFeedAdapter;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.event.OnRefreshOperaPlayListEvent;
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
 * 戏剧圈
 */
public class NewOperaPlayActivity extends BaseActivity
        implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    PullToRefreshView refreshView;
    private ListView listView;
    private TextView titleView, leftView, rightView;
    private final String tag = "NewOperaPlayActivity"; // 标签

    List<ActDetailEntity> actDetails;
    PlayFeedAdapter adapter; // 话题列表Adapter
    /**
     * Null until a list response is stored here; onFooterRefresh reads it to decide whether
     * another page exists.
     */
    OperaPlayListBean playList; // 话题列表加载请求返回实体

    /**
     * Zero-based page number sent to the server; the header refresh always sets it back to 0.
     */
    int pageIndex = 0;  // 第几页，默认第一页
    private int pageSize = 20;  // 每页多少条记录，默认20条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_play_new);

        BusProvider.getInstance().register(this);

        initData();
        initViews();

        // loadData comes after initViews because its no-network path calls finishRefresh, which
        // needs refreshView.
        loadData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        actDetails = new ArrayList<>();
        adapter = new PlayFeedAdapter(this, actDetails);
    }

    /**
     * 初始化控件布局
     */
    private void initViews() {
        initTitleBar();
        refreshView = (PullToRefreshView) findViewById(R.id.ptf_opera_play);
        listView = (ListView) findViewById(R.id.lv_opera_play);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setAdapter(adapter);
        adapter.setListener(new NewOperaPlayAdapterListener(this));
    }

    /**
     * 初始化标题栏布局
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_title_right);
        leftView = (TextView) findViewById(R.id.tv_title_left);

        titleView.setText("戏剧圈");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_critical); // 发布
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightView.setCompoundDrawables(null, null, drawable, null);
        leftView.setOnClickListener(new NewOperaPlayCloseListener(this));

        rightView.setOnClickListener(new NewOperaPlayPublishClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 刷新话题列表
        switch (requestCode) {
            // 273 comes back from the login screen and 546 from PubActActivity, both launched by
            // NewOperaPlayPublishClickListener. Either one reloads page 0 only on RESULT_OK, so a
            // cancelled login or publish leaves the feed as it is.
            case 273:
                if (RESULT_OK == resultCode) {
                    onHeaderRefresh(refreshView);
                }
                break;
            case 546:
                if (RESULT_OK == resultCode) {
                    onHeaderRefresh(refreshView);
                }
                break;
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A full last page suggests more data: with pageSize 20, a page of 20 items allows a next
        // request. A page of 12 items, or a null playList or list, ends paging with setNoMore.
        if (playList != null && playList.getBody().getList() != null && playList.getBody().getList().size() >= pageSize) {
            // The page number only advances when there is network, because loadData otherwise
            // sends nothing and the retry must ask for the same page.
            if (NetUtil.hasNet(this)) {
                pageIndex += 1;
            }
            loadData();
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

    /**
     * 获取话题列表
     */
    private void loadData() {
        // With no network nothing is sent and no progress dialog is shown, so finishRefresh runs
        // here.
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            OkHttpUtils.post()
                    .url(WebInterface.getAct())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new OperaPlayListCallback(this));
        } else {
            finishRefresh();
        }
    }

    /**
     * 停止刷新
     */
    final void finishRefresh() {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    /**
     * 删除我的评论
     *
     * @param reviewId
     */
    final void deleteReview(int reviewId) {
        // With no network the delete is dropped silently; the reply goes to
        // OperaPlayDeleteCallback.
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.post()
                    .url(WebInterface.deteleMyReview())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("reviewId", "" + reviewId)
                    .build()
                    .execute(new OperaPlayDeleteCallback(this));
        }
    }

    @Subscribe
    public void onReview(OnRefreshOperaPlayListEvent event) {
        // Skips the reload while refreshView is still null.
        if (refreshView != null) {
            onHeaderRefresh(refreshView);
        }
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        // Unregisters from the bus so that no events reach the destroyed activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
