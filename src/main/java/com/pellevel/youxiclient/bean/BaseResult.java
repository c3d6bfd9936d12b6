package com.pellevel.youxiclient.bean;

import java.io.Serializable;

/**
 * Top of every gateway reply: code 0 means success, message says why not.
 */
public class BaseResult implements Serializable {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }
}
