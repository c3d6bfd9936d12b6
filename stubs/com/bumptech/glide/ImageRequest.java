/*
 * Stand-in for the obfuscated Glide load request (what e_2.b(context) returns): a(model) names the
 * picture, b(id) its placeholder, a(target) loads it and hands it to the target's
 * a(resource, anim). Part of the Glide stand-in: pictures stay placeholders.
 */
package com.bumptech.glide;

import com.bumptech.glide.e.b.d;
import com.bumptech.glide.load.resource.a.b_2;

public class ImageRequest {
    private final Glide loader;
    private String model;
    private int placeholder;

    ImageRequest(Glide loader) {
        this.loader = loader;
    }

    public ImageRequest a(String model) {
        this.model = model;
        return this;
    }

    /**
     * A display option; with the placeholder standing for the picture it changes nothing.
     */
    public ImageRequest a() {
        return this;
    }

    public ImageRequest b(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * A display option; with the placeholder standing for the picture it changes nothing.
     */
    public ImageRequest c() {
        return this;
    }

    /**
     * Loads the picture and hands it to the target, with no animation.
     */
    public void a(d target) {
        target.a(new b_2(placeholder == 0 ? null : loader.load(model, placeholder)), null);
    }
}
