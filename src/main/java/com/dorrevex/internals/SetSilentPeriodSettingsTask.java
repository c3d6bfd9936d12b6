/*
 * Runnable that sends a silent period to the manager and reports the outcome through onSuccess or
 * onError. On success it also saves the period to the PushService.LOG_TAG preferences and calls
 * manager.refresh.
 */
package com.dorrevex.internals;

import android.content.SharedPreferences;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushSettingsCallback;
import com.dorrevex.push.PushService;

final class SetSilentPeriodSettingsTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushSettingsCallback callback;
	private String platform;
	private String token;
	private int hour;
	private int minute;
	private int durationMinutes;
	private boolean force;
	
	SetSilentPeriodSettingsTask(PushManager manager, String platform, String token, int hour, int minute, int durationMinutes, boolean force, IAnPushSettingsCallback callback) {
		this.manager = manager;
		this.platform = platform;
		this.token = token;
		this.hour = hour;
		this.minute = minute;
		this.durationMinutes = durationMinutes;
		this.force = force;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			manager.turnOnOffSilentReceiver(platform, token, hour, minute, durationMinutes, force);
			// The callback runs before the prefs are written. A failure skips both the save and
			// the refresh.
			if (callback != null)
				callback.onSuccess();
			SharedPreferences settings = manager.context.getSharedPreferences(PushService.LOG_TAG, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("pushScheduledHour", hour);
			editor.putInt("pushScheduledMinue", minute);
			// The duration is stored in milliseconds: 30 minutes gives 30 * 60 * 1000 = 1,800,000.
			editor.putLong("pushScheduledDuration", durationMinutes * 60 * 1000);
			// commit writes the values synchronously, before refresh is called.
			editor.commit();
			manager.refresh();
		} catch (ArrownockException e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
