package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that takes the full height of its items, for use inside a scrolling parent. */
public class YouXiGridView extends GridView {
    public YouXiGridView(Context context) {
        super(context);
    }

    public YouXiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
