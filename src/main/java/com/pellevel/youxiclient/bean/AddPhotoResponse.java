/*
 * Reply to a photo upload; body.item holds the new photo's id and URL as public fields, with a
 * getter only for the id.
 */
package com.pellevel.youxiclient.bean;

/**
 * The uploaded photo (photos/add).
 */
public class AddPhotoResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public Item item;

        public Item getItem() {
            return item;
        }
    }

    public static class Item {
        public String photoId;
        public String photoUrl;

        public String getPhotoId() {
            return photoId;
        }
    }
}
