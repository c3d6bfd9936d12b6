/*
 * Performs a full device registration on a background thread for GCM, the library's own device
 * token, or MiPush, depending on deviceType. Each branch obtains a transport token and picks the
 * identifier to send. It then calls registerWithServer with the alias and forceRegister flag,
 * stores the result as the ANID preference and hands it to onSuccess. Unlike RegisterAnIdTask, the
 * callback may be null and is checked before each use, and errors arrive as ArrownockException,
 * with transport failures wrapped as code 2003.
 */
package com.dorrevex.internals;

import android.util.Log;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.dorrevex.push.IAnPushRegistrationCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

final class RegistrationTask
  implements Runnable
{
  private PushManager pushManager;
  private String deviceType;
  private IAnPushRegistrationCallback callback;
  private String userId;
  private String appKey;
  private String alias;
  private boolean forceRegister;

  RegistrationTask(PushManager pushManager, String deviceType, IAnPushRegistrationCallback callback, String userId, String appKey, String alias, boolean forceRegister)
  {
    this.pushManager = pushManager;
    this.deviceType = deviceType;
    this.callback = callback;
    this.userId = userId;
    this.appKey = appKey;
    this.alias = alias;
    this.forceRegister = forceRegister;
  }

  @Override
  public final void run()
  {
    try
    {
      // Other deviceType values fall through all branches, and the callback is never called.
      if (this.deviceType.equals("android-gcm"))
      {
        if (PushManager.checkPlayServices(this.pushManager))
        {
          // An empty GCM registration id triggers an unregister and a new GCM registration, whose
          // id is stored before use.
          String registrationId = this.pushManager.getAnId(this.pushManager.context);
          if (registrationId.isEmpty())
          {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.pushManager.context);
            try
            {
              gcm.unregister();
              registrationId = gcm.register(new String[] { AnPush.getInstance(this.pushManager.context).getSenderId() });
              Log.d("GCM", "Got registration id: " + registrationId);
              PushManager.storeRegistrationId(this.pushManager, this.pushManager.context, registrationId);
            }
            catch (IOException e)
            {
              if (this.callback != null)
              {
                // The IOException message is wrapped with code 2003, so callers see a single
                // exception type.
                this.callback.onError(new ArrownockException(e.getMessage(), 2003));
                return;
              }
            }
          }
          else if (!this.pushManager.getPreference("GCM_SENDER_ID").equals(AnPush.getInstance(this.pushManager.context).getSenderId()))
          {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.pushManager.context);
            try
            {
              gcm.unregister();
              registrationId = gcm.register(new String[] { AnPush.getInstance(this.pushManager.context).getSenderId() });
              Log.d("GCM", "Sender ID mismatched. Got new registration id: " + registrationId);
              PushManager.storeRegistrationId(this.pushManager, this.pushManager.context, registrationId);
            }
            catch (IOException e)
            {
              if (this.callback != null)
              {
                this.callback.onError(new ArrownockException(e.getMessage(), 2003));
                return;
              }
            }
          }
          // Identifier precedence: a non-null userId wins, then the stored ANID preference, then
          // loadAnId for this appKey. For example, with userId null, ANID absent and loadAnId
          // returning "x1", "x1" is sent; a null result sends null.
          String anId = this.pushManager.getPreferenceOrDefault("ANID", null);
          if (this.userId == null)
          {
            if (anId == null)
            {
              String storedAnId = this.pushManager.loadAnId(this.pushManager.context, this.appKey);
              anId = storedAnId == null ? null : storedAnId;
            }
          }
          else
            anId = this.userId;
          // The GCM result is stored directly; only the device-token branch checks for
          // RELOAD_DEVICE_TOKEN.
          String newAnId = this.pushManager.registerWithServer(this.appKey, registrationId, this.alias, this.forceRegister, this.deviceType, anId);
          this.pushManager.setPreference("ANID", newAnId);
          if (this.callback != null)
            this.callback.onSuccess(newAnId);
        }
        else
        {
          if (this.callback != null)
            this.callback.onError(new ArrownockException("No valid Google Play Services APK found.", 2003));
          return;
        }
      }
      else if (this.deviceType.equals("android-arrownock"))
      {
        // The device token is requested with userId, which may be null.
        String deviceToken = this.pushManager.getDeviceToken(this.appKey, this.userId);
        if ((deviceToken == null) || ("".equals(deviceToken.trim())))
        {
          // A blank token is logged and reported to the callback as error 2003.
          ArrownockLogger.getInstance().warn(PushManager.TAG, "Device token is null.");
          if (this.callback != null)
            this.callback.onError(new ArrownockException("Device token is null.", 2003));
        }
        else
        {
          String anId = this.pushManager.getPreferenceOrDefault("ANID", null);
          if (this.userId == null)
          {
            if (anId == null)
            {
              String storedAnId = this.pushManager.loadAnId(this.pushManager.context, this.appKey);
              anId = storedAnId == null ? null : storedAnId;
            }
          }
          else
            anId = this.userId;
          String newAnId = this.pushManager.registerWithServer(this.appKey, deviceToken, this.alias, this.forceRegister, this.deviceType, anId);
          // A RELOAD_DEVICE_TOKEN reply drops the cached deviceToken preference and starts a new
          // register call with the same arguments and the chosen anId; the callback is passed on
          // to that call rather than invoked here.
          if ("RELOAD_DEVICE_TOKEN".equals(newAnId))
          {
            ArrownockLogger.getInstance().info(PushManager.TAG, "Device token is deprecated, apply for a new one.");
            this.pushManager.removePreference("deviceToken");
            this.pushManager.register(this.appKey, this.alias, this.callback, this.forceRegister, this.deviceType, anId);
          }
          else
          {
            // The new ANID is stored before onSuccess, so later runs with a null userId pick it up
            // from preferences.
            this.pushManager.setPreference("ANID", newAnId);
            if (this.callback != null)
              this.callback.onSuccess(newAnId);
          }
        }
      }
      else if (this.deviceType.equals("android-mipush")) {
        String token = this.pushManager.getToken();
        // Synchronizing on the AnPush singleton lets wait release the monitor, and the loop
        // rereads getToken on every wake-up until it is non-empty.
        synchronized (AnPush.getInstance(this.pushManager.context))
        {
          if ("".equals(token))
          {
            // Only an empty cached token starts MiPush registration, using the app id and key from
            // preferences.
            MiPushClient.registerPush(this.pushManager.context, this.pushManager.getPreference("com.dorrevex.push.MIPUSH_APPID"), this.pushManager.getPreference("com.dorrevex.push.MIPUSH_APPKEY"));
            // Wait until the MiPush token has been delivered
            while (token.equals(""))
            {
              try
              {
                AnPush.getInstance(this.pushManager.context).wait();
              }
              catch (InterruptedException e) {
                // An interrupt restores the flag and returns without notifying the callback.
                Thread.currentThread().interrupt();
                return;
              }
              token = this.pushManager.getToken();
            }
          }
          String anId = this.pushManager.getPreferenceOrDefault("ANID", null);
          if (this.userId == null)
          {
            if (anId == null)
            {
              String storedAnId = this.pushManager.loadAnId(this.pushManager.context, this.appKey);
              anId = storedAnId == null ? null : storedAnId;
            }
          }
          else
            anId = this.userId;
          String newAnId = this.pushManager.registerWithServer(this.appKey, token, this.alias, this.forceRegister, this.deviceType, anId);
          this.pushManager.setPreference("ANID", newAnId);
          if (this.callback != null)
            this.callback.onSuccess(newAnId);
        }
      }
    }
    catch (ArrownockException e)
    {
      // Server or identifier errors thrown as ArrownockException reach onError unchanged when a
      // callback is set.
      if (this.callback != null)
        this.callback.onError(e);
    }
  }
}
