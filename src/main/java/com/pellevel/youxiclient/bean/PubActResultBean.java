/*
 * Reply whose body.item holds one reviewId. ItemBean sits beside BodyBean rather than inside it,
 * so both are direct nested classes of this one.
 */
package com.pellevel.youxiclient.bean;

public class PubActResultBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }
    }

    public static class ItemBean {
        private int reviewId;

        public int getReviewId() {
            return reviewId;
        }
    }
}
