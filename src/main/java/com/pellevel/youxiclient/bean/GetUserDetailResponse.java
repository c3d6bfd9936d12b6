package com.pellevel.youxiclient.bean;

/**
 * Profile reply: body.item is the GetUserDetail, beside BaseToResponse's status.
 */
public class GetUserDetailResponse extends BaseToResponse {
    public Body body;

    public static class Body {
        public GetUserDetail item;
    }
}
