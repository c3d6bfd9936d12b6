/*
 * Turns a URL, query params and headers into a GetRequest that OkHttpRequest.execute can send.
 * Values are kept in the order they were added, and build() may follow any mix of url, addParams
 * and addHeader calls.
 */
package com.pellevel.youxiclient.util.okhttp.builder;

import com.pellevel.youxiclient.util.okhttp.request.GetRequest;
import com.pellevel.youxiclient.util.okhttp.request.OkHttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds a GET request; the params go into the URL query.
 */
public class GetBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        // A null value is skipped, so the key is left out of the query rather than sent empty. A
        // repeated key replaces the earlier value but keeps its first position.
        if (val != null) {
            params.put(key, val);
        }
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        if (val != null) {
            headers.put(key, val);
        }
        return this;
    }

    public OkHttpRequest build() {
        String fullUrl = url;
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            fullUrl = builder.build().toString();
        }
        return new GetRequest(fullUrl, null, params, headers);
    }
}
