/*
 * Holds the path of the app's image disk-cache folder and measures and clears the caches. Clearing
 * the disk clears Fresco's disk caches and also deletes that folder.
 */
package com.pellevel.youxiclient.util;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pellevel.youxiclient.YouxiApplication;

import java.io.File;

/** The image caches: their folder, its size, and clearing them from disk and memory. */
public class ImageCatchUtil {
    private static ImageCatchUtil instance;
    public final String ImageExternalCatchDir;

    private ImageCatchUtil() {
        // The folder sits under the application's cache dir, and the path is built once when the
        // instance is first created.
        ImageExternalCatchDir = YouxiApplication.getInstance().getCacheDir() + "/image_manager_disk_cache";
    }

    public static synchronized ImageCatchUtil getInstance() {
        if (instance == null) instance = new ImageCatchUtil();
        return instance;
    }

    /** Bytes of all files under the folder, 0 when it doesn't exist. */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing path, so a file counts its own length
        // and a missing path counts 0.
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += getFolderSize(child);
        return size;
    }

    public void clearImageDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
        delete(new File(ImageExternalCatchDir));
    }

    public void clearImageMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    private static void delete(File file) {
        // Children are deleted first because a directory can only be deleted once it is empty, and
        // the folder itself is deleted last.
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
