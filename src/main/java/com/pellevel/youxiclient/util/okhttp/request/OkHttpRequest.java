/*
 * Builds an okhttp3 Request from a builder's url, params and headers and runs it asynchronously.
 * execute calls buildRequestBody and then buildRequest, calls onBefore on the caller's thread, and
 * afterwards posts either onResponse or onError, each followed by onAfter, to the main thread
 * through OkHttpUtils.runOnMain.
 */
package com.pellevel.youxiclient.util.okhttp.request;

import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A built request (what the builders' build() returns): subclasses give the method and body;
 * execute runs it asynchronously through OkHttpUtils' client and reports to the callback on the
 * main thread.
 */
public abstract class OkHttpRequest
{
    protected final String url;
    protected final Object tag;
    /**
     * These are the builders' own maps, held by reference. A builder changed after build()
     * therefore changes what execute sends.
     */
    protected final Map<String, String> params;
    protected final Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public void execute(final Callback callback)
    {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet())
        {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Request request = buildRequest(builder, buildRequestBody());
        // onBefore runs on whatever thread called execute, unlike the other callbacks. The id
        // passed to every callback here is 0.
        callback.onBefore(request, 0);
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailure(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A non-2xx status counts as a failure. onError gets an IOException such as
                    // "HTTP 404", and parseNetworkResponse is not called.
                    if (!response.isSuccessful())
                    {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsing runs on OkHttp's background thread before the finally closes the
                    // response. Only the parsed result reaches the main thread, so the body must
                    // be read here.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    OkHttpUtils.runOnMain(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (Exception e)
                {
                    sendFailure(callback, call, e);
                } finally
                {
                    // Closing releases the response on every path, including success, error status
                    // and parse failure.
                    response.close();
                }
            }
        });
    }

    /**
     * Network failures, error statuses and parse exceptions all end up here. onError and onAfter
     * are posted as one task, so they run back to back on the main thread.
     */
    private static void sendFailure(final Callback callback, final Call call, final Exception e)
    {
        OkHttpUtils.runOnMain(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }
}
