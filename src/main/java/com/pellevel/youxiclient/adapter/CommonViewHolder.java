/*
 * Holds a list row that is inflated on first use and afterwards recovered from the recycled view's
 * tag, caching child views by id. get() is the entry point: it either builds a new holder, whose
 * constructor stores itself as the item view's tag, or reads that tag back and refreshes the
 * position. findView looks each child up once and then serves it from a SparseArray, and the
 * setters chain through it.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View itemView;
    private int position;
    private Context context;
    private int layoutId;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
        // get() reads this tag back, so any convertView passed to it must come from this class or
        // the cast there fails.
        itemView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder = null;

        if (null == convertView) {
            View itemViwe = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(context, itemViwe, parent, position);
            holder.layoutId = layoutId;
        } else {
            holder = (CommonViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * 获取控件
     */
    public <T extends View> T findView(int viewId) {

        View view = this.views.get(viewId);
        if (null == view) {
            view = this.itemView.findViewById(viewId);

            this.views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's T must match the real view type or a
        // ClassCastException occurs where the result is assigned.
        return (T) view;
    }

    /**
     * 获取itemView
     */
    public View getItemView() {
        return this.itemView;
    }

    /**
     * 设置文本
     */
    public CommonViewHolder setText2(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置可见性
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = this.findView(viewId);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
