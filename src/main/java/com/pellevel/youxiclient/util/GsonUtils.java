/*
 * Parses JSON into the given class with a new default Gson on each call.
 */
package com.pellevel.youxiclient.util;

import com.google.gson.Gson;

public class GsonUtils {

	public static <T> T fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}
}
