/*
 * Backs a grid of picture cells built in code as Fresco SimpleDraweeViews with a placeholder
 * drawable, not inflated from a layout. setData swaps in a new list and refreshes the grid. Every
 * getView sets the cell's image URI from that list's entry, or clears it.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures by URL; an empty URL shows the placeholder.
 */
public class ImagesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty list rather than null, so getCount returns 0 before setData is called; a
     * list passed to setData must also be non-null, because getCount calls size on it.
     */
    private List<String> urls = new ArrayList<>();

    public ImagesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter hands out is a SimpleDraweeView, so any
        // recycled view it gets back is one too.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(context, new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(R.drawable.img_placeholder).build());
            // Cells span their column's width and take the height Utils.dip2px returns for 100.
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 100)));
        }
        // Clearing the URI for a null or empty entry makes a recycled cell drop the previous
        // picture and show the placeholder.
        if (!TextUtils.isEmpty(urls.get(position))) {
            image.setImageURI(Uri.parse(urls.get(position)));
        } else {
            image.setImageURI((Uri) null);
        }
        return image;
    }
}
