/*
 * Full-screen first-launch guide that shows four drawable pages in a ViewPager, with a row of
 * radio-button dots that follows the selected page. Page views are inflated once each, cached by
 * position and handed to ViewPagerAdapter. The adapter's last page carries the button that leaves
 * for home. initPager must run before initDots because initPager looks up dotGroup, which initDots
 * then fills. Back presses are ignored.
 */
package com.pellevel.youxiclient.module.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideActivity extends BaseActivity {


    private ViewPager pager;

    RadioGroup dotGroup;
    private List<View> pageViews;
    private ViewPagerAdapter adapter;

    /**
     * This array sets the page order, and its length also sets how many dots are made, so the page
     * count and the dot count always match.
     */
    private static final int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3, R.drawable.guide_4};

    /**
     * Keyed by page position. SuppressLint silences the hint to use a SparseArray instead of a
     * HashMap.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> pageViewCache = new HashMap<Integer, View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_activity_guide);


        initPager();
        initDots();
    }


    private void initPager() {
        dotGroup = (RadioGroup) findViewById(R.id.rg_guide_dots);
        pageViews = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            View pageView = createPageView(i, guideImages[i]);
            pageViews.add(pageView);
        }

        adapter = new ViewPagerAdapter(pageViews, this);
        pager = (ViewPager) findViewById(R.id.vPager);
        pager.setAdapter(adapter);
        // Dot i is checked when page i is selected. getChildAt(position) always finds a dot,
        // because both loops run over guideImages.length.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) dotGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDots() {
        for (int i = 0; i < guideImages.length; i++) {
            RadioButton dots = new RadioButton(this);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 5 on the left and 5 on the right.
            lp.setMargins(5, 0, 5, 0);
            dots.setLayoutParams(lp);
            // 设置对应圆点状态的图片
            dots.setButtonDrawable(R.drawable.dots);
            // Dots are added in page order, so each child's index equals its page position.
            // Checking one button in the RadioGroup unchecks the others.
            dotGroup.addView(dots);
        }

        // 初始设置为选中状态
        ((RadioButton) dotGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Returns the cached view for a position, or inflates one and sets the given drawable as its
     * image background. Because the parent is null, the item layout's root layout params are not
     * applied.
     */
    public View createPageView(int position, int resId) {
        View view = pageViewCache.get(position);
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.welcom_guide_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setBackgroundResource(resId);

            pageViewCache.put(position, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        super.onDestroy();
    }

    /**
     * The empty body ignores back presses on the guide.
     */
    @Override
    public void onBackPressed() {
    }

}
