/*
 * Public fields with no getters; body.item.avatarPictureUrl holds the picture URL returned by the
 * reply.
 */
package com.pellevel.youxiclient.bean;

public class UpdateAvatarPictureResponse extends BaseToResponse {
    public Body body;

    public static class Body {
        public Item item;
    }

    public static class Item {
        public String avatarPictureUrl;
    }
}
