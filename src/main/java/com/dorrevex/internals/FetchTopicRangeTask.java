/*
 * Calls ImClient.removeClients with the stored topic, owner, member list, history flag and extra
 * string, and reports to one optional IAnIMTopicCallback. Success passes ownerId with the first
 * two longs of the returned array, and ArrownockException goes to onError.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMTopicCallback;

final class FetchTopicRangeTask
	implements Runnable
{

	private ImClient client;
	private String topicName;
	private String ownerId;
	private String memberIds;
	private String extra;
	private IAnIMTopicCallback callback;
	private boolean includeHistory;

	FetchTopicRangeTask(ImClient imclient, String s, String s1, String s2, boolean flag, String s3, IAnIMTopicCallback ianimtopiccallback)
	{
		client = imclient;
		topicName = s;
		ownerId = s1;
		memberIds = s2;
		includeHistory = flag;
		extra = s3;
		callback = ianimtopiccallback;
	}

	@Override
	public final void run()
	{
		try {
			// The returned array must hold at least two values, since al[0] and al[1] are read
			// unconditionally.
			long al[] = client.removeClients(topicName, ownerId, memberIds, includeHistory, extra);
			if(callback != null)
				callback.onSuccess(ownerId, al[0], al[1]);
		}
		catch(ArrownockException arrownockexception)
		{
			if(callback != null)
				callback.onError(arrownockexception);
		}
	}
}
