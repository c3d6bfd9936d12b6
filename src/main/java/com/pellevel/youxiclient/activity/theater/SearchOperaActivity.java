/*
 * Runs opera search: a search panel with hot keywords and recent-search history, and a result
 * panel that loads search results into a WebView. History is loaded from SharedPreferences at
 * startup into historyKeys, which the history adapter shares. The listener and callback classes
 * read and change that list through package-visible members. finish writes it back. Hot keywords
 * come from an HTTP request whose callback holds this activity. Detail links clicked in the
 * results can be passed to handleUrl, which opens native detail screens.
 */
package com.pellevel.youxiclient.activity.theater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.opera.OperaDetailNativeActivity;
import com.pellevel.youxiclient.adapter.HistorySearchAdapter;
import com.pellevel.youxiclient.entity.HotKeyBean;
import com.pellevel.youxiclient.module.operanews.OperaNewsDetailActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.WrapContentView;

import java.util.ArrayList;
import java.util.List;

public class SearchOperaActivity extends BaseActivity {
    /**
     * These are the preferences file name, the key for the entry count, and the prefix for each
     * entry. The entries are stored as History0, History1, and so on.
     */
    private static final String HistorySearchKey = "HistorySearchKey";
    private static final String KeyPreference_item_no = "History_item_no";
    private static final String KeyPreference_prefix = "History";
    EditText searchInput;
    private TextView cancelButton;
    TextView clearHistoryButton;

    private RelativeLayout searchViewLayout;
    private RelativeLayout searchResultLayout;
    private WrapContentView hotKeyContainer;
    WebView resultWebView;

    List<HotKeyBean.BodyBean.ListBean> hotKeys;
    List<String> historyKeys;

    HistorySearchAdapter historyAdapter;
    private ListView historyList;

