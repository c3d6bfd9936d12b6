/*
 * Feeds a grid of chosen images followed by one add-image cell. Cells before the end load their
 * URL; the last shows the icon_add_img drawable stretched with FIT_XY. Whatever cell lands at
 * position 9 is hidden.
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

//*-- adapter for grid photos in publication page, with a trailing add-image cell --*/
public class PublishImageGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageUrls;

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    public PublishImageGridAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // With 3 images the grid has 4 cells: positions 0 to 2 for images and 3 for the add cell.
        // An empty list still yields the add cell.
        return imageUrls.size() + 1;
    }

    public String getImageUrl(int pos) {
        return imageUrls.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder();

            holder.image = (ImageView) view.findViewById(R.id.item_grida_image);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (position < imageUrls.size()) {
            ImageLoadUtils.loadImagByUrlForOrder(context, imageUrls.get(position), holder.image);

        } else {
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadUtils.loadfitXy(context, R.drawable.icon_add_img, holder.image);
        }
        // With 9 images the add cell sits at position 9 and is hidden. Visibility is set on both
        // branches because a recycled cell may have been hidden before.
        if (position == 9) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class ViewHolder {
        public ImageView image;
    }
}
