/*
 * Runnable that sends a badge count for one platform and token through the manager, then reports
 * through the push callback's setBadge method.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushCallback;

final class SetBadgeTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushCallback callback;
	private String platform;
	private String token;
	private int badge;
	
	SetBadgeTask(PushManager manager, String platform, String token, int badge, IAnPushCallback callback) {
		this.manager = manager;
		this.platform = platform;
		this.token = token;
		this.badge = badge;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			// On success it passes false and null; on failure it passes true and the caught
			// exception.
			manager.setBadge(platform, token, badge);
			if (callback != null)
				callback.setBadge(false, null);
		} catch(ArrownockException e) {
			if (callback != null)
				callback.setBadge(true, e);
		}
	}

}
