/*
 * Lays out its children left to right in rows, wrapping to a new row when the next child would
 * pass the right edge minus itemSpacing. onMeasure and onLayout walk the children with the same
 * x-advance and wrap rule, so the measured height matches the rows placed. The spacing values are
 * static and are set from dp on every construction, so all instances share them.
 */
package com.pellevel.youxiclient.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pellevel.youxiclient.util.Utils;

public class WrapContentView extends ViewGroup {
    private static int gapLarge = 20;
    private static int gapSmall = 10;
    private static int startOffset = 90;
    private static int itemSpacing = 20;

    public WrapContentView(Context context) {
        super(context);
        initDimensions(context);
    }

    public WrapContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public WrapContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);
    }

    @TargetApi(21)
    public WrapContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions(context);
    }


    private void initDimensions(Context context) {
        gapLarge = Utils.dip2px(context, 15);
        gapSmall = Utils.dip2px(context, 5);
        startOffset = Utils.dip2px(context, 10);
        itemSpacing = Utils.dip2px(context, 8);
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        int count = getChildCount();
        int row = 1;
        int width = r - l;
        int xpos = WrapContentView.startOffset;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // xpos is the current child's right edge plus itemSpacing. With startOffset 10,
            // itemSpacing 8, width 300 and 100px children, the first child spans 10 to 110 and the
            // second 126 to 226. The third moves xpos to 334, which passes 292, so it wraps to 10
            // to 110 on row 2.
            xpos += (childWidth + itemSpacing);
            if (xpos > (width - itemSpacing)) {
                xpos = WrapContentView.startOffset+childWidth;
                row++;
            }
            // Only the first child is shifted left by itemSpacing, so it starts at startOffset.
            if (i == 0) {
                // Row bottoms step by the child's height plus itemSpacing: with 40px children, row
                // 1 spans 8 to 48 and row 2 spans 56 to 96.
                int ypos = (childHeight + itemSpacing) * row;
                child.layout(xpos - childWidth - itemSpacing, ypos - childHeight, xpos-itemSpacing , ypos);
            } else {
                int ypos = (childHeight + itemSpacing) * row;
                child.layout(xpos - childWidth, ypos - childHeight, xpos , ypos);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = 1;
        int xpos = WrapContentView.startOffset;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int screenWidth = width;
        int childWidth;
        int childHeight;
        int ypos = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            // Children are measured with unspecified specs, so each takes its own preferred size
            // regardless of this view's width.
            child.measure(0, 0);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            xpos += (childWidth + itemSpacing);
            if (xpos > (width - itemSpacing)) {
                row++;
                xpos = WrapContentView.startOffset + childWidth;
            }
            // The height comes from the last child's row and height, and 30px is added below it.
            ypos = (childHeight + itemSpacing) * row;
        }
        // The width is always the size in the given spec.
        setMeasuredDimension(screenWidth, ypos + 30);
    }

}
