/*
 * Shows one tab of evaluation entries in a pull-to-refresh list, loading them page by page through
 * a token-bearing POST whose JSON reply comes back via DramaCommentCallback to handleComments. The
 * constructor's tabType picks the URL, the userFilter parameter, the adapter mode and whether the
 * publish button shows. evaluateList is the one list the adapter renders: it is replaced on page 0
 * and appended to on later pages, so pageIndex must be set before each request. The instance
 * registers on the Otto bus once, when its view is first built, and unregisters in onDestroy;
 * remove and refresh events reload from page 0.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.activity.playcircle.DirectActivity;
import com.pellevel.youxiclient.adapter.ReviewListAdapter;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.event.OnRefreshEvent;
import com.pellevel.youxiclient.event.OnReviewRemoveEvent;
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

/**
 * "看过"界面
 */
@SuppressLint("ValidFragment")
public class HaveDramaFragment extends BaseFragment implements
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private View rootView;
    private ListView listView;
    private LinearLayout publishLayout;

    private ReviewListAdapter adapter;
    private PullToRefreshView refreshView;

    /**
     * Sent as-is with each request and read again when the reply arrives: 0 makes handleComments
     * replace the list, and anything higher appends. The footer pull raises it by one; the header
     * pull and bus events reset it to 0.
     */
    private int pageIndex;  //分页的页码
    private int pageSize;
    /**
     * 0 and 1 use the same all-comments URL with userFilter 1 and 0; 2 uses the user's own list
     * and shows the publish button; any other value leaves requestUrl null.
     */
    private int tabType;    // 列表类型

    private int adapterMode;
    /**
     * Null until loadData runs; the bus handlers check it so that an event arriving before the
     * first load sends no request.
     */
    private String requestUrl;  // 根据标签选择不同的网络请求url.

    /**
     * Created once here and handed to the adapter, so it is only ever cleared and filled in place,
     * never reassigned.
     */
    private List<EvaluateBean.BodyBean.ListBean> evaluateList;

    private final String logTag = "HaveDramaFragment";

    /**
     * 判断是否是第一次进入
     * true: 打开引导页
     */
    private boolean firstVisit = false;
    private SharedPreferences preferences;

    /**
     * Pages hold 20 entries each, and the first request asks for page 0.
     */
    public HaveDramaFragment(int tabType) {
        evaluateList = new ArrayList<EvaluateBean.BodyBean.ListBean>();
        pageIndex = 0;
        pageSize = 20;
        this.tabType = tabType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance and reused on later calls, so the bus registration
        // and initViews also run only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_havedrama, null);
            BusProvider.getInstance().register(this);
            initViews();
            // A pager shows its first page before attaching it; that page loads here instead.
            if (userVisible) loadData();
        }
        return rootView;
    }

    @Override
    protected void loadData() {
        // Returns early until onCreateView has built the view, because handleComments needs the
        // adapter that initViews creates.
        if (rootView == null) return;
        preferences = getActivity().getSharedPreferences(
                "funguide_direct", Context.MODE_PRIVATE);

        // 判断是否第一次进入
        if(tabType == 0) {
            // Tabs 0 and 1 each have their own first-visit key, and a missing key counts as a
            // first visit; tab 2 never sets firstVisit, so it stays false and no guide opens.
            firstVisit = preferences.getBoolean(
                "first_in_operaplay", true);
        } else if(1 == tabType) {
            firstVisit = preferences.getBoolean(
                "first_in_funguide", true);
        }

        // The first page is requested before the guide opens, so the list loads behind
        // DirectActivity.
        chooseRequestUrl();
        requestComments(requestUrl);

        // 第一次进入就打开引导界面
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes the flag synchronously before the guide starts. For example, the first
        // load on tab 1 finds no first_in_funguide, stores false and opens DirectActivity with tag
        // 1; every later load reads false and skips the guide.
        if(tabType == 0 && firstVisit) {
            editor.putBoolean("first_in_operaplay", false).commit();
            openDirectActivity(tabType);
        } else if(1 == tabType && firstVisit) {
            editor.putBoolean("first_in_funguide", false).commit();
            openDirectActivity(tabType);
        }
    }

    /**
     * Passes the tab type to DirectActivity as the int extra "tag".
     */
    private  void openDirectActivity(int tag) {

        Intent intent = new Intent(getActivity(), DirectActivity.class);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    /**
     * 根据不同的点评列表
     * 选择不同的网络请求url.
     */
    private void chooseRequestUrl() {
        // Tabs 0 and 1 share a URL and differ only in the userFilter value that requestComments
        // adds.
        if (tabType == 0) {
            requestUrl = WebInterface.getAllCommentList();
        } else if (tabType == 1) {
            requestUrl = WebInterface.getAllCommentList();
        } else if (tabType == 2) {
            requestUrl = WebInterface.getMyDramaCommentList();
        }
    }

    /**
     * Page numbers are sent as decimal strings, and tab 2 sends no userFilter.
     * DramaCommentCallback does not read the request tag 1 and hands every reply to
     * handleComments.
     */
    private void requestComments(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        if (tabType == 0) {
            params.put("userFilter", 1 + "");
        } else if (tabType == 1) {
            params.put("userFilter", 0 + "");
        }

        HttpUtils.HttpPostAddTokenUtil(getActivity(), 1,
                url, Utils.getUsrToken(), params,
                new DramaCommentCallback(this));
    }

    /**
     * Status 200 loads the body list. Page 0 clears first, so a null list on page 0 leaves the
     * list empty; a later page appends, so page 2 with 20 entries grows 40 items to 60. Codes 1200
     * and 401 open the login page only on tab 1 and are otherwise dropped without a message. Any
     * other code shows its error text.
     */
    final void handleComments(String response) {
        EvaluateBean evaluateBean = GsonUtils.fromJson(response, EvaluateBean.class);
        if (evaluateBean.getStatus().getErrorCode() == 200) {
            if (pageIndex == 0) {
                evaluateList.clear();
                if (evaluateBean.getBody().getList() != null)
                    evaluateList.addAll(evaluateBean.getBody().getList());
            } else if (evaluateBean.getBody().getList() != null) {
                evaluateList.addAll(evaluateBean.getBody().getList());
            }
        } else if (evaluateBean.getStatus().getErrorCode() == 1200) {
            if (1 == tabType) {
                LoginUtils.goToLoginPage(getActivity());
            }
        } else if (evaluateBean.getStatus().getErrorCode() == 401) {
            if (1 == tabType) {
                LoginUtils.goToLoginPage(getActivity());
            }
        } else {
            Show_ToastUtil.show(getActivity(), evaluateBean.getStatus().getErrorText());
        }
        // Runs after every branch, so the adapter is told of a change even when nothing was
        // loaded.
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before any reply is handled, since it creates the adapter that handleComments
     * notifies.
     */
    public void initViews() {
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.playcircle_pulltorefresh);
        listView = (ListView) rootView.findViewById(R.id.playcircle_list);
        // “我看过”:发布按钮
        publishLayout = (LinearLayout) rootView.findViewById(R.id.llt_publish_evalate);

        //标签为:我看过,显示“发布”按钮
        if (tabType == 2) {
            // adapterMode is 2 for the own-list tab and 4 for the others, and is handed to
            // ReviewListAdapter below.
            publishLayout.setVisibility(View.VISIBLE);
            adapterMode = 2;
        } else {
            publishLayout.setVisibility(View.GONE);
            adapterMode = 4;
        }

        // Attached on every tab, but only tab 2 makes the layout visible to tap.
        publishLayout.setOnClickListener(new PublishClickListener(this));

        // 初始化listView
        adapter = new ReviewListAdapter(getContext(), evaluateList, adapterMode);
        listView.setAdapter(adapter);

        // Only the own-list tab gets a 12 dp gap between rows, converted to pixels for the screen.
        if (tabType == 2) {
            listView.setDividerHeight(Utils.dip2px(getActivity(), 12.0F));
        }

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Moves to the next page before requesting it, so the reply is appended. Both indicators close
     * at once rather than when the reply arrives.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pageIndex++;
        requestComments(requestUrl);
        finishRefresh();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Goes back to page 0 so that the reply replaces the whole list.
        pageIndex = 0;
        requestComments(requestUrl);
        finishRefresh();
    }

    /**
     * Closes both the header and footer indicators, so either pull direction can share it.
     */
    private void finishRefresh() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * 删除我的观剧点评后，
     * 收到该event事件，
     * 重新请求数据
     */
    @Subscribe
    public void onRemoveMyReview(OnReviewRemoveEvent removeMyReviewEvent) {
        // initViews sets refreshView and loadData sets requestUrl; until both exist the event is
        // ignored. Otherwise the list reloads from page 0, like a header pull.
        if (refreshView != null && !Utils.isNullOrEmpty(requestUrl)) {
            onHeaderRefresh(refreshView);
        }
    }

    /**
     * 刷新列表事件
     */
    @Subscribe
    public void onRefresh(OnRefreshEvent refreshEvent) {
        LogUtils.e(logTag, "onRefreshEvent");
        // Same guard and page-0 reload as onRemoveMyReview; the log line runs even when the event
        // is ignored.
        if (refreshView != null && !Utils.isNullOrEmpty(requestUrl)) {
            onHeaderRefresh(refreshView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register call in onCreateView.
        BusProvider.getInstance().unregister(this);
    }

    
}
