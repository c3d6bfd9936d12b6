package com.pellevel.youxiclient.util;

import android.content.Context;

import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Request;

/**
 * Form posts through OkHttpUtils' client. The answer goes to callback.onMessage(what, body), a
 * failure to callback.onRequest(what, request); "what" tells the caller's requests apart.
 */
public class HttpUtils {

	/** Posts params with the user's token in the USER-TOKEN header. */
	public static void HttpPostAddTokenUtil(Context context, int what, String url, String token,
											Map<String, String> params, NetworkCallback callback) {
		send(OkHttpUtils.post().url(url).addHeader("USER-TOKEN", token).params(params), what, callback);
	}

	public static void HttpPostUtil(Context context, int what, String url, Map<String, String> params,
									NetworkCallback callback) {
		send(OkHttpUtils.post().url(url).params(params), what, callback);
	}

	private static void send(PostFormBuilder builder, final int what, final NetworkCallback callback) {
		builder.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response) {
				callback.onMessage(what, response);
			}

			@Override
			public void onError(Request request, Exception e) {
				callback.onRequest(what, request);
			}
		});
	}
}
