/*
 * Searches users by keyword in pages of 10 and lists them with RecommendFriendAdapter. searchUsers
 * posts the current keyword and pageIndex with the user token, and SearchFriendCallback hands the
 * reply to showResults. The pull-to-refresh header goes back to page 0, and the footer moves on to
 * the next page. pageIndex, keyword and totalCount are package fields, shared with the listeners
 * and the callback, and must be set before searchUsers runs.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.RecommendFriendAdapter;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener{
    private EditText searchEdit ;
    private Button cancelButton;
    private ListView friendList ;
    private int pageSize = 10;
    private PullToRefreshView refreshView;

    /**
     * Zero-based page sent to the server; header refresh resets it and footer refresh raises it.
     */
    int pageIndex = 0;
    String keyword="";
    /**
     * Total match count from the last successful reply, or 0 after a failed one. Footer refresh
     * uses it to decide whether more pages exist.
     */
    int totalCount = 0;
    List<GetRecommendStarListResponse.RecommendStarBean> recommendStars;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initViews();
        initListeners();
    }

    private void initViews(){
        refreshView= (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        friendList = (ListView) findViewById(R.id.lvFriendList);
    }

    private void initListeners(){
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        searchEdit.setOnEditorActionListener(new SearchFriendEditorActionListener(this));
        cancelButton.setOnClickListener(new SearchFriendBackClickListener(this));
    }

    /**
     * Shows a progress dialog that SearchFriendCallback dismisses on both success and failure.
     */
    final void searchUsers(){
        ProgressDialogUtil.showProgress(SearchFriendActivity.this,"");
        OkHttpUtils.post()
                .url(WebInterface.getUserByNameOrPinyin())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("keyword",keyword)
                .addParams("pageIndex",pageIndex+"")
                .addParams("pageSize",pageSize+"")
                .build()
                .execute(new SearchFriendCallback(this));
    }

    final void showResults(String response){
        if (recommendStars == null) {
            recommendStars = new ArrayList<>();
        }
        // Reset before parsing, so a failed reply leaves no further pages to load.
        totalCount=0;
        GetRecommendStarListResponse recommendStarListResponse = new Gson().fromJson(response, GetRecommendStarListResponse.class);
        if (recommendStarListResponse.getStatus().getErrorCode() == 200) {
            // Page 0 replaces the list; later pages append to it.
            if (pageIndex == 0){
                recommendStars.clear();
            }
            totalCount = recommendStarListResponse.body.totalCount;
            if (totalCount == 0){
                showToast_base("暂未查询到数据！");
            }
            recommendStars.addAll(recommendStarListResponse.body.list);
            // A new adapter over the whole accumulated list is set on each successful reply.
            RecommendFriendAdapter friendAdapter = new RecommendFriendAdapter(this, recommendStars);
            friendList.setAdapter(friendAdapter);
        } else if(recommendStarListResponse.getStatus().getErrorCode()==401||recommendStarListResponse.getStatus().getErrorCode()==1213145){
            loginOverDueOrOtherDevLogin(recommendStarListResponse.getStatus().getErrorCode(), 10022);
        }else  {
            showToast_base(recommendStarListResponse.getStatus().getErrorText());
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        LogUtils.e("SearchFriendActivity", "onFooterRefresh");
        // More pages remain if pageIndex + 1 is below the page count. For example, with totalCount
        // 25 and size 10, 25/10 = 2 with remainder 5, so pages 1 and 2 load and after page 2 the
        // toast shows. With 20, nothing loads after page 1.
        if(totalCount/pageSize > (pageIndex+1)||(totalCount/pageSize == (pageIndex+1)&&totalCount%pageSize > 0)){
            pageIndex++;
            searchUsers();
        }else{
            showToast_base("暂无更多数据");
        }
        // Both indicators close right away, while the reply arrives later through the callback.
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        LogUtils.e("SearchFriendActivity", "onHeaderRefresh");
        // Back to page 0, so showResults replaces the list rather than appending to it.
        pageIndex = 0;
        searchUsers();
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
    }
}
