/*
 * Registers the device for push on the android-gcm, android-arrownock or android-mipush platform,
 * then stores the returned ANID and reports it through the callback. Each branch first gets a
 * registration id, then chooses the ANID to send, and passes both to manager.registerDevice.
 * Exceptions thrown by the manager are caught at the end and reported as a failed register call.
 * Any other platform string does nothing.
 */
package com.dorrevex.internals;

import android.util.Log;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.dorrevex.push.IAnPushCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

final class RegisterTask implements Runnable {
	
	
	private PushManager manager;
	
	private IAnPushCallback callback;
	private String platform;
	/**
	 * When non-null, this value replaces any stored or fetched ANID in every branch.
	 */
	private String anidOverride;
	private String userId;
	private String alias;
	private boolean debug;
	
	RegisterTask(PushManager manager, String platform, IAnPushCallback callback, String anid, String userId, String alias, boolean debug){
		this.manager = manager;
		this.platform = platform;
		this.callback = callback;
		this.anidOverride = anid;
		this.userId = userId;
		this.alias = alias;
		this.debug = debug;
	}
	
	@Override
	public final void run() {
		try {
			if (platform.equals("android-gcm")) {
				// Play Services must be available; otherwise the callback gets error 2008.
				if (manager.checkPlayServices()){
					String regid = manager.getRegistrationId(manager.context);
					// With no cached id, the task unregisters, requests a fresh id for the current
					// sender id and persists it; an IOException ends the task with error 2003.
					if (regid.isEmpty()) {
						GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(manager.context);
						try {
							gcm.unregister();
							regid = gcm.register(AnPush.getInstance(manager.context).getSenderId());
							
							Log.d("GCM", "Got registration id: " + regid);
							
							// Persist the registration id
							manager.storeRegistrationId(manager.context, regid);
						} catch (IOException ex) {
							if (callback != null) {
								callback.register(true, null, new ArrownockException(ex.getMessage(), 2003));
							}
							return;
						}
					} else if (!manager.getPref("GCM_SENDER_ID").equals(AnPush.getInstance(manager.context).getSenderId())) {
						// A cached id whose sender id, as stored under GCM_SENDER_ID, differs from
						// the current one is replaced the same way.
						try {
							GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(manager.context);
							gcm.unregister();
							regid = gcm.register(AnPush.getInstance(manager.context).getSenderId());

							Log.d("GCM", "Sender ID mismatched. Got new registration id: " + regid);
							
							// Persist the registration id
							manager.storeRegistrationId(manager.context, regid);
						} catch (IOException ex) {
							if (callback != null) {
								callback.register(true, null, new ArrownockException(ex.getMessage(), 2003));
							}
							return;
						}
					}
					
					// The override wins; otherwise the stored ANID pref is used, and only when
					// that is absent is one fetched with getAnid for this user.
					String anid = manager.getPref("ANID", null);
					if (anidOverride == null) {
						if (anid == null) {
							anid = manager.getAnid(manager.context, userId);
							anid = anid == null ? null : anid;
						}
					} else {
						anid = anidOverride;
					}
					String anidResult = manager.registerDevice(userId, regid, alias, debug, platform, anid);
					// The server's result replaces the stored ANID, so later runs send it.
					manager.setPref("ANID", anidResult);
					if (callback != null)
						callback.register(false, anidResult, null);
				} else {
					if (callback != null)
						callback.register(true, null, new ArrownockException("No valid Google Play Services APK found.", 2008));
				}
			} else if (platform.equals("android-arrownock")) {
				String regid = manager.getDeviceToken(userId, anidOverride);
				// A null or whitespace-only token fails with error 2003 without calling
				// registerDevice.
				if (regid != null && !"".equals(regid.trim())) {
					String anid = manager.getPref("ANID", null);
					if (anidOverride == null) {
						if (anid == null) {
							anid = manager.getAnid(manager.context, userId);
							anid = anid == null ? null : anid;
						}
					} else {
						anid = anidOverride;
					}
					String anidResult = manager.registerDevice(userId, regid, alias, debug, platform, anid);
					// This sentinel means the token was rejected. The cached deviceToken pref is
					// removed, and registration restarts through the manager overload that takes
					// the callback, so this task neither stores an ANID nor calls back.
					if ("RELOAD_DEVICE_TOKEN".equals(anidResult)) {
						ArrownockLogger.getInstance().warn(PushManager.TAG, "Device token is deprecated, apply for a new one.");
						manager.removePref("deviceToken");
						manager.registerDevice(userId, alias, callback, debug, platform, anid);
					} else {
						manager.setPref("ANID", anidResult);
						if (callback != null)
							callback.register(false, anidResult, null);
					}
				} else {
					ArrownockLogger.getInstance().error(PushManager.TAG, "Device token is null.");
					if (callback != null)
						callback.register(true, null, new ArrownockException("Device token is null.", 2003));
				}
			} else if (platform.equals("android-mipush")) {
				String regid = manager.getMiPushRegId();
				// Holding the AnPush instance's monitor lets wait() release it until another
				// thread notifies; the loop re-reads the id after each wake-up.
				synchronized (AnPush.getInstance(manager.context)) {
					// MiPush registration starts only when no id is cached, using the app id and
					// key stored in prefs.
					if ("".equals(regid)) {
						MiPushClient.registerPush(manager.context, manager.getPref("com.dorrevex.push.MIPUSH_APPID"), manager.getPref("com.dorrevex.push.MIPUSH_APPKEY"));
					}
					// Wait until the MiPush registration id has been delivered
					while (regid.equals("")) {
						try {
							AnPush.getInstance(manager.context).wait();
						} catch (InterruptedException e) {
							// An interrupt restores the thread's flag and ends the task without
							// any callback.
							Thread.currentThread().interrupt();
							return;
						}
						regid = manager.getMiPushRegId();
					}
					String anid = manager.getPref("ANID", null);
					if (anidOverride == null) {
						if (anid == null) {
							anid = manager.getAnid(manager.context, userId);
							anid = anid == null ? null : anid;
						}
					} else {
						anid = anidOverride;
					}
					String anidResult = manager.registerDevice(userId, regid, alias, debug, platform, anid);
					manager.setPref("ANID", anidResult);
					if (callback != null)
						callback.register(false, anidResult, null);
				}
			}
		} catch (ArrownockException e) {
			if (callback != null)
				callback.register(true, null, e);
		}
	}

}
