/*
 * Sizes a ListView to the full height of its rows, so it can sit inside a scrolling parent without
 * scrolling itself. Both methods build every adapter row, measure it without constraint, add up
 * the heights and add one divider height between each pair of rows.
 */
package com.pellevel.youxiclient.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * android view 操作相关的工具类
 *
 */
public class ViewUtil {

    /**
     * 动态设置当前listview的高度
     *
     * @param listView 高度是由listview的孩子决定，所以计算child得高度，一次来设置listview得高
     *
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (null == listAdapter) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // With a null convertView, each row view is built fresh. measure(0, 0) passes
            // UNSPECIFIED specs, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项的高度
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
        // Divider gaps number count - 1, so 4 rows of 50 px with 2 px dividers give 206. An empty
        // list gives 0.
        listViewParams.height = (listView.getDividerHeight()) * Math.max(0, listAdapter.getCount() - 1) + totalHeight;

        // Setting the params again makes the view request a new layout with the new height.
        listView.setLayoutParams(listViewParams);
    }

    public static int setListViewHeightBasedOnChildren1(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项的高度
            listItem.measure(0, 0); // 计算子项View 的宽高
            LogUtils.e("itemHeight", "" + listItem.getMeasuredHeight());
            //累加listview的高度
            totalHeight += listItem.getMeasuredHeight();

        }
        // 获取listview的布局参数
        ViewGroup.LayoutParams preParams = listView.getLayoutParams();
        // 设置高度
        preParams.height = totalHeight + (listView.getDividerHeight()) * Math.max(0, listAdapter.getCount() - 1);
        // This variant only writes the height into the existing params and returns it. Any
        // re-layout is left to the caller.
        return preParams.height;
    }
}
