package com.pellevel.youxiclient.module.SendActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for one post, shared by the publish screen, the album pages and the preview:
 * the chosen paths in order, and the bitmaps of the first loadedCount of them.
 */
public class PhotoSelection {
    /** At most this many photos go with one post. */
    public static int maxCount = 9;
    /** When set, completing the image grid opens PubActActivity. */
    public static boolean needOpenPub = false;
    public static List<String> selectedPaths = new ArrayList<String>();
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /** How many of selectedPaths have their bitmap in bitmaps. */
    public static int loadedCount = 0;

    /** Decodes the file scaled down by powers of two until neither side exceeds 1000 px. */
    public static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (opts.outWidth / sample > 1000 || opts.outHeight / sample > 1000) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        return bitmap;
    }

    /** Empties the selection after it was published. */
    public static void clear() {
        selectedPaths.clear();
        bitmaps.clear();
        loadedCount = 0;
    }

    /** Empties the selection and the open-publish flag when the publish screen goes away. */
    public static void reset() {
        clear();
        needOpenPub = false;
    }
}
