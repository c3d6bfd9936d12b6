/*
 * Stand-in for Glide's obfuscated ImageView target com.bumptech.glide.e.b.d: a(resource, anim) is
 * called when the load is ready and shows the resource in the view.
 */
package com.bumptech.glide.e.b;

import android.widget.ImageView;

import com.bumptech.glide.e.a.c;
import com.bumptech.glide.load.resource.a.b_2;

public class d {
    protected final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    public void a(b_2 resource, c anim) {
        view.setImageDrawable(resource);
    }
}
