/*
 * Fetches session info with ImClient.getSessionInfo and broadcasts the resulting data to each
 * non-null listener in the client's shared callbacks collection. Failures are not caught here and
 * reach listeners only inside the data object.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetSessionInfoCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class SessionInfoTask implements Runnable {
	private ImClient client;
	private String sessionId;
	private String clientId;

	SessionInfoTask(ImClient client, String sessionId, String clientId) {
		this.client = client;
		this.sessionId = sessionId;
		this.clientId = clientId;
	}

	public final void run() {
		AnIMGetSessionInfoCallbackData data = this.client.getSessionInfo(this.sessionId,
				this.clientId);
		if (this.client.callbacks != null)
			for (IAnIMCallback callback : this.client.callbacks)
				if (callback != null)
					callback.getSessionInfo(data);
	}
}
