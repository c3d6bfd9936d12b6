/*
 * Runnable that sends a badge count for one platform and token through the manager, then reports
 * onSuccess, or onError with the caught exception.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushSettingsCallback;

final class SetBadgeSettingsTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushSettingsCallback callback;
	private String platform;
	private String token;
	private int badge;
	
	SetBadgeSettingsTask(PushManager manager, String platform, String token, int badge, IAnPushSettingsCallback callback) {
		this.manager = manager;
		this.platform = platform;
		this.token = token;
		this.badge = badge;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			// Either callback method is skipped when the callback is null.
			manager.setBadge(platform, token, badge);
			if (callback != null)
				callback.onSuccess();
		} catch(ArrownockException e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
