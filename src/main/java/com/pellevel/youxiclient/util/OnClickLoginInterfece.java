package com.pellevel.youxiclient.util;

/**
 * login回调 一般用来调用其他函数
 */
public interface OnClickLoginInterfece {
    /**
     *  @param code 0为验证accestoken(用户信息)不需要密码用
     * @param result 任意
     */
    void onSuccess(int code, String result);

    /**
     * @param result 任意
     */
    void onFailure(int code, String result);
}
