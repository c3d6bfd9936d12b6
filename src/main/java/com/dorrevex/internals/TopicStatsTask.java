/*
 * Fetches statistics for one topic through the client's blocking getTopicStats and passes the
 * topic id and the first two returned values to an optional callback, or the ArrownockException to
 * onError.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMTopicCallback;

final class TopicStatsTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String topicId;
	private boolean includeDetails;
	private String userId;

	private IAnIMTopicCallback callback;

	TopicStatsTask(ImClient client, String appKey, String topicId, boolean includeDetails, String userId, IAnIMTopicCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.topicId = topicId;
		this.includeDetails = includeDetails;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// stats needs at least two elements, because stats[0] and stats[1] are read and only
			// ArrownockException is caught here.
			long[] stats = client.getTopicStats(appKey, topicId, includeDetails, userId);
			if (callback != null) {
				callback.onSuccess(topicId, stats[0], stats[1]);
			}
		} catch (ArrownockException e) {
			if (callback != null) {
				callback.onError(e);
			}
		}
	}
}
