/*
 * The form POST variant of OkHttpRequest. Params become an application/x-www-form-urlencoded body
 * in the builder's order, while execute sets the URL and headers.
 */
package com.pellevel.youxiclient.util.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description:OkHttp的表单Post请求
 */
public class PostFormRequest extends OkHttpRequest
{

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody()
    {
        FormBody.Builder form = new FormBody.Builder();
        // An empty params map still gives an empty form body, so the request is always a POST with
        // a body.
        for (Map.Entry<String, String> param : params.entrySet())
        {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody)
    {
        return builder.post(requestBody).build();
    }

}
