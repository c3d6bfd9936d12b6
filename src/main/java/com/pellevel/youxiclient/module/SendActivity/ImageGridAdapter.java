/*
 * Backs the album grid: each cell shows one ImageItem's picture, with a check mark when its
 * isSelected flag is set. toggle flips that flag for a tapped position, adds or removes the image
 * in selectedItems, reports the new count to the listener and redraws the grid. The limit check
 * reads the shared PhotoSelection state, so photos already in the post count toward
 * PhotoSelection.maxCount together with this grid's picks.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.ImageLoadUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pictures of one album with a mark on the chosen ones. selectedItems maps image id to path in
 * the order they were chosen; choosing past PhotoSelection.maxCount (counting the photos already
 * in the post) sends message 0 to the handler instead.
 */
class ImageGridAdapter extends BaseAdapter {
    final ImageGridActivity activity;
    final List<ImageItem> items;
    final Handler handler;
    Map<String, String> selectedItems = new LinkedHashMap<String, String>();
    private SelectChangeListener selectChangeListener;

    ImageGridAdapter(ImageGridActivity activity, List<ImageItem> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    void setSelectChangeListener(SelectChangeListener listener) {
        selectChangeListener = listener;
    }

    void toggle(int position) {
        ImageItem item = items.get(position);
        // Only a new pick is refused. For example, with maxCount 9, 7 photos already in the post
        // and 2 picked here, 7 + 2 >= 9 blocks a third pick, while unchecking one still works.
        if (!item.isSelected && PhotoSelection.selectedPaths.size() + selectedItems.size() >= PhotoSelection.maxCount) {
            handler.sendEmptyMessage(0);
            return;
        }
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            selectedItems.put(item.imageId, item.imagePath);
        } else {
            selectedItems.remove(item.imageId);
        }
        // The listener gets this grid's count only, not the photos already in the post.
        if (selectChangeListener != null) selectChangeListener.onSelectChange(selectedItems.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false);
        }
        ImageItem item = items.get(position);
        ImageLoadUtils.loadImagByUrlForOrder(activity, item.imagePath, (ImageView) convertView.findViewById(R.id.iv_grid_image));
        // Cells are recycled, so the mark has to be set both ways here; otherwise a reused cell
        // would keep the previous item's mark.
        convertView.findViewById(R.id.tv_grid_check).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
