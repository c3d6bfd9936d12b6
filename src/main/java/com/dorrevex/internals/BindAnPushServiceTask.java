/*
 * As a Runnable, asks the client to bind the given device and push token to the user with the
 * binding flag set to true. It then reports the outcome to each non-null entry in client.callbacks
 * through bindAnPushService, or to nobody when client.callbacks is null. On both success and
 * ArrownockException, one callback data object is built and shared by all listeners; its first
 * argument is the error flag.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMBindAnPushServiceCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class BindAnPushServiceTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private String token;
	private String deviceId;
	private String pushToken;
	
	BindAnPushServiceTask(ImClient client, String appKey, String userId, String token, String deviceId, String pushToken) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.token = token;
		this.deviceId = deviceId;
		this.pushToken = pushToken;
	}
	
	@Override
	public final void run() {
		try {
			// An ArrownockException here skips the success notification and goes straight to the
			// error branch; any other exception leaves run without notifying anyone.
			client.updatePushBinding(this.appKey, this.userId, this.token, this.deviceId, this.pushToken, true);
			if (client.callbacks != null) {
				AnIMBindAnPushServiceCallbackData data = new AnIMBindAnPushServiceCallbackData(false, null);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.bindAnPushService(data);
					}
				}
			}
		} catch (ArrownockException e) {
			if (client.callbacks != null) {
				AnIMBindAnPushServiceCallbackData data = new AnIMBindAnPushServiceCallbackData(true, e);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.bindAnPushService(data);
					}
				}
			}
		}
	}

}
