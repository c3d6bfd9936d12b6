package com.pellevel.youxiclient.bean;

/**
 * Another user's profile; the item is the same user shape as GetUserDetail.
 */
public class OtherUserBean extends BaseResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private GetUserDetail item;

        public GetUserDetail getItem() {
            return item;
        }
    }
}
