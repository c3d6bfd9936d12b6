/*
 * Runnable that turns the silent receiver off for one platform and token, then reports through the
 * push callback's clearMute method.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushCallback;

final class ClearMuteTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushCallback callback;
	private String platform;
	private String token;
	
	ClearMuteTask(PushManager manager, String platform, String token, IAnPushCallback callback) {
		this.manager = manager;
		this.platform = platform;
		this.token = token;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			manager.turnOnOffSilentReceiver(platform, token, false);
			// On success it passes false and null; on failure it passes true and the caught
			// exception.
			if (callback != null)
				callback.clearMute(false, null);
		} catch (ArrownockException e) {
			if (callback != null)
				callback.clearMute(true, e);
		}
	}

}
