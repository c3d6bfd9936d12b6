package com.pellevel.youxiclient.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The keys of the pay password pad, three to a row: 1 to 9, a blank key (position 9), 0, and
 * delete (position 11). An item is the text a key enters.
 */
public class KeyBoardAdapter extends BaseAdapter {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private final Context context;

    public KeyBoardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 54)));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(22);
        key.setText(KEYS[position]);
        return key;
    }
}
