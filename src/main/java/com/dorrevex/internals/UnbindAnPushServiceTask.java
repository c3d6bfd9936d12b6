/*
 * Removes the user's push binding by calling the client's binding update with the flag false and a
 * null token, device and push token. It then notifies each non-null entry in client.callbacks
 * through unbindAnPushService.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMUnbindAnPushServiceCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class UnbindAnPushServiceTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	
	UnbindAnPushServiceTask(ImClient client, String appKey, String userId) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
	}
	
	@Override
	public final void run() {
		try {
			// Unlike the bind task, only the app key and user are needed here. An
			// ArrownockException goes to the error branch, where the shared data carries the error
			// flag true and the exception.
			client.updatePushBinding(this.appKey, this.userId, null, null, null, false);
			if (client.callbacks != null) {
				AnIMUnbindAnPushServiceCallbackData data = new AnIMUnbindAnPushServiceCallbackData(false, null);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.unbindAnPushService(data);
					}
				}
			}
		} catch (ArrownockException e) {
			if (client.callbacks != null) {
				AnIMUnbindAnPushServiceCallbackData data = new AnIMUnbindAnPushServiceCallbackData(true, e);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.unbindAnPushService(data);
					}
				}
			}
		}
	}

}
