package com.pellevel.youxiclient.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Picture and media files: the file path behind a uri, and the system crop screen. */
public class PhotoUtils {
    private static final PhotoUtils INSTANCE = new PhotoUtils();

    public static PhotoUtils getPhotoUtils() {
        return INSTANCE;
    }

    /** The file path of a file: or media content: uri, null when there is none. */
    public String getpath(Uri uri, Activity activity) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the crop screen for a square picture of outputX x outputY written back to uri. */
    public void cropImageUri(Activity activity, Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, requestCode);
    }
}
