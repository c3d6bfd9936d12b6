/*
 * Shows the coupon page in a WebView under a title bar with a back button and the title "优惠券".
 * onCreate builds the title bar first and then the web content. CouponWebChromeClient and
 * CouponWebViewClient receive this activity, and showToast is package-visible so classes in this
 * package can call it.
 */
package com.pellevel.youxiclient.module.savemember;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class CouponActivity extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;

	private TextView titleText;
	private TextView leftText;
	private TextView rightText;
	private ImageView leftImage;
	private LinearLayout titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_coupon);
		initTitleBar();
		initContent();
	}

	private void initContent() {
		initWebView();
	}


	private void initTitleBar() {
		titleBar = (LinearLayout) findViewById(R.id.coupon_title);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_text);
		leftText = (TextView) titleBar.findViewById(R.id.tv_title_left);
		rightText = (TextView) titleBar.findViewById(R.id.tv_title_right);
		leftImage = (ImageView) titleBar.findViewById(R.id.img_title_left);
		leftImage.setVisibility(View.VISIBLE);
		// The back arrow is hidden by default in the shared title layout, so it is made visible
		// here and given a click handler.
		leftImage.setOnClickListener(new BackClickListener(this));
		titleText.setText("优惠券");
	}

	public void initWebView() {

		// The WebView and progress bar are package-visible fields, so classes in this package
		// holding this activity can reach them.
		webView = (WebView) findViewById(R.id.coupon_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		//设置缩放指数
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		// Single-column layout fits the page content to the screen width.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		// The page starts loading before the clients are attached on the next lines.
		webView.loadUrl(WebInterface.couponUrl);
		webView.setWebChromeClient(new CouponWebChromeClient(this));
		webView.setWebViewClient(new CouponWebViewClient(this));
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
