/*
 * Shows a paged, pull-to-refresh list of tickets for the selected city, requested by POST and
 * filled in by TicketListCallback. The root view is built only once and reused when the fragment's
 * view is recreated. Building it registers the fragment on the event bus, creates the adapter over
 * the tickets list and triggers the first load. Header refresh, city change events and grade
 * change events reset pageIndex to 0, so the next response replaces the list; footer refresh
 * increments it, so the response is appended. The callback writes ticketResponse and dataLoaded
 * back into this fragment, and onFooterRefresh reads ticketResponse to decide whether more pages
 * remain.
 */
package com.pellevel.youxiclient.module.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.TicketListAdapter2;
import com.pellevel.youxiclient.bean.TicketListBean;
import com.pellevel.youxiclient.event.OnChangeGradeEvent;
import com.pellevel.youxiclient.event.OnLocationEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentNew extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private View rootView;
    private TextView locationText;
    private TextView searchText;

    private ImageView titleImage;
    PullToRefreshView refreshView;
    private ListView listView;
    private LinearLayout noDataLayout;

    private final String logTag = "HomeFragmentNew";
    /**
     * Page sent with the next request; it is package-private because TicketListCallback reads it
     * to tell a first page from a later one.
     */
    int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Sent unchanged with every request, since nothing in this class changes timeFilter or sortBy.
     */
    private int timeFilter = 4;
    private int sortBy = 2;
    /**
     * Set by TicketListCallback: true after any response and false after an error. onHiddenChanged
     * retries loading only while it is false.
     */
    boolean dataLoaded = false;

    /**
     * The same list instance is given to the adapter; showTickets mutates it in place and then
     * notifies the adapter.
     */
    private List<TicketListBean.BodyBean.ListBean> tickets = new ArrayList<>();
    TicketListAdapter2 ticketAdapter;
    /**
     * Latest parsed response, kept so onFooterRefresh can check its page size and total count. It
     * stays null until the first response arrives.
     */
    TicketListBean ticketResponse;

    public HomeFragmentNew() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps loaded data when the view is recreated. The bus registration
        // also happens only here, matching the single unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_new, null);
            BusProvider.getInstance().register(this);
            initAdapter();
            initTitleBar();
            initViews();
        }
        // A reused root view may still be attached to the previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        initTitleBar();
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llt_no_data_reamin);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptf_home);
        listView = (ListView) rootView.findViewById(R.id.lv_opera);
        // The adapter must already exist here, which is why initAdapter runs before initViews.
        listView.setAdapter(ticketAdapter);
        listView.setOnItemClickListener(new OperaItemClickListener(HomeFragmentNew.this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        loadTickets();
    }

    private void initAdapter() {
        ticketAdapter = new TicketListAdapter2(getActivity(), tickets);
    }

    private void initTitleBar() {
        locationText = (TextView) rootView.findViewById(R.id.tv_title_left);
        searchText = (TextView) rootView.findViewById(R.id.tv_title_right);
        titleImage = (ImageView) rootView.findViewById(R.id.img_title);
        // setCompoundDrawables draws nothing without bounds, so each drawable gets bounds equal to
        // its minimum size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_search_home);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        searchText.setCompoundDrawables(null, null, drawable, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_location_home);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        locationText.setCompoundDrawables(drawable1, null, null, null);
        titleImage.setImageResource(R.drawable.icon_funguide_home);
        locationText.setOnClickListener(new OpenLocationClickListener(HomeFragmentNew.this));
        searchText.setOnClickListener(new OpenSearchClickListener(HomeFragmentNew.this));
    }

    /**
     * With no response yet, or no network, the spinner is only stopped. Example: pageSize 20, the
     * last page returned 20 items, totalCount 45 and 40 items shown, so the page index goes up by
     * one and the next page loads. If totalCount were 40, setNoMore would be called instead.
     */
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // Only load the next page if the last page was full and more items remain on the server
        if (ticketResponse == null || !NetUtil.hasNet(getActivity())) {
            refreshView.onFooterRefreshComplete();
        } else if (ticketResponse.getBody().getList() == null || ticketResponse.getBody().getList().size() < pageSize || ticketResponse.getBody().getTotalCount() <= tickets.size()) {
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } else {
            // Incrementing before the request means the callback sees a page above 0 and appends
            // instead of replacing.
            pageIndex++;
            loadTickets();
        }
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        if (NetUtil.hasNet(getActivity())) {
            // Page 0 makes showTickets replace the current list rather than append to it.
            pageIndex = 0;
            loadTickets();
        } else {
            refreshView.onHeaderRefreshComplete();
        }
    }

    /**
     * Without network nothing is sent, so no dialog is shown and no callback runs. Otherwise a
     * progress dialog is shown, which TicketListCallback dismisses on both success and error. The
     * city is read from the shared Constant.selCityName and the page from pageIndex at send time.
     */
    private void loadTickets() {
        if (NetUtil.hasNet(getActivity())) {
            ProgressDialogUtil.showProgress(getActivity(), "");
            OkHttpUtils.post().url(WebInterface.getList()).addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("cityName", Constant.selCityName)
                    .addParams("timeFilter", "" + timeFilter)
                    .addParams("sortBy", "" + sortBy)
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new TicketListCallback(HomeFragmentNew.this));
        }
    }

    /**
     * Page 0 replaces the contents and any later page appends to them. Both branches keep the same
     * list object, so the adapter keeps seeing it.
     */
    void showTickets(List<TicketListBean.BodyBean.ListBean> list) {
        if (pageIndex == 0) {
            tickets.clear();
            tickets.addAll(list);
            ticketAdapter.notifyDataSetChanged();
        } else {
            tickets.addAll(list);
            ticketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, loading is retried only if no response has
        // arrived since the last error.
        if (!hidden) {
            if (!dataLoaded) {
                loadTickets();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title from the shared city name, which LocationActivity may have changed
        // while this fragment was paused.
        locationText.setText(Constant.selCityName);
    }

    /**
     * Shows the event's city and reloads from the first page. loadTickets reads the city from
     * Constant.selCityName, which the posting code sets before posting.
     */
    @Subscribe
    public void getLocation(OnLocationEvent event) {
        locationText.setText(event.cityName);
        pageIndex = 0;
        loadTickets();
    }

    @Override
    public void onDestroy() {
        // Undoes the single registration made in onCreateView.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads from the first page on a grade change; the event's contents are not used.
     */
    @Subscribe
    public void gradeChange(OnChangeGradeEvent event) {
        pageIndex = 0;
        loadTickets();
    }

    @Override
    public void onDestroyView() {
        e_2.a(getActivity()).e();
        super.onDestroyView();
    }

    /**
     * Switches between the list and the empty placeholder, so only one of the two is visible after
     * each call.
     */
    void showEmptyState(boolean isShow) {
        if (isShow) {
            refreshView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }
}
