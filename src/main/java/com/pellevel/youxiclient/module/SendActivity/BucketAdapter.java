/*
 * Adapts PhotoSertActivity's album list for a list view. Each row is inflated once and then
 * reused. Its cover comes from the album's first picture, and its label shows the album name with
 * the picture count in brackets, for example Camera(12).
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.ImageLoadUtils;

import java.util.List;

/**
 * Albums of PhotoSertActivity: the first picture as cover, then the name and picture count.
 */
class BucketAdapter extends BaseAdapter {
    final PhotoSertActivity activity;
    final List<ImageBucket> buckets;

    BucketAdapter(PhotoSertActivity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly, so they are
        // only reached while it holds entries.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; no holder is kept, so the child
        // views are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_bucket, parent, false);
        }
        ImageBucket bucket = buckets.get(position);
        ImageView cover = (ImageView) convertView.findViewById(R.id.iv_bucket_cover);
        // An empty album skips the cover load, which avoids indexing an empty list.
        if (bucket.imageList.size() > 0) {
            ImageLoadUtils.loadImagByUrlForOrder(activity, bucket.imageList.get(0).imagePath, cover);
        }
        ((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(bucket.bucketName + "(" + bucket.imageList.size() + ")");
        return convertView;
    }
}
