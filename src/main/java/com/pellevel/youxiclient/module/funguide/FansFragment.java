/*
 * Shows the current user's fans in a pull-to-refresh list. The root view is inflated once and
 * reused across onCreateView calls. loadData reads the current user from shared preferences and
 * requests the list. Both pull gestures send the same full request with the user's token and id,
 * and FansListCallback receives the reply.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.FansListAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.GetUserFansBean;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * The same list instance is handed to FansListAdapter, so change its contents rather than
     * reassigning the field, or the adapter keeps the old list.
     */
    List<GetUserFansBean.BodyBean.ListBean> fansList = new ArrayList<>();
    private View rootView;
    private PullToRefreshView refreshView;
    private ListView listView;
    FansListAdapter adapter;
    private GetUserDetail currentUser;
    private final String TAG = "FansFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only while rootView is null keeps the list and its state when the fragment's
        // view is recreated.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_fans,null);
            initViews();
        }
        // A reused root can still be attached to the previous container; detaching it avoids
        // IllegalStateException when it is returned for a new parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    protected void loadData() {
        SharedPreferenceUtil.getInstance("USERINFO");
        // currentUser is set only here, so requestFans needs loadData to have run first; a refresh
        // gesture before that dereferences a null currentUser.
        currentUser = SharedPreferenceUtil.getNowUser();
        refreshFans();
    }

    private void initViews() {
        refreshView=(PullToRefreshView)rootView.findViewById(R.id.ptf_fans);
        listView=(ListView)rootView.findViewById(R.id.lv_fans);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new FansListAdapter(getActivity(), fansList);
        listView.setAdapter(adapter);
        adapter.setListener(new FansFragmentCallback(this));
    }

    private void refreshFans(){
        requestFans();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer pull does not page: it repeats the same full request as the header pull.
        this.refreshFans();
        // Both indicators stop as soon as the request is queued, without waiting for the
        // asynchronous reply.
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.refreshFans();
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
    }

    private void requestFans() {
        // With no network or an empty token, nothing is requested and no dialog is shown;
        // accessToken must not be null.
        if(NetUtil.hasNet(this.getActivity()) && !currentUser.accessToken.isEmpty()) {
            ProgressDialogUtil.showProgress(this.getActivity(), "");
            OkHttpUtils.post().url(WebInterface.getUserFans()).addHeader("USER-TOKEN", currentUser.accessToken).addParams("userId", currentUser.userId).build().execute(new FansListCallback(this));
        }
    }
    @Override
    public void onDestroy() {
        e_2.a(getActivity()).e();
        super.onDestroy();
    }
}
