/*
 * Feeds a grid of photos, one cell per entry of the supplied list, each loaded from its photo URL
 * through ImageLoadUtils.loadImagByUrlForheader. A layout code given at construction picks the
 * cell layout: 2 uses opera_play_pic_item_2, and every other value, 3 included, uses
 * opera_play_pic_item_3.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.util.ImageLoadUtils;

import java.util.List;

//*-- adapter for grid photos in opera play page --*/
public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<ActDetailEntity.ExtInfoBean.PhotosBean> photos;
    /**
     * The initial 2 never applies, since the constructor always overwrites it with its third
     * argument.
     */
    private int layoutType = 2;

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    public PhotoGridAdapter(Context context, List<ActDetailEntity.ExtInfoBean.PhotosBean> photos, int ibt) {
        this.context = context;
        this.photos = photos;
        layoutType = ibt;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    public ActDetailEntity.ExtInfoBean.PhotosBean getPhoto(int pos) {
        return photos.get(pos);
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
            holder = new ViewHolder();
            view = null;
            // The layout is chosen only when a new view is inflated. Recycled cells keep theirs,
            // which matches because layoutType is set only in the constructor.
            switch (layoutType) {
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.opera_play_pic_item_2, null);
                    break;
                case 3:
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.opera_play_pic_item_3, null);
                    break;

            }

            holder.image = (ImageView) view.findViewById(R.id.img_photo);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled cells alike, so a reused cell is given this position's
        // picture.
        ImageLoadUtils.loadImagByUrlForheader(context, photos.get(position).getPhotoUrl(), holder.image);
        return view;
    }

    class ViewHolder {
        ImageView image;
    }

}