    private final String logTag = "SearchOperaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_opera);
        // This must run before initViews, which reads historyKeys and attaches historyAdapter to
        // the list view.
        initHistory();
        initViews();
        initData();
    }

    private void initHistory() {
        historyKeys = new ArrayList<>();
        historyKeys.addAll(loadHistory());
        historyAdapter = new HistorySearchAdapter(this, historyKeys);
        historyAdapter.setListener(new SearchHistoryRemoveListener(this));
    }

    /**
     * Clears the stored history, then writes the count and one key per entry. For example,
     * ["b","a"] becomes History_item_no=2, History0=b, History1=a. The count is only committed
     * together with the first entry, so an empty list leaves no count, and loadHistory reads that
     * as 0.
     */
    private void saveHistory(List<String> keys) {
        SharedPreferences history = getSharedPreferences(HistorySearchKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor keyEditor = history.edit();
        keyEditor.clear();
        keyEditor.commit();
        keyEditor.putInt(KeyPreference_item_no, keys.size());
        for (int i = 0; i < keys.size(); i++) {
            keyEditor.putString(KeyPreference_prefix + i, keys.get(i));
            keyEditor.commit();
        }
    }

    /**
     * Reads the stored count, defaulting to 0. A missing entry becomes "", so the result always
     * has exactly count items.
     */
    private List<String> loadHistory() {
        SharedPreferences history = getSharedPreferences(HistorySearchKey, Context.MODE_PRIVATE);
        int keyNo = history.getInt(KeyPreference_item_no, 0);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < keyNo; i++) {
            keys.add(history.getString(KeyPreference_prefix + i, ""));
        }
        return keys;
    }

    /**
     * Wipes the stored preferences and the in-memory list together. The list is then empty, so the
     * clear button is hidden.
     */
    final void clearHistory() {
        SharedPreferences shared = getSharedPreferences(HistorySearchKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
        historyKeys.clear();
        historyAdapter.notifyDataSetChanged();
        if (historyKeys == null || historyKeys.size() == 0) {
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        searchViewLayout = (RelativeLayout) findViewById(R.id.rlt_search_view);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rlt_search_result);
        hotKeyContainer = (WrapContentView) findViewById(R.id.rlt_hot_search_key);
        searchInput = (EditText) findViewById(R.id.et_search_content);
        historyList = (ListView) findViewById(R.id.lv_search_history);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        clearHistoryButton = (TextView) findViewById(R.id.tv_clear_history);
        // The clear button shows only when there is history to clear.
        if (historyKeys == null || historyKeys.size() == 0) {
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }

        initWebView();
        historyList.setAdapter(historyAdapter);

        cancelButton.setOnClickListener(new SearchOperaCloseClickListener(this));
        clearHistoryButton.setOnClickListener(new SearchOperaSearchClickListener(this));
        searchInput.setOnEditorActionListener(new SearchOperaEditorActionListener(this));
        historyList.setOnItemClickListener(new SearchOperaItemClickListener(this));

    }

    @SuppressWarnings("deprecation")
    @SuppressLint({ "SetJavaScriptEnabled" })
    private void initWebView()
    {
        resultWebView = ((WebView)findViewById(R.id.wv_search_result));
        resultWebView.getSettings().setJavaScriptEnabled(true);
        resultWebView.getSettings().setDefaultTextEncodingName("utf-8");
        resultWebView.getSettings().setDomStorageEnabled(true);
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= 21){
            resultWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A cached copy is used whenever one exists, even a stale one. The network is used only
        // when nothing is cached.
        resultWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //设置网页的缓存模式
        resultWebView.getSettings().setLoadsImagesAutomatically(true); //设置WebView可以加载图片，并自动加载图片
        resultWebView.getSettings().setAllowFileAccess(true);
        resultWebView.getSettings().setNeedInitialFocus(true);
        resultWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        resultWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        resultWebView.setVerticalScrollBarEnabled(false);
        resultWebView.setHorizontalScrollBarEnabled(false);

        // Both clients get this activity, so page events can call back into it, for example into
        // handleUrl.
        resultWebView.setWebChromeClient(new SearchOperaJsAlertClient(this));
        resultWebView.setWebViewClient(new SearchOperaWebViewClient(this));
    }

    /**
     * Opens native screens for opera and news detail links built on webUrl_pre. Empty and
     * about:blank URLs are ignored, and any other URL leads to no action here.
     */
    public void handleUrl(String url) {
        if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
            return;
        }
        if (url.startsWith(WebInterface.webUrl_pre +"opera_details.html?")){
            Intent intent = new Intent(SearchOperaActivity.this, OperaDetailNativeActivity.class);
            // operaId must be numeric. Integer.parseInt throws NumberFormatException otherwise.
            intent.putExtra("operaId", Integer.parseInt((String) Utils.handleUrlParams(url).get("operaId")));
            startActivity(intent);
        }else if (url.startsWith(WebInterface.webUrl_pre +"news_details.html?")){
            Intent intent = new Intent(SearchOperaActivity.this, OperaNewsDetailActivity.class);
            LogUtils.e("newsId", (String) Utils.handleUrlParams(url).get("newsId"));
            intent.putExtra("newsId", (String) Utils.handleUrlParams(url).get("newsId"));
            startActivity(intent);
        }
    }

    /**
     * Switches from the search panel to the result panel and shows the key in the input field. The
     * key is percent-encoded into the search URL, so "a b" is sent as "a%20b".
     */
    final void showSearchResult(String key) {
        searchViewLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchInput.setText(key);
        resultWebView.loadUrl(WebInterface.searchURL + Uri.encode(key));
    }

    /**
     * Adds one padded TextView per hot keyword and never clears the container, so a second call
     * would duplicate the keywords. Each click listener gets its own TextView.
     */
    final void addHotKeyViews() {
        for (int i = 0; i < hotKeys.size(); i++) {
            TextView tv = new TextView(SearchOperaActivity.this);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(Utils.dip2px(this, 8), Utils.dip2px(this, 4), Utils.dip2px(this, 8), Utils.dip2px(this, 4));
            tv.setBackgroundResource(R.drawable.hot_key_bg);
            tv.setText(hotKeys.get(i).getKeyword());
            tv.setOnClickListener(new SearchOperaHistoryClickListener(this, tv));
            hotKeyContainer.addView(tv);
        }
    }

    /**
     * A new key goes to the front of the list. An exact duplicate is ignored and keeps its old
     * position. For example, [b,a] plus "a" stays [b,a], and plus "c" becomes [c,b,a]. This method
     * neither caps the list size nor notifies the adapter.
     */
    final void addHistoryKey(String key) {
        Boolean isSame = false;
        for (int i=0;i<historyKeys.size();i++){
            if (historyKeys.get(i).equals(key)){
                isSame = true;
                break;
            }
        }
        if (!isSame){
            historyKeys.add(0,key);
        }
    }

    private void initData() {
        requestHotKeys();
    }

    /**
     * A GET to the hot-keyword endpoint. SearchOperaHotKeyCallback gets this activity to act on
     * the reply.
     */
    private void requestHotKeys() {
        OkHttpUtils
                .get()
                .url(WebInterface.hot())
                .build()
                .execute(new SearchOperaHotKeyCallback(this));
    }

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // History is saved every time finish is called, before the activity closes.
        saveHistory(historyKeys);
        super.finish();
    }

}
