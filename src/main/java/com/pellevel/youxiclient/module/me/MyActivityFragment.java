/*
 * Lists the current user's own activities in a paged pull-to-refresh list of 10 items per page,
 * loading only once the fragment is both created and visible. The stored userId comes from
 * SharedPreferenceUtil, and ActivityListCallback receives each page together with a refresh mode:
 * 1 replaces the list, 2 appends to it. The adapter is static so the detail screen can update one
 * row by position. As an Observer of PublishObservable, the fragment reloads from page 0 or adds
 * the just-published item, depending on the notification argument.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ActivityAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.AddActivityResponse;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.module.SendActivity.PublishObservable;
import com.pellevel.youxiclient.module.SendActivity.PublishState;
import com.pellevel.youxiclient.module.SendActivity.PublishedActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyActivityFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, Observer {

    private View rootView;

    /**
     * Static so MyActivityDetailsActivity.notifyListChanged can reach it; initViews replaces it
     * each time this fragment builds its view.
     */
    public static ActivityAdapter adapter;
    /**
     * The last activity page response. onFooterRefresh reads its list size to decide whether
     * another page exists.
     */
    GetActivityResponse response;

    LinkedList<GetActivityResponse.MActivity> activities = new LinkedList<>();
    ListView listView;
    ProgressBar progressBar;
    private boolean initialized;
    PullToRefreshView refreshView;
    private int pageIndex = 0;
    int pageSize = 10;
    public static final String TAG = MyActivityFragment.class.getSimpleName();

    /**
     * Requests the page held in the pageIndex field; the refreshMode argument goes only to the
     * callback. An empty userId, as when none is stored, returns without a request, and the
     * refresh spinner is then left running.
     */
    public void loadActivities(String userId, final int refreshMode) {
        if (userId.isEmpty()) {
            return;
        }

        OkHttpUtils
                .get()
                .url(WebInterface.getActivity())
                .addParams("userId", userId)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(new ActivityListCallback(MyActivityFragment.this, refreshMode));

    }


    private boolean loaded = false;
    private List<GetActivityResponse.MActivity> pendingList = new ArrayList<>();


    //用户可见时才加载数据
    @Override
    protected void loadData() {
        // Both checks are needed: BaseFragment may call loadData before onCreateView has built the
        // views, and onCreateView calls it while the fragment may still be hidden.
        if (!initialized) {
            return;
        }

        if (!userVisible) {
            return;
        }
        // Publish state is cleared before the full reload from page 0.
        PublishState.reset();
        pageIndex = 0;
        SharedPreferenceUtil.getInstance("USERINFO");
        String userId = SharedPreferenceUtil.getStringData("userId", "");
        loadActivities(userId, 1);

    }

    public void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        listView = (ListView) rootView.findViewById(R.id.header_list_view);
        adapter = new ActivityAdapter(getActivity());
        adapter.setContextTag(TAG);
        listView.setAdapter(adapter);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.activity_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        rootView.findViewById(R.id.fab).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Opens the publish screen with request code 4000; the new item arrives through
                // the observer update rather than through a result here.
                startActivityForResult(new Intent(getActivity(), PublishedActivity.class), 4000);
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built only once and cached, so the views, the adapter and the observer
        // registration happen once for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_activity, null);
            initViews();
            initialized = true;
            loadData();//如果可见就加载数据
            PublishObservable.getInstance().addObserver(this);
        }
        ViewGroup group = (ViewGroup) rootView.getParent();
        // A cached view may still be attached to the container from the last time; it is removed
        // from that parent first, because a view can have only one parent.
        if (group != null) {
            group.removeView(rootView);
        }


        return rootView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Three cases: no page has arrived yet, so the footer simply stops spinning; the last page
        // was short, so there are no more; otherwise the next page is requested. Example: with
        // pageSize 10, a last page of 7 items means no more pages.
        if (response == null) {
            refreshView.onFooterRefreshComplete();
        } else if (response.body.list.size() < pageSize) {
            refreshView.setNoMore();
        } else {
            pageIndex++;
            SharedPreferenceUtil.getInstance("USERINFO");
            String userId = SharedPreferenceUtil.getStringData("userId", "");
            loadActivities(userId, 2);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from the shared observable here, because it is registered once in
        // onCreateView and would otherwise keep this fragment alive.
        PublishObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        SharedPreferenceUtil.getInstance("USERINFO");
        String userId = SharedPreferenceUtil.getStringData("userId", "");
        loadActivities(userId, 1);
    }

    @Override
    public void update(Observable o, Object arg) {
        Log.d(TAG, "更新动态列表");

        // A null argument means reload page 0. Otherwise the argument must be an
        // AddActivityResponse, whose item is copied into a new list entry. Photos come from
        // PublishObservable's static list, and the user name and avatar are left empty.
        if (arg == null) {
            pageIndex = 0;
            SharedPreferenceUtil.getInstance("USERINFO");
            String userId = SharedPreferenceUtil.getStringData("userId", "");
            loadActivities(userId, 1);
        } else {
            AddActivityResponse response = (AddActivityResponse) arg;
            GetActivityResponse.MActivity m = new GetActivityResponse().getMActivity();
            m.photos = PublishObservable.photos;
            m.content = response.body.item.content;
            m.userId = response.body.item.userId;
            m.type = response.body.item.type;
            m.activityId = response.body.item.activityId;
            m.activityCommentNum = response.body.item.activityCommentNum;
            m.activityLikeNum = response.body.item.activityLikeNum;
            m.activityTime = response.body.item.activityTime;
            m.userName = "";
            m.userAvatarUrl = "";
            Log.d("m.photos", m.photos.toString());
            adapter.addItem(m);

        }
    }
}
