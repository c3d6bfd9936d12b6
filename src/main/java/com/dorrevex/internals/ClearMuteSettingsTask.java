/*
 * Runnable that turns the silent receiver off for one platform and token, then reports onSuccess
 * when the manager call returns or onError with the caught exception.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushSettingsCallback;

final class ClearMuteSettingsTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushSettingsCallback callback;
	private String platform;
	private String token;
	
	ClearMuteSettingsTask(PushManager manager, String platform, String token, IAnPushSettingsCallback callback) {
		this.manager = manager;
		this.platform = platform;
		this.token = token;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			// Passing false selects switching off; the callback may be null, in which case the
			// outcome is dropped.
			manager.turnOnOffSilentReceiver(platform, token, false);
			if (callback != null)
				callback.onSuccess();
		} catch (ArrownockException e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
