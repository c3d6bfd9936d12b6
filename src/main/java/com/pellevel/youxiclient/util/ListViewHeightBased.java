package com.pellevel.youxiclient.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class ListViewHeightBased {
    /**
     * Sets the grid's height to that of all its rows (headers included), measured from its
     * adapter's views, so that it shows every item inside a scrolling parent.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) return;
        int width = View.MeasureSpec.makeMeasureSpec(gridView.getWidth() / numColumns, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int row = 0; row * numColumns < adapter.getCount(); row++) {
            int rowHeight = 0;
            for (int i = row * numColumns; i < Math.min(adapter.getCount(), (row + 1) * numColumns); i++) {
                View item = adapter.getView(i, null, gridView);
                item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            if (row > 0) height += gridView.getVerticalSpacing();
            height += rowHeight;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
