/*
 * Shows one news category as a paged list: the category object passed in the fragment arguments
 * sets groupId, and each request asks the news-list endpoint for one page of that group. loadData
 * sends the first request only when the view has been created and userVisible is set. Pulling the
 * footer moves pageIndex forward and requests the next page. Pulling the header sets pageIndex
 * back to zero and requests the first page. Each response is handed to a NewsListCallback that is
 * given this fragment.
 */
package com.pellevel.youxiclient.module.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.NewsItemAdapter;
import com.pellevel.youxiclient.app.BaseFragment;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.bean.OperaNewsSortsBean;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{

    /**
     * Kept across onCreateView calls so the inflated layout and its wired views are reused rather
     * than inflated again.
     */
    private View rootView;
    private final String TAG = "NewsListFragment";
    ListView listView;
    ProgressBar progressBar;
    NewsItemAdapter adapter;
    OperaNewsListBean newsListBean;
    boolean dataLoaded;
    private boolean viewCreated;
    PullToRefreshView refreshView;
    /**
     * pageIndex counts from zero. pageSize also serves as the last-page threshold in
     * onFooterRefresh.
     */
    int pageIndex = 0, pageSize = 20;
    List<OperaNewsListBean.BodyEntity.ListEntity> newsItems = new ArrayList<>();

    String sortTitle = "";
    int groupId = 0;

    private void initViews(){
        listView = (ListView)rootView.findViewById(R.id.listView);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        refreshView = (PullToRefreshView)rootView.findViewById(R.id.refreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    private void resetData(){

    }

    /**
     * Sends nothing without a network connection. Otherwise it requests page pageIndex, with
     * pageSize items, for groupId and an empty search text.
     */
    private void loadNews(){
        if(NetUtil.hasNet(getActivity())){
            OkHttpUtils
                    .get()
                    .url(WebInterface.getOperaNewsList())
                    .addParams("searchText", "")
                    .addParams("groupId", "" + groupId)
                    .addParams("pageIndex", "" + pageIndex)
                    .addParams("pageSize", "" + pageSize)
                    .build()
                    .execute(new NewsListCallback(this));
        }
    }

    @Override
    protected void loadData() {
        // Both flags must hold: before onCreateView the list views are null, and requests wait
        // until the page is shown.
        if(viewCreated 
                && userVisible) {
            // After data has loaded, a later call only refreshes the adapter and does not fetch
            // again.
            if (dataLoaded) {
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            } else {
                loadNews();
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The arguments must carry a Serializable category under "sort". If it is absent, the
        // getTitle call throws a NullPointerException.
        OperaNewsSortsBean.BodyEntity.ListEntity sort = (OperaNewsSortsBean.BodyEntity.ListEntity) getArguments().getSerializable("sort");
        sortTitle = sort.getTitle();
        groupId = sort.getGroupId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates the layout, wires the views, marks viewCreated and tries to
        // load. Later calls return the same view.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, null);
            initViews();
            viewCreated = true;
            loadData();
        }

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned for the new one.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Treats the list as finished when no page has arrived yet or the latest page held fewer
        // than pageSize items. For example, 13 items out of 20 marks no more and closes both
        // indicators.
        if(newsListBean == null
                || newsListBean.getBody().getList() == null
                || newsListBean.getBody().getList().size() < pageSize) {
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } else if(!NetUtil.hasNet(getActivity())){
            refreshView.onFooterRefreshComplete();
        } else{
            // pageIndex is advanced before the request so loadNews asks for the next page, for
            // example moving from 0 to 1.
            pageIndex ++;
            loadNews();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // When offline, a header pull only closes its indicator and leaves the page index as it
        // was.
        if(!NetUtil.hasNet(getActivity())){
            refreshView.onHeaderRefreshComplete();
            return;
        }
        resetData();
        pageIndex = 0;
        loadNews();
    }
}
