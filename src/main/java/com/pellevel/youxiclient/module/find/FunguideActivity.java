/*
 * Lists reviews fetched from the all-comments endpoint with userFilter 0, in pages of 20 with
 * pull-to-refresh, under a title bar whose right button shows an icon. onCreate builds the adapter
 * before the views, because initViews attaches it to the list and sends the first request.
 * pageIndex drives paging: a header pull resets it to 0, and a footer pull moves to the next page
 * only while the last page was full. stopRefresh releases both indicators when nothing is loaded.
 * evaluateResponse, which onFooterRefresh reads, is never set in this class.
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
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：玩主评论
 */
public class FunguideActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private final String TAG = "FunguideActivity";
    private PullToRefreshView refreshLayout;
    private ListView evaluateListView;

    ReviewListAdapter evaluateAdapter;
    /**
     * Zero-based page sent with each request; only the refresh handlers change it.
     */
    int pageIndex = 0;
    private int pageSize = 20;
    EvaluateBean evaluateResponse;
    List<EvaluateBean.BodyBean.ListBean> evaluateList = new ArrayList<>();

    private TextView titleView;
    private TextView titleLeftView;
    private TextView titleRightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funguide);
        // Must run before initViews, which would otherwise attach a null adapter to the list.
        initAdapter();
        initViews();
    }

    private void initAdapter(){
        evaluateAdapter = new ReviewListAdapter(this,evaluateList, 4);
    }

    private void initViews() {
        initTitleBar();
        refreshLayout = (PullToRefreshView) findViewById(R.id.ptf_funguide);
        evaluateListView = (ListView) findViewById(R.id.lv_evaluate);
        evaluateListView.setAdapter(evaluateAdapter);
        refreshLayout.setOnFooterRefreshListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        loadEvaluates();
    }

    private void initTitleBar(){
        titleView = (TextView) findViewById(R.id.tv_title);
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        titleLeftView = (TextView) findViewById(R.id.tv_title_left);
        titleView.setText("玩主");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_critical);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightView.setCompoundDrawables(null,null,drawable,null);
        titleLeftView.setOnClickListener(new FunguideCloseListener(this));
        titleRightView.setOnClickListener(new FunguideCriticalClickListener(this));
    }

    private void loadEvaluates() {
        if (NetUtil.hasNet(this)) {
            ProgressDialogUtil.showProgress(this, "");
            // Sends pageIndex, pageSize and userFilter 0. Without a network the else branch stops
            // the indicators, because no response will come.
            OkHttpUtils.post().url(WebInterface.getAllCommentList()).addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex", pageIndex+"").addParams("pageSize", pageSize+"").addParams("userFilter", 0 + "")
                .build().execute(new EvaluateCallback(this));
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // An empty or short page means the end. With pageSize 20, a page of 12 sets no-more, while
        // a full page of 20 requests page pageIndex+1.
        if (evaluateResponse==null || evaluateResponse.getBody().getList()==null || evaluateResponse.getBody().getList().size()<pageSize){
            refreshLayout.setNoMore();
            stopRefresh();
        } else {
            pageIndex++;
            loadEvaluates();
        }
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        super.onDestroy();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Reset before the request so that page 0 is asked for again.
        pageIndex = 0;
        loadEvaluates();
    }

    final void stopRefresh(){
        refreshLayout.onFooterRefreshComplete();
        refreshLayout.onHeaderRefreshComplete();
    }

}
