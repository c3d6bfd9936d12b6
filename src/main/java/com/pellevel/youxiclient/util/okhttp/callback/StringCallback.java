package com.pellevel.youxiclient.util.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Delivers the response body as a String. Subclasses override whichever form they use: the
 * (String, int) form hands on to onResponse(String), which hands on to onResponse(Object);
 * onError(Call, Exception, int) hands on to onError(Request, Exception).
 */
public class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(call.request(), e);
    }

    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public void onResponse(String response) {
        onResponse((Object) response);
    }

    public void onResponse(Object response) {
    }
}
