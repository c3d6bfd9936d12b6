/*
 * Fetches topic info with ImClient.getTopicInfo and reports it to the one callback given for this
 * request. The isError flag on the returned data picks onError, which gets the stored exception,
 * or onSuccess, which gets the data itself.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetTopicInfoCallbackData;
import com.dorrevex.im.callback.IAnIMGetTopicInfoCallback;

final class TopicInfoCallbackTask implements Runnable {
	private ImClient client;
	private String topicId;
	private String clientId;
	private IAnIMGetTopicInfoCallback callback;

	TopicInfoCallbackTask(ImClient client, String topicId, String clientId,
			IAnIMGetTopicInfoCallback callback) {
		this.client = client;
		this.topicId = topicId;
		this.clientId = clientId;
		this.callback = callback;
	}

	public final void run() {
		AnIMGetTopicInfoCallbackData data = this.client.getTopicInfo(this.topicId,
				this.clientId);
		// A null callback still lets the fetch run; the outcome is discarded.
		if (this.callback != null)
			if (data.isError())
				this.callback.onError(data.getException());
			else
				this.callback.onSuccess(data);
	}
}
