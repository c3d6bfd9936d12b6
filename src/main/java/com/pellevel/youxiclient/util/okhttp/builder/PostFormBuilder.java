/*
 * Gathers a URL, form fields and headers for a PostFormRequest. Null values are left out, and the
 * fields go into the body rather than the URL.
 */
package com.pellevel.youxiclient.util.okhttp.builder;

import com.pellevel.youxiclient.util.okhttp.request.OkHttpRequest;
import com.pellevel.youxiclient.util.okhttp.request.PostFormRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a POST whose params travel as a url-encoded form.
 */
public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A repeated key replaces the earlier value but keeps its first position in the form.
     */
    public PostFormBuilder addParams(String key, String val) {
        if (val != null) {
            params.put(key, val);
        }
        return this;
    }

    /**
     * Each entry goes through addParams, so the same null and duplicate rules apply. The map
     * itself must not be null.
     */
    public PostFormBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            addParams(param.getKey(), param.getValue());
        }
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        if (val != null) {
            headers.put(key, val);
        }
        return this;
    }

    /**
     * The url is not checked here. A bad or null one throws only when execute hands it to
     * Request.Builder.url, on the caller's thread.
     */
    public OkHttpRequest build() {
        return new PostFormRequest(url, null, params, headers);
    }
}
