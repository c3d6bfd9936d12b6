/*
 * Searches opera content in two modes that share one list view, one adapter and one page counter:
 * mode 1 looks up news items by the typed keyword, and mode 2 loads an opera list filtered and
 * sorted by the seven tabs. The search button, the refresh header and footer, and the tab clicks
 * each set or advance pageIndex and then call requestSearch or loadList. Those methods send a GET
 * request, and their callbacks either replace the list when pageIndex is 0 or append to it on
 * later pages. The toggle switches mode, clears the rows of the mode it leaves and blanks the
 * input.
 */
package com.pellevel.youxiclient.module.opear;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.NewsItemAdapter;
import com.pellevel.youxiclient.app.BaseActivity;
import com.pellevel.youxiclient.bean.GetListResponse;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity registers itself as the click, toggle and both refresh listeners, so those events
 * are routed through the switch statements below by view id or by searchMode.
 */
public class SearchOperaActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    static String TAG = "SearchOperaActivity";
    private ImageView backButton;
    private ToggleButton modeToggle;
    EditText searchInput;
    ImageView clearButton;
    private ImageView searchButton;
    private RelativeLayout searchBar;
    PullToRefreshView refreshView;
    ProgressBar loadingBar;
    private View emptyView;

    TextView tabFirst, tabSecond, tabThird, tabFourth, tabFifth, tabSixth, tabSeventh;

    ListView listView;
    NewsItemAdapter newsAdapter;
    /**
     * These are the last parsed responses. They are kept so onFooterRefresh can check how many
     * items the most recent page returned.
     */
    OperaNewsListBean newsData;
    GetListResponse listData;
    /**
     * pageIndex is zero-based and shared by both modes. Each fresh query sets it back to 0 before
     * calling a loader, because the callbacks use 0 to decide between replacing and appending.
     */
    int pageIndex = 0, pageSize = 20;

    /**
     * These are the rows shown in mode 1: on page 0 the server's list replaces this list, and
     * later pages are appended to it.
     */
    List<OperaNewsListBean.BodyEntity.ListEntity> newsItems = new ArrayList<>();
    /**
     * These rows play the same role as newsItems, but for mode 2 and the adapter's opera list.
     */
    List<GetListResponse.Opear> operaItems = new ArrayList<>();

    /**
     * 当前搜索模式：1 为节目动态，2 为节目列表（默认）
     */
    private int searchMode = 2;
    /**
     * searchText is taken from the input only when the search button is pressed, so paging, pulls
     * and tab clicks reuse the last submitted keyword rather than the current text in the box.
     */
    private String searchText = "";
    /**
     * loadList sends both values with every request. Tab clicks set the (timeFilter, sortBy) pair
     * to (0,1), (1,1), (0,0), (0,2), (0,3), (0,4) or (0,5), and resetTabs restores (0,1).
     */
    int timeFilter = 0, sortBy = 1;

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化以上组件
     */
    private void initViews() {
        searchBar = (RelativeLayout) findViewById(R.id.layout_search_bar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        refreshView = (PullToRefreshView) findViewById(R.id.new_contact_list_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        loadingBar = (ProgressBar) findViewById(R.id.progress_loading);

        searchButton = (ImageView) findViewById(R.id.iv_do_search);
        clearButton = (ImageView) findViewById(R.id.iv_clear_input);
        searchInput = (EditText) findViewById(R.id.et_search_content);
        modeToggle = (ToggleButton) findViewById(R.id.toggle_btn);

        emptyView = findViewById(R.id.view_empty);

        tabFirst = (TextView) findViewById(R.id.tab_1);
        tabSecond = (TextView) findViewById(R.id.tab_2);
        tabThird = (TextView) findViewById(R.id.tab_3);
        tabFourth = (TextView) findViewById(R.id.tab_4);
        tabFifth = (TextView) findViewById(R.id.tab_5);
        tabSixth = (TextView) findViewById(R.id.tab_6);
        tabSeventh = (TextView) findViewById(R.id.tab_7);


        listView = (ListView) findViewById(R.id.new_contact_listview);
        newsAdapter = new NewsItemAdapter(this);
        listView.setAdapter(newsAdapter);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        modeToggle.setOnCheckedChangeListener(this);

        // All three watcher callbacks are empty, so typing on its own sends no request.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    //执行搜索
    private void performSearch() {
        searchText = searchInput.getText().toString();
        pageIndex = 0;
        searchBar.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Mode 1 refuses an empty keyword and hides the spinner it just showed. Mode 2 loads even
        // with an empty keyword and sends it along with the current tab filters.
        switch (searchMode) {
            case 1:
                if (searchText == null || searchText.equals("")) {
                    loadingBar.setVisibility(View.GONE);
                    showToast("请输入关键字...");
                } else {
                    requestSearch();
                }
                break;
            case 2:
                loadList();
                break;

        }
    }

    /**
     * 请求搜索节目动态
     */
    private void requestSearch() {
        // Without a network, nothing is sent and no callback runs, so the spinner and refresh
        // state set by the caller stay as they were.
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.get().url(WebInterface.getOperaNewsList())
                    .addParams("searchText", searchText)
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute(new StringCallback() {
                        // A failed request ends both refresh animations and hides the spinner, but
                        // leaves the current rows and pageIndex as they are.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingBar.setVisibility(View.GONE);
                            refreshView.onFooterRefreshComplete();
                            refreshView.onHeaderRefreshComplete();
                            showToast("请求失败...");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingBar.setVisibility(View.GONE);
                            // The parsed response is stored in newsData, which onFooterRefresh
                            // reads to decide whether another page exists.
                            newsData = JSON.parseObject(response, OperaNewsListBean.class);
                            // A non-empty page on index 0 replaces the rows, so a new search never
                            // keeps old results. Later pages are appended. An empty page on index
                            // 0 clears the rows and shows the empty view. An empty later page
                            // keeps the current rows and shows a toast.
                            if (newsData != null && newsData.getBody().getList().size() > 0) {

                                if (pageIndex == 0) {
                                    // The parsed list itself becomes newsItems, so the next page's
                                    // addAll goes into it. With pageSize 20, for example, two full
                                    // pages give 40 rows.
                                    newsItems = newsData.getBody().getList();
                                    newsAdapter.setNewsList(newsItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    newsItems.addAll(newsData.getBody().getList());
                                    newsAdapter.setNewsList(newsItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                }

                            } else {
                                if (pageIndex == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    newsItems.clear();
                                    newsAdapter.setNewsList(newsItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                } else {
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                    showToast("没有搜到更多内容...");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Each tab click clears the tab colours, marks its own tab red, sets its filter pair and
     * reloads page 0 through loadList. loadList is called whatever searchMode is.
     */
    public void initTabListeners() {
        tabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetTabs must run first because it also resets timeFilter and sortBy. The
                // assignments below have to come after it, or they would be overwritten.
                resetTabs();
                tabFirst.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 1;
                loadList();
            }
        });

        tabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabSecond.setTextColor(Color.RED);
                timeFilter = 1;
                pageIndex = 0;
                sortBy = 1;
                loadList();
            }
        });
        tabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabThird.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 0;
                loadList();
            }
        });
        tabFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabFourth.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 2;
                loadList();
            }
        });
        tabFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabFifth.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 3;
                loadList();
            }
        });

        tabSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabSixth.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 4;
                loadList();
            }
        });
        tabSeventh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                tabSeventh.setTextColor(Color.RED);
                timeFilter = 0;
                pageIndex = 0;
                sortBy = 5;
                loadList();
            }
        });
    }

    /**
     * resetTabs restores the first tab's filter values and colours: the first tab is red and the
     * other six are black. It sends no request.
     */
    public void resetTabs() {
        timeFilter = 0;
        sortBy = 1;
        tabFirst.setTextColor(Color.RED);
        tabSecond.setTextColor(getResources().getColor(R.color.text_black));
        tabThird.setTextColor(getResources().getColor(R.color.text_black));
        tabFourth.setTextColor(getResources().getColor(R.color.text_black));
        tabFifth.setTextColor(getResources().getColor(R.color.text_black));
        tabSixth.setTextColor(getResources().getColor(R.color.text_black));
        tabSeventh.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * loadList requests one page of the opera list with the current page, size, tab filters, a
     * fixed city name and the last submitted searchText. Its callback follows the same
     * replace-or-append logic as requestSearch, but fills operaItems and the adapter's opera list.
     */
    public void loadList() {
        if (NetUtil.hasNet(this)) {
            OkHttpUtils.get().url(WebInterface.getList())
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .addParams("timeFilter", timeFilter + "")
                    .addParams("sortBy", sortBy + "")
                    .addParams("cityName", "北京市")
                    .addParams("searchText", searchText)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingBar.setVisibility(View.GONE);
                            refreshView.onFooterRefreshComplete();
                            refreshView.onHeaderRefreshComplete();
                            showToast("请求失败...");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingBar.setVisibility(View.GONE);
                            // The parsed response is stored in listData, which onFooterRefresh
                            // reads for mode 2.
                            listData = JSON.parseObject(response, GetListResponse.class);
                            if (listData != null && listData.body.list.size() > 0) {
                                if (pageIndex == 0) {
                                    operaItems = listData.body.list;
                                    newsAdapter.setOperaList(operaItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    operaItems.addAll(listData.body.list);
                                    newsAdapter.setOperaList(operaItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                }
                            } else {
                                if (pageIndex == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    operaItems.clear();
                                    newsAdapter.setOperaList(operaItems);
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                } else {
                                    refreshView.onFooterRefreshComplete();
                                    refreshView.onHeaderRefreshComplete();
                                    showToast("没有搜到更多内容...");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * isChecked is not read. Every change flips searchMode from 2 to 1, or from any other value to
     * 2.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.toggle_btn:
                // Leaving mode 2 clears the opera rows and resets the tabs. Leaving mode 1 clears
                // the news rows and shows the empty view. Both branches restart at page 0 and
                // blank the input, but searchText keeps its value until the next search button
                // press.
                if (searchMode == 2) {
                    pageIndex = 0;
                    operaItems.clear();
                    newsAdapter.setOperaList(operaItems);
                    resetTabs();
                    emptyView.setVisibility(View.GONE);
                    searchMode = 1;
                    searchInput.setText("");
                } else {
                    pageIndex = 0;
                    newsItems.clear();
                    newsAdapter.setNewsList(newsItems);
                    emptyView.setVisibility(View.VISIBLE);
                    searchMode = 2;
                    searchInput.setText("");
                }
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_do_search:
                performSearch();
                break;
            case R.id.iv_clear_input:
                searchInput.setText("");
                break;
        }
    }

    /**
     * initViews has to run before resetTabs and initTabListeners, because both use the tab views
     * it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sth);
        initViews();
        resetTabs();
        initTabListeners();

    }


    /**
     * The next page is fetched only when the latest response of the current mode held at least
     * pageSize items. With pageSize 20, a 20-item page moves pageIndex from 0 to 1 and loads
     * again, while a 13-item page, or no response yet, marks the list as having no more and ends
     * the refresh. The check uses the last page's size, not the accumulated row count.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        switch (searchMode) {

            case 1:
                if (newsData != null && newsData.getBody().getList().size() >= pageSize) {
                    ++pageIndex;
                    requestSearch();
                } else {
                    refreshView.setNoMore();
                    refreshView.onFooterRefreshComplete();
                    refreshView.onHeaderRefreshComplete();
                }
                break;
            case 2:
                if (listData != null && listData.body.list.size() >= pageSize) {
                    ++pageIndex;
                    loadList();
                } else {

                    refreshView.setNoMore();
                    refreshView.onFooterRefreshComplete();
                    refreshView.onHeaderRefreshComplete();
                }

                break;
        }

    }

    /**
     * A pull-down reloads page 0 of the current mode with the stored searchText, and in mode 2
     * with the current tab filters, so the rows are replaced rather than appended.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        switch (searchMode) {

            case 1:
                pageIndex = 0;
                requestSearch();

                break;
            case 2:
                pageIndex = 0;
                loadList();

                break;
        }

    }
}
