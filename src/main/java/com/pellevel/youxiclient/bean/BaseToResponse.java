package com.pellevel.youxiclient.bean;

import java.io.Serializable;

/**
 * Gateway reply with its status block (errorCode 200 on success), read through public fields.
 */
public class BaseToResponse extends BaseResult {
    public Status status;

    public static class Status implements Serializable {
        public int errorCode;
        public String errorText;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorText() {
            return errorText;
        }
    }
}
