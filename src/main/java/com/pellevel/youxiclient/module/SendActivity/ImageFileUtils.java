package com.pellevel.youxiclient.module.SendActivity;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps JPEG copies of the chosen photos in the app's picture folder, named after the source
 * file without its extension.
 */
public class ImageFileUtils {

    static File folder() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Youxi_images");
        dir.mkdirs();
        return dir;
    }

    /** Writes bitmap as name + ".JPEG". */
    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(folder(), name + ".JPEG"));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /** Deletes a file of the folder by its full name, e.g. "IMG_1.JPEG". */
    public static void deleteFile(String fileName) {
        new File(folder(), fileName).delete();
    }
}
