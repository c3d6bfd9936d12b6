/*
 * Fetches the client id for an app key and user from the client and broadcasts it to each non-null
 * entry in client.callbacks through getClientId. In the callback data the first argument is the
 * error flag. On success the id fills the third slot; on ArrownockException the exception fills
 * the second and the id is null.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMGetClientIdCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class GetClientIdTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	
	GetClientIdTask(ImClient client, String appKey, String userId) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
	}
	
	@Override
	public final void run() {
		try {
			String clientId = this.client.getClientId(this.appKey, this.userId);
			if (client.callbacks != null) {
				AnIMGetClientIdCallbackData data = new AnIMGetClientIdCallbackData(false, null, clientId);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.getClientId(data);
					}
				}
			}
		} catch (ArrownockException e) {
			if (client.callbacks != null) {
				AnIMGetClientIdCallbackData data = new AnIMGetClientIdCallbackData(true, e, null);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.getClientId(data);
					}
				}
			}
		}
	}

}
