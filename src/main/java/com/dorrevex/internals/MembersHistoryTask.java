/*
 * Fetches chat history for the given set of user ids by passing every stored argument, including
 * the reverse flag, to ImClient.getMembersHistory. That method gets the callback itself and
 * delivers results through it. Only an ArrownockException thrown out of the call is routed here.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMHistoryCallback;

import java.util.Set;

final class MembersHistoryTask implements Runnable {
	private ImClient client;
	private String chatId;
	private Set userIds;
	private String clientId;
	private int count;
	private long timestamp;
	private boolean reverse;
	private IAnIMHistoryCallback callback;

	MembersHistoryTask(ImClient client, String chatId, Set userIds,
			String clientId, int count, long timestamp,
			boolean reverse, IAnIMHistoryCallback callback) {
		this.client = client;
		this.chatId = chatId;
		this.userIds = userIds;
		this.clientId = clientId;
		this.count = count;
		this.timestamp = timestamp;
		this.reverse = reverse;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.client.getMembersHistory(this.chatId, this.userIds,
					this.clientId, this.count, this.timestamp, this.reverse,
					this.callback);
		} catch (ArrownockException e) {
			// The error reaches onError only when a callback was given; otherwise it is dropped.
			if (this.callback != null)
				this.callback.onError(e);
		}
	}
}
