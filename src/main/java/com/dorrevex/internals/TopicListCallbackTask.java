/*
 * Fetches the topic list for a chat with ImClient.getTopicList and reports it to the one callback
 * for this request. The data object's isError flag selects onError with its exception or onSuccess
 * with the data.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetTopicListCallbackData;
import com.dorrevex.im.callback.IAnIMGetTopicListCallback;

final class TopicListCallbackTask implements Runnable {
	private ImClient client;
	private String chatId;
	private String clientId;
	private IAnIMGetTopicListCallback callback;

	TopicListCallbackTask(ImClient client, String chatId, String clientId,
			IAnIMGetTopicListCallback callback) {
		this.client = client;
		this.chatId = chatId;
		this.clientId = clientId;
		this.callback = callback;
	}

	public final void run() {
		AnIMGetTopicListCallbackData data = this.client
				.getTopicList(this.chatId, this.clientId);
		// With a null callback the request still runs and nothing is reported.
		if (this.callback != null)
			if (data.isError())
				this.callback.onError(data.getException());
			else
				this.callback.onSuccess(data);
	}
}
