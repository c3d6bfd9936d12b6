/*
 * Shows the terms-of-service page in a WebView under a title bar whose left image closes the
 * screen. onCreate first shows the progress bar. That setup then configures and loads the web
 * view, and only afterwards is the title bar wired. The web view and progress bar are
 * package-visible, so the chrome and web view client objects built with this activity can reach
 * them.
 */
package com.pellevel.youxiclient.module.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class AgreementActivity extends BaseActivity {

    private LinearLayout titleLayout;
    private ImageView   titleLeftImage;
    private TextView    titleText;
    private TextView    titleLeft;
    private TextView    titleRight;
    WebView     webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        initProgressBar();
        initTitleBar();
    }

    private void initTitleBar() {
        // The title widgets are looked up inside the included title layout rather than the whole
        // content view, so these ids resolve to this bar.
        titleLayout = (LinearLayout) findViewById(R.id.agree_title);
        titleText = (TextView) titleLayout.findViewById(R.id.tv_title_text);
        titleLeft = (TextView) titleLayout.findViewById(R.id.tv_title_left);
        titleRight = (TextView) titleLayout.findViewById(R.id.tv_title_right);
        titleLeftImage = (ImageView) titleLayout.findViewById(R.id.img_title_left);

        titleLeftImage.setVisibility(View.VISIBLE);

        titleLeftImage.setOnClickListener(new AgreementBackListener(this));

        titleText.setText("条款服务");
    }

    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is made visible before the page starts loading, and nothing in this class hides
        // it again.
        progressBar.setVisibility(View.VISIBLE);
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.agreement_webview);
        // JavaScript is on, text is UTF-8 at normal size and laid out in a single column, and
        // scroll bars are hidden in both directions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.loadUrl(WebInterface.register_protocol);
        webView.setWebChromeClient(new AgreementChromeClient(this));
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }

}
