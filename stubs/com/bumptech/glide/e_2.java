/*
 * Stand-in for the obfuscated Glide entry class com.bumptech.glide.e_2: a(context) is the
 * application's loader (see Glide), b(context) starts a load request for that context.
 */
package com.bumptech.glide;

import android.content.Context;

public class e_2 {

    public static Glide a(Context context) {
        return Glide.a(context);
    }

    public static ImageRequest b(Context context) {
        return new ImageRequest(Glide.a(context));
    }
}
