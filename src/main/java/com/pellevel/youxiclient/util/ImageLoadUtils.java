/*
 * Shows pictures from URLs, files, URIs or resources in image views, and every public entry goes
 * through show() or showResource(). A view that is a SimpleDraweeView hands the URI to Fresco, and
 * for avatars it first gets circle rounding. A plain ImageView decodes local files itself and
 * shows a placeholder for anything else. The instance methods do the same work as the static ones,
 * and getInstance ignores its context.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Puts pictures into views. Drawee views load through Fresco (setImageURI). Plain image views
 * show a local file or app resource as it is; for a picture from the network they show a
 * placeholder: a grey circle for avatars, a light grey area for other pictures.
 */
public class ImageLoadUtils {
    /**
     * Colours are ARGB with full alpha, a light grey for pictures and a mid grey for avatars.
     */
    private static final int PICTURE_PLACEHOLDER = 0xFFDDDDDD;
    private static final int AVATAR_PLACEHOLDER = 0xFF9E9E9E;
    private static final ImageLoadUtils INSTANCE = new ImageLoadUtils();

    public static ImageLoadUtils getInstance(Context context) {
        return INSTANCE;
    }

    private static void show(Uri uri, ImageView view, boolean avatar) {
        // Drawee views return here, so the decode and the placeholders below apply only to plain
        // image views.
        if (view instanceof SimpleDraweeView) {
            if (avatar) ((SimpleDraweeView) view).getHierarchy().setRoundingParams(RoundingParams.asCircle());
            ((SimpleDraweeView) view).setImageURI(uri);
            return;
        }
        Bitmap bitmap = null;
        // Only URIs with no scheme or with the file scheme are decoded from disk. Network and
        // other schemes fall through to the placeholder.
        if (uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        }
        // A null URI, or a file that BitmapFactory cannot decode, gives a null bitmap and so the
        // placeholder.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // The avatar placeholder is a circle of the given colour, and other pictures get a
            // flat colour.
            view.setImageDrawable(avatar ? DrawableUtils.createCircleDrawable(AVATAR_PLACEHOLDER) : new ColorDrawable(PICTURE_PLACEHOLDER));
        }
    }

    private static Uri parse(String url) {
        // Text that Utils.isNullOrEmpty accepts becomes a null Uri, so it is never parsed.
        return Utils.isNullOrEmpty(url) ? null : Uri.parse(url);
    }

    private static void showResource(Context context, int resId, ImageView view) {
        Drawable drawable = context.getResources().getDrawable(resId);
        view.setImageDrawable(drawable);
    }

    public static void loadImagByUrl(Context context, String url, ImageView view) {
        show(parse(url), view, false);
    }

    public static void loadImagByUrlForOrder(Context context, String url, ImageView view) {
        show(parse(url), view, false);
    }

    public static void loadImagByUrlForheader(Context context, String url, ImageView view) {
        show(parse(url), view, true);
    }

    public static void setHeadUrl(Context context, String url, ImageView view) {
        show(parse(url), view, true);
    }

    public static void loadImagByUrlFitCenter(Context context, String url, ImageView view) {
        // The scale type is set before showing, so it applies to the decoded bitmap or the
        // placeholder.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        show(parse(url), view, false);
    }

    public static void loadImgFitCenter(Context context, String path, ImageView view) {
        loadImagByUrlFitCenter(context, path, view);
    }

    public static void loadImagByFile(Context context, File file, ImageView view) {
        show(Uri.fromFile(file), view, false);
    }

    public static void setImageURIGlide(Context context, Uri uri, ImageView view) {
        show(uri, view, false);
    }

    public static void loadfitXy(Context context, int resId, ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        showResource(context, resId, view);
    }

    public static void loadCircleImagByResource(Context context, int resId, ImageView view) {
        if (view instanceof SimpleDraweeView) {
            show(Uri.parse("res:///" + resId), view, true);
        } else {
            showResource(context, resId, view);
        }
    }

    public void display(String url, SimpleDraweeView view, boolean avatar) {
        show(parse(url), view, avatar);
    }

    public void defaultDisplay(String url, SimpleDraweeView view) {
        show(parse(url), view, false);
    }

    public void setImageURI(Uri uri, SimpleDraweeView view) {
        show(uri, view, false);
    }

    public void getBitmap(SimpleDraweeView view, Uri uri) {
        show(uri, view, false);
    }
}
