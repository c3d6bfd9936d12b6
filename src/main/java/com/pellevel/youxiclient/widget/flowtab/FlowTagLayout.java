/*
 * Lays out the adapter's views in rows, starting a new row when the next view would pass the
 * available width. A DataSetObserver rebuilds all children from the adapter on every change.
 * onMeasure and onLayout walk the children with the same wrapping rule, so the measured height and
 * the placed positions agree. Children carry MarginLayoutParams, and margins count toward each
 * tag's width and its row's height.
 */
package com.pellevel.youxiclient.widget.flowtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Shows its adapter's views as tags, left to right, starting a new line when one is full. The
 * tags handle their own taps and selection (the adapter's views do).
 */
public class FlowTagLayout extends ViewGroup {
    private ListAdapter adapter;
    /**
     * Registered only on the current adapter, so its notifyDataSetChanged rebuilds the tags.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tags' own click handling decides single or multiple choice; the mode adds nothing. */
    public void setTagCheckedMode(int mode) {
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered first, so its changes no longer reload this layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        removeAllViews();
        // Each view is made fresh with no convertView. addView gives a view without params the
        // default wrap-content margin params and converts other params through
        // generateLayoutParams.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams pass, which lets onMeasure and onLayout cast every child's
        // params.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row width available inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The parent's specs are passed whole; measureChildWithMargins takes padding and the
            // child's margins off them.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only if it already holds a tag, so a tag wider than the row gets a row
            // of its own. With maxWidth 300 and three tags 120 wide, the third makes 360 > 300, so
            // row one's height is banked and row two starts.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // Width follows the widest row, so one short row can measure narrower than the
            // available width when the spec allows it.
            width = Math.max(width, lineWidth);
        }
        // The last row's height is only added after the loop.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize takes an EXACTLY size as given and caps the content size at an AT_MOST size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, since l and r are in the parent's.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Uses the same wrap test as onMeasure, so rows break at the same tags as measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child sits inside its margins, while x advances by the full width including
            // margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }
}
