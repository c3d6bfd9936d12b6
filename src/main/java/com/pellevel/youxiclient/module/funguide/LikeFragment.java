/*
 * Shows the signed-in user's follow list in a pull-to-refresh ListView. The inflated view is
 * cached in rootView and reused across onCreateView calls. loadData reads the current user from
 * the USERINFO preferences and posts a follow-list request. The reply goes to
 * LikeFragmentFollowCallback, while the adapter gets a LikeFragmentRefreshListener, and both hold
 * this fragment. Both pull gestures reload the whole list.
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
import com.pellevel.youxiclient.adapter.LikeListAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.GetUserFollowBean;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

//喜欢界面
public class LikeFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{
    private View rootView;
    PullToRefreshView refreshView;
    private ListView listView;
    LikeListAdapter listAdapter;
    private GetUserDetail userDetail;
    private final String TAG = "LikeFragment";
    private boolean dataLoaded = false;//标识本界面数据是否已经预加载
    List<GetUserFollowBean.BodyBean.ListBean> followList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once per instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_like, null);
            initViews();
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void loadData() {
        // getInstance selects the USERINFO store before getNowUser reads from it.
        // requestFollowList relies on userDetail being set here first.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        refreshData();
    }

    private void initViews() {
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptf_like);
        listView = (ListView) rootView.findViewById(R.id.lv_likes);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // The adapter is given this same followList instance.
        listAdapter = new LikeListAdapter(getActivity(),followList);
        listView.setAdapter(listAdapter);
        listAdapter.setListener(new LikeFragmentRefreshListener(this));
    }


    private void refreshData(){
        requestFollowList();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshData();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshData();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    private void requestFollowList() {
        // With no network, or with an empty token, nothing is sent and no progress dialog appears.
        if (NetUtil.hasNet(getActivity())) {
            if (userDetail.accessToken.isEmpty()) {
                return;
            }
            ProgressDialogUtil.showProgress(getActivity(), "");
            // The token travels as the USER-TOKEN header and userId as a form parameter.
            OkHttpUtils.post()
                    .url(WebInterface.getUserFollow())
                    .addHeader("USER-TOKEN",userDetail.accessToken)
                    .addParams("userId",userDetail.userId)
                    .build()
                    .execute(new LikeFragmentFollowCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        e_2.a(getActivity()).e();
        super.onDestroy();
    }
}
