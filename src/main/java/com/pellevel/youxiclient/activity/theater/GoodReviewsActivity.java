/*
 * Shows a pull-to-refresh, paged list of reviews for one opera. Paging restarts when the list is
 * pulled down, a bus refresh event arrives, or the activity opens. It advances when the footer is
 * pulled. Each request posts pageIndex, pageSize and operaId with the user token, and
 * handleReviews turns the JSON reply into list changes: it replaces the list on page 0, appends on
 * later pages, and sends login errors to the login screen. The reviews list is the same instance
 * the adapter shows, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.pellevel.youxiclient.activity.theater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.adapter.ReviewListAdapter;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.event.OnRefreshEvent;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.squareup.otto.Subscribe;

public class GoodReviewsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.img_title_left)
    ImageView imgTitleLeft;
    @Bind(R.id.tv_title_text)
    TextView tvTitleText;
    @Bind(R.id.goodveview_list)
    ListView goodveviewList;
    @Bind(R.id.googreview_pulltorefresh)
    PullToRefreshView googreviewPulltorefresh;
    @Bind(R.id.myreview_txt)
    TextView myreviewTxt;

    /**
     * This is the same list instance handed to ReviewListAdapter, so it must be changed in place,
     * never reassigned.
     */
    private List<EvaluateBean.BodyBean.ListBean> reviews = new ArrayList<>();
    private ReviewListAdapter reviewAdapter;
    /**
     * Zero-based page number. It is package-visible so code outside this class can read or change
     * it.
     */
    int pageIndex = 0;//评论列表分页页码
    private int pageSize = 10;//评论列表分页数据数
    private int listType = 3;//列表类型
    private String operaId;//对应剧目id
    private String operaTitle;//对应剧目名称
    private String reviewId;//对应剧评id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_reviews);
        ButterKnife.bind(this);
        // Registering with the bus delivers OnRefreshEvent to onRefresh. onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        initViews();
        // initViews must run before this, because readIntent starts the first request and
        // handleReviews then needs the adapter.
        readIntent();
    }

    @Subscribe
    public void onRefresh(OnRefreshEvent onRefreshEvent) {
        LogUtils.e("onRefreshEvent", "onRefreshEvent");
        pageIndex = 0;
        requestReviews();
    }

    /*处理intent*/
    private void readIntent() {
        if (getIntent() != null) {
            // Missing keys fall back to "1" for operaId and reviewId and to "" for the title.
            operaId = getIntent().getExtras().getString("operaId", "1");
            reviewId = getIntent().getExtras().getString("reviewId", "1");
            operaTitle = getIntent().getExtras().getString("operatitle", "");
        }
        requestReviews();
    }

    private void initViews() {
        tvTitleText.setText("精品剧评");
        googreviewPulltorefresh.setOnHeaderRefreshListener(this);
        googreviewPulltorefresh.setOnFooterRefreshListener(this);

        reviewAdapter = new ReviewListAdapter(this, reviews, 3);
        goodveviewList.setAdapter(reviewAdapter);
    }

    /*请求剧评列表*/
    private void requestReviews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("operaId", operaId + "");

        // The reply goes to GoodReviewsResultCallback, which holds this activity. The request uses
        // whatever pageIndex is at the moment of the call.
        HttpUtils.HttpPostAddTokenUtil(this, 1, WebInterface.getReviewByOperaId(), Utils.getUsrToken(), params, new GoodReviewsResultCallback(this));

    }

    /*
    加载剧评列表
     */
    final void handleReviews(String response) {
        EvaluateBean evaluateBean = GsonUtils.fromJson(response, EvaluateBean.class);
        if (evaluateBean.getStatus().getErrorCode() == 200) {
            // Page 0 clears the list before adding, so a refresh does not duplicate entries. Later
            // pages append.
            if (pageIndex == 0) {
                reviews.clear();
                reviews.addAll(evaluateBean.getBody().getList());
            } else {
                reviews.addAll(evaluateBean.getBody().getList());
            }
        } else if (evaluateBean.getStatus().getErrorCode() == 1200) {
            LoginUtils.goToLoginPage(GoodReviewsActivity.this);
        } else if (evaluateBean.getStatus().getErrorCode() == 401) {
            LoginUtils.goToLoginPage(GoodReviewsActivity.this);
        } else {
            // For other errors the page increment is undone, so the next footer pull asks for the
            // same page again. For example, a failure while loading page 3 returns pageIndex to 2,
            // and the next pull requests page 3 again.
            if (pageIndex > 0) {
                pageIndex--;
            }
            Show_ToastUtil.show(GoodReviewsActivity.this, evaluateBean.getStatus().getErrorText());
        }

        // This runs on every branch, including errors, so the list redraws after each reply.
        reviewAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.myreview_txt, R.id.img_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myreview_txt://已登录则进入写剧评页面，否则跳转登录
                // An empty or null token counts as logged out.
                if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
                    startActivity(new Intent(GoodReviewsActivity.this, NewLoginActivity.class));//跳转至登陆界面
                } else {
                    Intent intent = new Intent(GoodReviewsActivity.this, CriticalActivity.class);
                    intent.putExtra("operaId", operaId);
                    intent.putExtra("operatitle", operaTitle);
                    startActivityForResult(intent, 911);
                }
                break;
            case R.id.img_title_left://返回上层，结束当前activity
                finish();
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Completion is signalled right after the request starts, not when the reply arrives.
        pageIndex++;
        requestReviews();
        googreviewPulltorefresh.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 0 makes handleReviews replace the list rather than append to it.
        pageIndex = 0;
        requestReviews();
        googreviewPulltorefresh.onHeaderRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
