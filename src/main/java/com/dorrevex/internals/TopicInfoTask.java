/*
 * Fetches topic info with ImClient.getTopicInfo and passes the data to each non-null listener in
 * the client's shared callbacks collection. That collection is read when run() executes, and a
 * null collection means no one is notified.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetTopicInfoCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class TopicInfoTask implements Runnable {
	private ImClient client;
	private String topicId;
	private String clientId;

	TopicInfoTask(ImClient client, String topicId, String clientId) {
		this.client = client;
		this.topicId = topicId;
		this.clientId = clientId;
	}

	public final void run() {
		AnIMGetTopicInfoCallbackData data = this.client.getTopicInfo(this.topicId,
				this.clientId);
		if (this.client.callbacks != null)
			for (IAnIMCallback callback : this.client.callbacks)
				if (callback != null)
					callback.getTopicInfo(data);
	}
}
