/*
 * Builds an OkHttp GET request: the constructor passes url, tag, params and headers to
 * OkHttpRequest, no body is built, and the given builder is switched to GET and built.
 */
package com.pellevel.youxiclient.util.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description:OkHttp的Get请求
 */
public class GetRequest extends OkHttpRequest
{

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody()
    {
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody)
    {
        // The requestBody argument is not used, since a GET carries no body.
        return builder.get().build();
    }

}
