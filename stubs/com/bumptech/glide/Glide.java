/*
 * Stand-in for the image loader com.bumptech.glide.Glide (an obfuscated build that no package
 * registry serves). One loader per application: it keeps what it has loaded in a memory cache,
 * and e() frees that memory. No picture is fetched here (no network); a load hands over its
 * placeholder drawable.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class Glide {
    private static Glide loader;

    final Context context;
    private final Map<String, Drawable.ConstantState> memoryCache = new HashMap<>();

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide a(Context context) {
        Context application = context.getApplicationContext();
        if (loader == null || loader.context != application) {
            loader = new Glide(application);
        }
        return loader;
    }

    /**
     * Frees the loader's memory: everything loaded so far is dropped from the cache.
     */
    public synchronized void e() {
        memoryCache.clear();
    }

    /**
     * The drawable for a model, each call a drawable of its own; the picture of a model is its
     * placeholder, read once and then served from the memory cache.
     */
    synchronized Drawable load(String model, int placeholder) {
        Drawable.ConstantState state = memoryCache.get(model);
        if (state == null) {
            Drawable drawable = ContextCompat.getDrawable(context, placeholder);
            state = drawable.getConstantState();
            if (state == null) {
                return drawable;
            }
            memoryCache.put(model, state);
        }
        return state.newDrawable(context.getResources());
    }
}
