/*
 * Caches decoded bitmaps by path behind soft references and shows them in an ImageView, preferring
 * a thumbnail path over a source path. On a cache hit the bitmap is set at once. On a miss the
 * view is cleared and a BitmapLoadTask is started with both paths and the callback.
 * decodeSampledBitmap reads the file twice: once for its size, then subsampled so neither side
 * exceeds 256 pixels.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pellevel.youxiclient.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

    public Handler handler;
    public final String tag;
    /**
     * Soft references let the VM reclaim bitmaps when memory runs low, so a key that is present
     * may still yield null.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    {
        handler = new Handler();
        tag = getClass().getSimpleName();
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    /**
     * Empty paths and null bitmaps are ignored, so no such entry is ever stored.
     */
    public void put(String path, Bitmap bmp) {
        if (!TextUtils.isEmpty(path) && bmp != null) {
            cache.put(path, new SoftReference<Bitmap>(bmp));
        }
    }

    public void display(ImageView imageView, String thumbPath, String sourcePath,
                        ImageLoadCallback callback) {
        // 出入imageView控件和路径，路径可以是所要下载图片的缩略图路径也可以是所要下载图片的本地路径
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            LogUtils.e(tag, "no paths pass in");
            return;
        }

        final String path;
        final boolean isThumbPath;
        // When both paths are given, the thumbnail path is used as the cache key.
        if (!TextUtils.isEmpty(thumbPath)) {
            path = thumbPath;
            isThumbPath = true;
        } else if (!TextUtils.isEmpty(sourcePath)) {
            path = sourcePath;
            isThumbPath = false;
        } else {
            return;
        }

        // A key whose bitmap has been reclaimed falls through to a reload, just like an absent
        // key.
        if (cache.containsKey(path)) {
            Bitmap cachedBitmap = cache.get(path).get();
            if (cachedBitmap != null) {
                if (callback != null) {
                    // The callback receives the source path, not the cache key, even when the hit
                    // came from the thumbnail.
                    callback.onImageLoaded(imageView, cachedBitmap, sourcePath);
                }
                imageView.setImageBitmap(cachedBitmap);
                LogUtils.e(tag, "hit cache");
                return;
            }
        }
        // Cleared first so a reused view does not keep showing its previous image while the task
        // loads.
        imageView.setImageBitmap(null);
        new BitmapLoadTask(this, isThumbPath, thumbPath, sourcePath, path, callback, imageView)
                .start();
    }

    public Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(
                path)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only outWidth and outHeight are filled in. The stream is
        // used up, so a second one is opened for the real decode.
        BitmapFactory.decodeStream(bis, null, opts);
        bis.close();

        int pow = 0;
        // Halves the size until both sides fit in 256. For example, 1000x600 needs pow 2
        // (250x150), which gives inSampleSize 4.
        while ((opts.outWidth >> pow) > 256 || (opts.outHeight >> pow) > 256) {
            pow++;
        }

        BufferedInputStream newBis = new BufferedInputStream(new FileInputStream(
                new File(path)));

        opts.inSampleSize = (int) Math.pow(2.0, pow);
        opts.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(newBis, null, opts);
        } finally {
            // In finally, so the second stream is closed even if decoding throws.
            newBis.close();
        }
    }

    /**
     * Called on a cache hit before the bitmap is set on the view; the params then carry the source
     * path.
     */
    public interface ImageLoadCallback {
        /**
         * 通过回调得到缓存图片地址
         */
        void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
