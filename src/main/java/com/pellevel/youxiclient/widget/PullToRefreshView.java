/*
 * Wraps one scrolling child between a hidden header line and a hidden footer line, and turns
 * vertical drags at that child's edges into refresh or load-more requests. onInterceptTouchEvent
 * uses the drag direction and the child's scroll limits to decide whether a pull starts.
 * onTouchEvent then updates the matching line while the finger moves, and on a release past the
 * threshold it sets refreshing and calls the listener. While refreshing is true no new pull is
 * intercepted, so the caller must end it with onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around one scrolling view. Pulling down while that view is at its top asks
 * the header listener to refresh; pulling up at its bottom asks the footer listener for more,
 * unless setNoMore said there is none. A header or footer line shows the state until the
 * matching ...RefreshComplete call.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Pull state kept from interception to the end of the gesture; IDLE leaves touches to the
     * child.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;
    private TextView header, footer;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean noMore, refreshing;
    private int pulling = IDLE;
    private float downY;
    /**
     * touchSlop is the system's minimum drag before a move counts. threshold is 60 dp, the pull
     * length at which a release sends the request.
     */
    private final int touchSlop, threshold;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = line(context);
        footer = line(context);
        // The header goes in at index 0 here, while the footer waits for onFinishInflate so it
        // lands after the inflated children.
        addView(header, 0);
    }

    private TextView line(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        line.setVisibility(GONE);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footer);
    }

    /**
     * Takes the first child that is neither line as the scrolling content; returns null while
     * there is none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setNoMore() {
        noMore = true;
    }

    public void setHasMore() {
        noMore = false;
    }

    public void onHeaderRefreshComplete() {
        // Clearing refreshing lets onInterceptTouchEvent start new pulls again.
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (refreshing || content == null) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is the base for every later distance, and each new gesture resets the
            // pull state.
            downY = ev.getY();
            pulling = IDLE;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // A positive dy is a downward drag, and canScrollVertically(-1) false means the child
            // is at its top. With touchSlop 16, a drag of 20 px down at the top starts PULL_DOWN.
            if (dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)) {
                pulling = PULL_DOWN;
            } else if (dy < -touchSlop && footerListener != null && !noMore && !content.canScrollVertically(1)) {
                pulling = PULL_UP;
            }
        }
        // Returning true takes the gesture from the child, so its later moves arrive in
        // onTouchEvent.
        return pulling != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == IDLE) return super.onTouchEvent(ev);
        float distance = Math.abs(ev.getY() - downY);
        TextView line = pulling == PULL_DOWN ? header : footer;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            line.setVisibility(VISIBLE);
            line.setText(distance < threshold ? (pulling == PULL_DOWN ? "下拉刷新" : "上拉加载更多") : "松开后刷新");
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, or a release short of threshold, hides the line and calls no one. At
            // density 2.0 the threshold is 120 px, so releasing at 100 px only hides the line.
            if (ev.getAction() == MotionEvent.ACTION_UP && distance >= threshold) {
                refreshing = true;
                line.setText(pulling == PULL_DOWN ? "正在刷新..." : "正在加载...");
                if (pulling == PULL_DOWN) headerListener.onHeaderRefresh(this);
                else footerListener.onFooterRefresh(this);
            } else {
                line.setVisibility(GONE);
            }
            pulling = IDLE;
        }
        // Consumes every event of an active pull.
        return true;
    }
}
