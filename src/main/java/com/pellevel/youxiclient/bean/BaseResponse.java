package com.pellevel.youxiclient.bean;

/**
 * The same reply as BaseToResponse, for callers that read the status through its getter.
 */
public class BaseResponse extends BaseToResponse {

    public Status getStatus() {
        return status;
    }
}
