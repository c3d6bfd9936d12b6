/*
 * Supplies a grid with one cell per string in a list the adapter keeps by reference. Each cell is
 * inflated from item_image_grid only when no recycled view is passed. Its ImageView and that
 * position's URL then go to ImageLoadUtils.loadImagByUrl.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.ImageLoadUtils;

import java.util.List;

/**
 * A grid of pictures, one per URL of the list it was built with; the caller changes that list and
 * calls notifyDataSetChanged.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public ImageGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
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
        // The position doubles as the id, so ids shift whenever the caller inserts or removes
        // URLs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell keeps its inflated layout and is only handed the new URL below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        }
        ImageLoadUtils.loadImagByUrl(context, urls.get(position), (ImageView) convertView.findViewById(R.id.iv_grid_image));
        return convertView;
    }
}
