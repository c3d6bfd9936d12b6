package com.pellevel.youxiclient.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.AdministerActivity;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.activity.opera.OperaDetailActivity;
import com.pellevel.youxiclient.event.OnLocationEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.squareup.otto.Subscribe;

//首页
public class HomeFragment extends BaseFragment {

	private final String tag = "HomeFragment";
	WebView webView;

	private View rootView;
	private boolean needsReload;

	private TextView cityText;
	private TextView searchText;
	private LinearLayout titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view and its setup are kept across calls, so bus registration happens once
		// and is matched by the unregister in onDestroy.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, null);
			findViews();
			initListeners();
			initWebView();
			BusProvider.getInstance().register(this);
		}

		// A cached view may still be attached to the container from an earlier call, and a view
		// with a parent cannot be added again, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;

	}

	@Subscribe
	public void getLocation(OnLocationEvent event){
		if (Utils.isNullOrEmpty(Utils.getUsrToken())){
			webView.loadUrl(WebInterface.homeURL + "?cityName=" +event.cityName.trim());
		}else{
			webView.loadUrl(WebInterface.homeURL + "?cityName=" + event.cityName.trim()+"&userToken="+Utils.getUsrToken());
		}
		cityText.setText(event.cityName);
	}

	private void initListeners() {
		cityText.setText(Constant.selCityName);
		cityText.setOnClickListener(new CityClickListener(this));
		searchText.setOnClickListener(new SearchClickListener(this));
	}


	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the label because the shared selected city can change while this fragment is
		// not in front.
		cityText.setText(Constant.selCityName);
	}


	/**
	 * Must run after rootView is inflated and before initListeners and initWebView, which use
	 * these fields.
	 */
	public void findViews() {
		webView = (WebView) rootView.findViewById(R.id.home_webview);
		titleBar = (LinearLayout) rootView.findViewById(R.id.title_binner);
		cityText = (TextView)titleBar.findViewById(R.id.tv_cur_city);
		searchText = (TextView)titleBar.findViewById(R.id.tv_search_1);
	}

	public void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later, lets the page load some HTTP content while it is served over
			// HTTPS.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setNeedInitialFocus(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Without a token the URL carries only cityName, e.g. homeURL + "?cityName=X"; with a
		// token it also gets "&userToken=".
		if (Utils.isNullOrEmpty(Utils.getUsrToken())){
			LogUtils.e(tag, WebInterface.homeURL + "?cityName=" + Constant.selCityName);
			webView.loadUrl(WebInterface.homeURL + "?cityName=" + Constant.selCityName);
		}else{
			LogUtils.e(tag, WebInterface.homeURL + "?cityName=" + Constant.selCityName);
			webView.loadUrl(WebInterface.homeURL + "?cityName=" + Constant.selCityName+"&userToken="+Utils.getUsrToken());
		}

		webView.setWebChromeClient(new HomeWebChromeClient(this));
		webView.setWebViewClient(new HomeWebViewClient(this));
	}

	@Override
	protected void lazyLoad() {
		if (needsReload && !isVisible) {
		}
	}

	public void handleUrl(String url) {
		// Blank and "about:blank" URLs are ignored.
		if (TextUtils.isEmpty(url) || url.equals("about:blank"))
			return;
		if (url.startsWith(WebInterface.webUrl_pre
				+ "opera_details.html")) {//歌剧详情页
			Intent intent = new Intent(getActivity(), OperaDetailActivity.class);
			LogUtils.e("operaUrl", url);
			// The detail URL is assumed to already have a query string, because the token is
			// appended with "&".
			intent.putExtra("operaUrl",url+"&userToken="+Utils.getUsrToken());
			getActivity().startActivity(intent);

		} else if (url.startsWith("youxi://jump?page=webview")) { //跳转网页
			openAdministerPage(url);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads whenever the fragment becomes visible, so the page picks up the current city and
		// login token read at that moment.
		if (!hidden) {
			if (Utils.isNullOrEmpty(Utils.getUsrToken())){
				webView.loadUrl(WebInterface.homeURL + "?cityName=" + Constant.selCityName);
			}else {
				webView.loadUrl(WebInterface.homeURL + "?cityName=" + Constant.selCityName+"&userToken="+Utils.getUsrToken());
			}
		}
	}

	@Override
	public void onDestroy() {
		BusProvider.getInstance().unregister(this);
		super.onDestroy();
	}

	private void openAdministerPage(String url) {
		Intent intent = new Intent(getActivity(), AdministerActivity.class);
		int start = url.indexOf("url") + 4;
		int end = url.indexOf("contentId") - 1;
		String pageUrl;
		// When "contentId" is absent, indexOf gives -1 and end becomes -2, which is less than
		// start, so the rest of the string is taken.
		if (-1 == end || end < start) {
			pageUrl = url.substring(start);
		} else {
			pageUrl = url.substring(start, end);
		}

		LogUtils.e(tag, pageUrl);
		intent.putExtra("url", pageUrl);
		intent.putExtra("title", "");
		getActivity().startActivity(intent);
	}

}
