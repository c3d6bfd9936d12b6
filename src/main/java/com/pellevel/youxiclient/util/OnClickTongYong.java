/*
 * General callback that carries an integer code and a result string.
 */
package com.pellevel.youxiclient.util;

/**
 * 通用回调
 */
public interface OnClickTongYong {

    void onClickTongYong(int code, String result);

}
