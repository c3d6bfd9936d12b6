/*
 * Fetches the topic list for a chat with ImClient.getTopicList and broadcasts the data to each
 * non-null listener in the client's shared callbacks collection. Errors are not caught and reach
 * listeners only inside the data.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetTopicListCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class TopicListTask implements Runnable {
	private ImClient client;
	private String chatId;
	private String clientId;

	TopicListTask(ImClient client, String chatId, String clientId) {
		this.client = client;
		this.chatId = chatId;
		this.clientId = clientId;
	}

	public final void run() {
		AnIMGetTopicListCallbackData data = this.client.getTopicList(
				this.chatId, this.clientId);
		if (this.client.callbacks != null)
			for (IAnIMCallback callback : this.client.callbacks)
				if (callback != null)
					callback.getTopicList(data);
	}
}
