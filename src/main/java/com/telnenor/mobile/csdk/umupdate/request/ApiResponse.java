/*
 * Gateway reply of a code and JSON data; null data counts as failure.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import network.http.BaseResponse;

import org.json.JSONObject;

public class ApiResponse extends BaseResponse {
    public int code;
    public JSONObject data;
}
