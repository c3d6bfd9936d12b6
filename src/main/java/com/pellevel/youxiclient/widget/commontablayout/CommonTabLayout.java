/*
 * Rebuilds a horizontal bar of equally weighted tabs from a list of entries, each a FrameLayout
 * holding an icon-and-title column and a small dot. currentTab holds the selected index.
 * setCurrentTab restyles every tab from it, swapping icons and title colors. A click compares the
 * tapped tag with currentTab to choose between the select and reselect callbacks. The dot methods
 * and setCurrentTab read children by fixed indexes, so the tree built in setTabData must keep its
 * order.
 */
package com.pellevel.youxiclient.widget.commontablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.util.DrawableUtils;
import com.pellevel.youxiclient.widget.commontablayout.listener.CustomTabEntity;
import com.pellevel.youxiclient.widget.commontablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal tabs, each an icon over a title, built from setTabData. Tapping a tab selects
 * it and tells the listener; a red dot on a tab marks news until hideMsg.
 */
public class CommonTabLayout extends LinearLayout implements View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFFD6343A, UNSELECTED_COLOR = 0xFF777777, DOT_COLOR = 0xFFFF3B30;
    /**
     * Keeps the very list passed to setTabData, so later edits to that list show in setCurrentTab.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 24 dp at density 1.5 gives 36.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            // The icon is child 0 and the title child 1 of content; setCurrentTab reads them by
            // these indexes.
            content.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            content.addView(title);
            View dot = new View(getContext());
            dot.setBackground(DrawableUtils.createCircleDrawable(DOT_COLOR));
            dot.setVisibility(GONE);
            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(content, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            // The dot is centred at the top and shifted right by its 16 dp left margin. Its left
            // edge lands at centre + 12 dp, the right edge of the centred 24 dp icon.
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotParams.leftMargin = dp(16);
            dotParams.topMargin = dp(4);
            tab.addView(dot, dotParams);
            // The tag stores the position that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 gives each tab an equal share of the bar.
            addView(tab, new LayoutParams(0, -1, 1));
        }
        // Keeps the earlier selection if it still exists, otherwise clamps to the last tab.
        // currentTab 4 with 3 new tabs selects 2, and an empty list gives 0.
        setCurrentTab(Math.min(currentTab, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the current tab restyles nothing and only reports a reselect.
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
        } else {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // The loop is bounded by both the child count and the list size, in case they differ.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            LinearLayout content = (LinearLayout) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean selected = i == position;
            int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            ImageView iconView = (ImageView) content.getChildAt(0);
            // An icon id of 0 means no icon, so the image view is hidden instead of set.
            iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
            if (icon != 0) iconView.setImageResource(icon);
            ((TextView) content.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            // Setting the selected state on the tab frame lets state-list backgrounds react to it.
            getChildAt(i).setSelected(selected);
        }
    }

    public void showDot(int position) {
        dot(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        dot(position).setVisibility(GONE);
    }

    /**
     * Child 1 of each tab frame is the dot added in setTabData.
     */
    private View dot(int position) {
        return ((FrameLayout) getChildAt(position)).getChildAt(1);
    }
}
