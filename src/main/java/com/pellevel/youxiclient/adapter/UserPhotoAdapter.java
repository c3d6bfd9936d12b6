/*
 * Fills the user gallery grid with plain ImageViews built in code. Each is loaded through
 * ImageLoadUtils from the photo URL in the list the adapter shares with UserGalleryActivity. The
 * activity serves as the Context for view creation, size conversion and loading.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.module.funguide.UserGalleryActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.Utils;

import java.util.List;

/**
 * Gallery grid: one square-cropped picture per photo, over the gallery's own list, so a
 * notifyDataSetChanged after the list changes shows the new photos.
 */
public class UserPhotoAdapter extends BaseAdapter {
    private final UserGalleryActivity activity;
    private final List<UserPhotoBean.BodyBean.ListBean> photos;

    public UserPhotoAdapter(UserGalleryActivity activity, List<UserPhotoBean.BodyBean.ListBean> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    /**
     * Narrows the return type to the photo bean, so getView reads getPhotoUrl without a cast.
     */
    @Override
    public UserPhotoBean.BodyBean.ListBean getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // Cells take the full column width and the height Utils.dip2px returns for 110.
            // CENTER_CROP fills the cell and trims whatever overflows instead of stretching the
            // photo.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(activity, 110)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The URL is reloaded on every bind, including into a recycled view that showed another
        // photo.
        ImageLoadUtils.loadImagByUrl(activity, getItem(position).getPhotoUrl(), imageView);
        return imageView;
    }
}
