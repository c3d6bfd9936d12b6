/*
 * Stand-in for Glide's obfuscated loaded-picture drawable com.bumptech.glide.load.resource.a.b_2:
 * a drawable wrapping the loaded picture (in the Glide stand-in, the placeholder).
 */
package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class b_2 extends InsetDrawable {

    public b_2(Drawable picture) {
        super(picture, 0);
    }
}
