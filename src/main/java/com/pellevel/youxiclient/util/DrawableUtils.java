package com.pellevel.youxiclient.util;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /** A filled circle of the given colour, sized by the view it backs. */
    public static GradientDrawable createCircleDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
