/*
 * Describes a GET whose URL is RequestHelper.buildUrl applied to the current base URL and the
 * parameter map. It sends no JSON body.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import network.http.BaseRequest;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

import java.util.Map;

import org.json.JSONObject;

public class QueryRequest extends BaseRequest {
    private Map<String, Object> params;

    public QueryRequest(Map<String, Object> params) {
        // toGetUrl relies on baseUrl, so setBaseUrl must be called before sending, as
        // GatewayRequest does before each attempt.
        super("");
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        // Null because the parameters go in the URL of the GET, not in a body.
        return null;
    }

    @Override
    public String getHttpMethod() {
        return GET;
    }

    @Override
    public String toGetUrl() {
        return RequestHelper.buildUrl(baseUrl, params).toString();
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
