/*
 * Builds one clickable title per page of a ViewPager's adapter in a horizontal strip and listens
 * to the pager's page changes. A click calls setCurrentItem, which comes back through
 * onPageSelected. That recolors every tab and scrolls the chosen one toward the middle.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of page titles (the adapter's getPageTitle) for a ViewPager: tapping a title
 * turns to its page, and the current page's title is selected and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFFD6343A, UNSELECTED_COLOR = 0xFF555555;
    private final LinearLayout tabs;
    private ViewPager pager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(-1, -1));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager, so switching pagers does not leave this view listening
        // to both.
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager without an adapter gets an empty strip. Titles are read only here, so adapter
        // changes need another setViewPager call.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The tag holds the page index that onClick passes to the pager.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Weight 1 spreads spare width across the tabs when their titles are narrower than the
            // strip, which fillViewport stretches to the view.
            tabs.addView(tab, new LinearLayout.LayoutParams(-2, -1, 1));
        }
        // Marks the pager's current page at once, without waiting for a page change.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        final View selected = tabs.getChildAt(position);
        // Posted to run on a later main-thread pass instead of inside this call, when the tabs
        // just added may have no position yet.
        if (selected != null) post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. With a strip 400 px wide and a 100 px tab whose left is 600, it
                // scrolls to 600 - 150 = 450; HorizontalScrollView clamps values outside its
                // range.
                smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
