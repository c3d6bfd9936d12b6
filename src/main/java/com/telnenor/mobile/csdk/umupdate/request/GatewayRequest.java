/*
 * Sends a QueryRequest to the gateway base URLs in order, with headers from RequestHelper, and
 * returns the first response that carries data.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import network.http.BaseClient;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

public class GatewayRequest extends BaseClient {

    /**
     * If no attempt has data, the last response comes back, which may be null or have null data,
     * so callers must check both. An empty URL list returns null. The same QueryRequest is changed
     * by setBaseUrl, so it is left pointing at the last URL tried.
     */
    public com.telnenor.mobile.csdk.umupdate.request.ApiResponse request(QueryRequest queryRequest) {
        ApiResponse response = null;
        // Tries each base URL until one answers with data
        for (int i = 0; i < GatewayUrls.BASE_URLS.length; i++) {
            queryRequest.setBaseUrl(GatewayUrls.BASE_URLS[i]);
            response = setHeader(RequestHelper.getHeaders()).execute(queryRequest, ApiResponse.class);
            if (response == null || response.data == null) {
                continue;
            } else {
                break;
            }
        }
        return response;
    }
}
