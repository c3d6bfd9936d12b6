/*
 * Keeps the context, one row layout id and the data list for subclasses. getView obtains a new or
 * recycled row through CommonViewHolder.get, then passes the holder, the position and the item at
 * that position to the subclass's bindView.
 */
package com.pellevel.youxiclient.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellevel.youxiclient.adapter.CommonViewHolder;

import java.util.List;

/** A list adapter whose rows all use one layout; subclasses fill a row in bindView. */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutId;
    protected final List<T> datas;

    public BaseItemAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    /**
     * Runs for fresh and recycled rows alike, so an implementation has to set every view it
     * touches, or a reused row keeps the previous item's values.
     */
    public abstract void bindView(CommonViewHolder holder, int position, T bean);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and asks for no items.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        bindView(holder, position, getItem(position));
        return holder.getItemView();
    }
}
