/*
 * Reads every picture in the external media store, newest first, and groups the pictures into
 * ImageBuckets keyed by the store's bucket id. The result is cached in a single shared instance.
 * init must be called with a Context before the first getImageBuckets, because the query uses the
 * resolver it stores. Later calls return the cached list unless refresh is set.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store and groups them by album.
 */
public class ImageManager {
    private static final ImageManager instance = new ImageManager();
    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    public static ImageManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /** Albums in the order their newest pictures come; refresh reads the media store again. */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (buckets != null && !refresh) return buckets;
        // A LinkedHashMap keeps albums in first-seen order. Rows come newest first, so the album
        // holding the newest picture is listed first, and pictures inside each album stay newest
        // first.
        Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves an empty list, and that empty list is still cached.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                ImageBucket bucket = byId.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    byId.put(cursor.getString(2), bucket);
                }
                bucket.imageList.add(item);
            }
            cursor.close();
        }
        buckets = new ArrayList<ImageBucket>(byId.values());
        return buckets;
    }
}
