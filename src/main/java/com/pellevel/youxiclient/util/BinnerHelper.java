/*
 * Runs one shared banner pager, so each new show replaces the previous one. Pages are wrapped as
 * [copy of last, real pages..., copy of first]. onPageSelected jumps from either copy to the real
 * page it copies and checks the matching dot. Auto-turning posts run() on the pager every INTERVAL
 * ms. An attach listener unhooks everything when the pager leaves the window and hooks it up again
 * when it returns.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Endless banner paging: the page list is wrapped with a copy of the last page in front and of
 * the first page behind, the pager jumps back to the real page when it reaches a copy, and the
 * radio group shows one dot per real page. start() also turns the pages every three seconds.
 */
public class BinnerHelper implements ViewPager.OnPageChangeListener, Runnable {
    /**
     * The single helper returned by getInstance, so each call to start or start1 takes over from
     * the one before.
     */
    private static final BinnerHelper INSTANCE = new BinnerHelper();
    private static final long INTERVAL = 3000;
    private ViewPager pager;
    private RadioGroup indicator;
    /**
     * The number of real pages, which is also the number of dots.
     */
    private int count;
    /**
     * True when the pages are wrapped with copies, so adapter position p shows real page p-1.
     */
    private boolean looped;
    private boolean autoPlay;
    /**
     * Raised by each show, so attach listeners left from earlier shows can tell they are stale.
     */
    private int generation;

    public static BinnerHelper getInstance() {
        return INSTANCE;
    }

    /** copies holds a copy of the first page and, for two pages or more, one of the last. */
    public static void initViewList(ArrayList<View> views, ArrayList<View> copies) {
        // With fewer than two views or two copies the list stays unwrapped.
        if (views.size() < 2 || copies.size() < 2) return;
        // copies.get(1), the copy of the last page, goes in front, and copies.get(0), the copy of
        // the first, goes behind.
        views.add(0, copies.get(1));
        views.add(copies.get(0));
    }

    public void start(Context context, ViewPager pager, ArrayList<View> views, RadioGroup indicator) {
        show(context, pager, views, indicator, 0, true);
    }

    /** Like start, opening at the given real page and without turning the pages. */
    public void start1(Context context, ViewPager pager, ArrayList<View> views, RadioGroup indicator, int position) {
        show(context, pager, views, indicator, position, false);
    }

    private void show(Context context, ViewPager pager, ArrayList<View> views, RadioGroup indicator, int position, boolean autoPlay) {
        // Removes the listener and pending turns from the earlier pager, so that pager does not
        // keep turning.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
            this.pager.removeCallbacks(this);
        }
        this.pager = pager;
        this.indicator = indicator;
        this.autoPlay = autoPlay;
        final ViewPager attachedPager = pager;
        final RadioGroup attachedIndicator = indicator;
        final int current = ++generation;
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Hooks up again only for the latest show, and only after a detach has cleared
                // pager.
                if (current != generation || BinnerHelper.this.pager != null) return;
                BinnerHelper.this.pager = attachedPager;
                BinnerHelper.this.indicator = attachedIndicator;
                attachedPager.addOnPageChangeListener(BinnerHelper.this);
                if (BinnerHelper.this.autoPlay && count > 1) attachedPager.postDelayed(BinnerHelper.this, INTERVAL);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Acts only if this helper still drives that pager.
                if (BinnerHelper.this.pager != attachedPager) return;
                attachedPager.removeOnPageChangeListener(BinnerHelper.this);
                attachedPager.removeCallbacks(BinnerHelper.this);
                BinnerHelper.this.pager = null;
                BinnerHelper.this.indicator = null;
            }
        });
        // More than two views are taken as wrapped, so 3 real pages wrapped into 5 views give
        // count 3.
        looped = views.size() > 2;
        count = looped ? views.size() - 2 : views.size();
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            RadioButton dot = new RadioButton(context);
            dot.setId(View.generateViewId());
            dot.setClickable(false);
            indicator.addView(dot);
        }
        pager.addOnPageChangeListener(this);
        // Clamps the start page into the real range, so position 5 with 3 pages opens page 2, and
        // a negative position opens page 0.
        int first = Math.max(0, Math.min(position, count - 1));
        pager.setCurrentItem(looped ? first + 1 : first, false);
        // Called directly so the dot is checked even when the item does not change and no
        // selection event arrives.
        onPageSelected(pager.getCurrentItem());
        if (autoPlay && count > 1) pager.postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        if (pager == null || !autoPlay) return;
        // Moves one page forward with animation. On reaching the trailing copy, onPageSelected
        // jumps back to page 1.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        pager.postDelayed(this, INTERVAL);
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 real pages, position 0 (the copy of the last) jumps to 3 and position 4 (the copy
        // of the first) jumps to 1. The jump selects again, and that selection checks the dot.
        if (looped && position == 0) {
            pager.setCurrentItem(count, false);
        } else if (looped && position == count + 1) {
            pager.setCurrentItem(1, false);
        } else {
            int index = looped ? position - 1 : position;
            // The bounds check skips indexes that have no dot.
            if (index >= 0 && index < indicator.getChildCount()) {
                ((RadioButton) indicator.getChildAt(index)).setChecked(true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
