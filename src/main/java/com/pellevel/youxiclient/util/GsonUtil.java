/*
 * Turns JSON text into an instance of the given class by handing it to GsonUtils.fromJson.
 */
package com.pellevel.youxiclient.util;

public class GsonUtil {

	public static <T> T getEntity(String json, Class<T> clazz) {
		return GsonUtils.fromJson(json, clazz);
	}
}
