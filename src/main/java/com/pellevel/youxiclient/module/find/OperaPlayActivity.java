/*
 * Shows a paged list of comments with pull-to-refresh at both ends, requested from the
 * all-comments endpoint with userFilter set to 1. A header pull, or an OnRefreshOperaPlayListEvent
 * from the bus, resets pageIndex to 0 and reloads. A footer pull asks for the next page only when
 * evaluateBean, the last stored response, held a full page. Replies go to
 * OperaPlayEvaluateCallback, and finishRefresh ends both refresh indicators.
 */
package com.pellevel.youxiclient.module.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.ReviewListAdapter;
import com.pellevel.youxiclient.entity.EvaluateBean;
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
public class OperaPlayActivity extends BaseActivity
        implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    private TextView titleView, leftView, rightView;
    private final String tag = "OperaPlayActivity"; // 标签

    /**
     * Null until a response is stored here; while it is null, a footer pull ends paging.
     */
    EvaluateBean evaluateBean;
    ReviewListAdapter adapter;

    int pageIndex = 0;  // 第几页，默认第一页
    private int pageSize = 20;  // 每页多少条记录，默认20条
    /**
     * Created at field initialisation so that initAdapter can hand the same list to the adapter.
     */
    List<EvaluateBean.BodyBean.ListBean> evaluates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funguide);
        BusProvider.getInstance().register(this);

        initAdapter();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initAdapter() {
        adapter = new ReviewListAdapter(this, evaluates, 4);
    }

    /**
     * 初始化控件布局
     */
    private void initViews() {
        initTitleBar();

        refreshView = (PullToRefreshView) findViewById(R.id.ptf_funguide);
        listView = (ListView) findViewById(R.id.lv_evaluate);
        listView.setAdapter(adapter);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        // Loading starts only after refreshView is found and the listeners are set, since the
        // no-network path calls finishRefresh.
        loadData(); // 获取评论列表
    }

    /**
     * 初始化标题栏布局
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_title_right);
        leftView = (TextView) findViewById(R.id.tv_title_left);

        titleView.setText("戏剧圈");

        // 爆料按钮
        Drawable drawable = getResources().getDrawable(R.drawable.icon_critical); // 爆料
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightView.setCompoundDrawables(null, null, drawable, null);

        leftView.setOnClickListener(new OperaPlayBackClick(this));
        rightView.setOnClickListener(new OperaPlayPublishClick(this));
    }

    /**
     * 获取评论列表
     */
    private void loadData() {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            // pageIndex and pageSize are sent as decimal strings; for example, the third page goes
            // out as pageIndex 2 with pageSize 20.
            OkHttpUtils.post()
                    .url(WebInterface.getAllCommentList())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .addParams("userFilter", "1")
                    .build()
                    .execute(new OperaPlayEvaluateCallback(this));
        } else {
            // Without network there is no request and no progress dialog, so the pull indicators
            // are closed here.
            finishRefresh();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (evaluateBean != null) {
            // A page of 20 or more items means another page may exist; a shorter or null list ends
            // paging.
            if (evaluateBean.getBody().getList() != null && evaluateBean.getBody().getList().size() >= pageSize) {
                // pageIndex only advances when there is network, because loadData otherwise sends
                // nothing and the same page must be asked for next time.
                if (NetUtil.hasNet(this)) {
                    pageIndex += 1;
                }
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

    /**
     * 停止刷新
     */
    final void finishRefresh() {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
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
