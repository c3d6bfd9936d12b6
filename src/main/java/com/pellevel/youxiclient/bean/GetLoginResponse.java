package com.pellevel.youxiclient.bean;

/**
 * Login reply: body.accessToken carries the token, beside BaseToResponse's status.
 */
public class GetLoginResponse extends BaseToResponse {
    public Body body;

    public static class Body {
        public String accessToken;
    }
}
