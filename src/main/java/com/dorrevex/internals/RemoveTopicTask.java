/*
 * Removes a topic through the client's blocking removeTopic and broadcasts the result to every
 * non-null listener in client.callbacks, not to one callback. On success the data carries the
 * error flag false and the topicId. On failure it carries the flag true, the exception and a null
 * topic id.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMRemoveTopicCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class RemoveTopicTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String topicId;

	RemoveTopicTask(ImClient client, String appKey, String topicId) {
		this.client = client;
		this.appKey = appKey;
		this.topicId = topicId;
	}

	@Override
	public final void run() {
		try {
			client.removeTopic(appKey, topicId, false, null);

			if (client.callbacks != null) {
				// One data object is built and the same instance is handed to every listener in
				// the loop.
				AnIMRemoveTopicCallbackData cbData =
						new AnIMRemoveTopicCallbackData(false, null, topicId);

				for (IAnIMCallback callback : client.callbacks) {
					if (callback != null) {
						callback.removeTopic(cbData);
					}
				}
			}
		} catch (ArrownockException e) {
			// if exception occurs, deliver the exception to the callback
			if (client.callbacks != null) {
				// The topic id is not included on the error path, so listeners learn which removal
				// failed only from the exception.
				AnIMRemoveTopicCallbackData cbData =
						new AnIMRemoveTopicCallbackData(true, e, null);

				for (IAnIMCallback callback : client.callbacks) {
					if (callback != null) {
						callback.removeTopic(cbData);
					}
				}
			}
		}
	}
}
