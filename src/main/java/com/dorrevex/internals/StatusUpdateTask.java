/*
 * Looks up the server for appKey and sends a status update for userId to it. If no usable server
 * is found, or any step throws ArrownockException, every non-null listener in client.callbacks
 * gets status data with the client's current status and the error. A successful send triggers no
 * callback here.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMStatusUpdateCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class StatusUpdateTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;

	StatusUpdateTask(ImClient client, String appKey, String userId) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
	}

	@Override
	public final void run() {
		try {
			Pair server = client.getServerInfo(appKey);

			// A null pair, a null address or an empty address all count as missing and are
			// reported with code 3101 before returning.
			if (server == null || server.first == null || "".equals(server.first)) {
				if (client.callbacks != null) {
					AnIMStatusUpdateCallbackData cbData =
							new AnIMStatusUpdateCallbackData(
									client.getStatus(),
									new ArrownockException(
											"Failed to get server info",
											3101));
					for (IAnIMCallback callback : client.callbacks) {
						if (callback != null) {
							callback.statusUpdate(cbData);                            
						}
					}
				}
				return;
			}

			String serverAddress = (String) server.first;
			// The Pair holds the address in first and the port, boxed as an Integer, in second.
			int serverPort = ((Integer) server.second).intValue();

			// The client id joins a prefix, appKey and userId with slashes: appKey "k1" and userId
			// "u9" give "ANIM/k1/u9".
			String clientId = "ANIM/" + appKey + "/" + userId;
			client.sendStatusUpdate(
					serverAddress, serverPort, clientId, appKey, client.getDeviceToken(), userId);
		} catch (ArrownockException e) {
			AnIMStatusUpdateCallbackData cbData =
					new AnIMStatusUpdateCallbackData(client.getStatus(), e);

			if (client.callbacks != null) {
				for (IAnIMCallback callback : client.callbacks) {
					if (callback != null) {
						callback.statusUpdate(cbData);
					}
				}
			}
		}
	}
}
