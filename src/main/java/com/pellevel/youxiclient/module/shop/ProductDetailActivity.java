/*
 * Shows a product detail screen where the back view closes the activity and the buy button hands
 * the activity to LoginUtils.getUserDetail with a listener. initViews looks up the views and
 * attaches the click listeners, and onCreate calls it after the layout is set.
 */
package com.pellevel.youxiclient.module.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ProgressBar loadingBar;
    private ViewPager bannerPager;
    private RadioGroup pageIndicator;
    private Button buyButton;

    private List<String> imageUrls = new ArrayList<>();

    private void initViews() {
        // The back view's id is written as the same literal here and in the first case of onClick,
        // so the two must change together.
        backButton = (ImageView) findViewById(2131558931);
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingBar = (ProgressBar) findViewById(2131558637);
        bannerPager = (ViewPager) findViewById(2131558932);
        pageIndicator = (RadioGroup) findViewById(2131558934);
        buyButton = (Button) findViewById(R.id.btn_online_buy);
        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131558931:
                finish();
                break;
            case R.id.btn_online_buy:
                // Buying goes through LoginUtils.getUserDetail. The onUserLogin callback is
                // empty, so nothing more happens in this class.
                LoginUtils.getUserDetail(this, new LoginUtils.GuestLoginListener() {
                    @Override
                    public void onUserLogin() {
                    }
                });
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews: findViewById returns null until a layout is
        // set, and the listener calls would then fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initViews();
        initData();
    }
}
