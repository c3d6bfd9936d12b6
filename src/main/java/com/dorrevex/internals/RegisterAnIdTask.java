/*
 * Registers the device's push identifier with the server on a background thread, using one of
 * three transports chosen by deviceType: GCM, the library's own device token, or MiPush. Each
 * branch first obtains a transport token. It then calls registerWithServer with an empty alias, no
 * forced registration and extraId, and on success stores the result as the ANID preference and
 * marks hasAlreadyRegistered. Every failure goes to onError together with the errorCode and
 * deviceType given at construction, so the caller gets back its own code rather than one computed
 * here.
 */
package com.dorrevex.internals;

import android.util.Log;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.dorrevex.push.IAnPushRegisterAnIdCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

final class RegisterAnIdTask
  implements Runnable
{
  private PushManager pushManager;
  private String deviceType;
  private IAnPushRegisterAnIdCallback callback;
  private int errorCode;
  private String extraId;
  private String appKey;

  RegisterAnIdTask(PushManager pushManager, String deviceType, IAnPushRegisterAnIdCallback callback, int errorCode, String extraId, String appKey)
  {
    this.pushManager = pushManager;
    this.deviceType = deviceType;
    this.callback = callback;
    this.errorCode = errorCode;
    this.extraId = extraId;
    this.appKey = appKey;
  }

  @Override
  public final void run()
  {
    try
    {
      // An unrecognised deviceType matches no branch, so the task ends without calling the
      // callback.
      if (this.deviceType.equals("android-gcm")) {
        if (PushManager.checkPlayServices(this.pushManager))
        {
          // The value from getAnId serves as the GCM registration id; an empty one forces a new
          // GCM registration.
          String registrationId = this.pushManager.getAnId(this.pushManager.context);
          if (registrationId.isEmpty())
          {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.pushManager.context);
            try
            {
              // Unregistering before register drops any earlier GCM registration, and the new id
              // is persisted through storeRegistrationId before the server call.
              gcm.unregister();
              registrationId = gcm.register(new String[] { AnPush.getInstance(this.pushManager.context).getSenderId() });
              Log.d("GCM", "Got registration id: " + registrationId);
              PushManager.storeRegistrationId(this.pushManager, this.pushManager.context, registrationId);
            }
            catch (IOException e)
            {
              // A GCM I/O failure ends the task after onError with a null exception, so no server
              // call is made.
              ArrownockLogger.getInstance().warn(PushManager.TAG, "registerInEnable anid failed. reason : some bugs appear when call gcm (regId is empty) ");
              this.callback.onError(null, this.errorCode, this.deviceType);
              return;
            }
          }
          else if (!this.pushManager.getPreference("GCM_SENDER_ID").equals(AnPush.getInstance(this.pushManager.context).getSenderId()))
          {
            // Reached when an id exists but the stored GCM_SENDER_ID differs from AnPush's current
            // sender id, so the id is replaced in the same way.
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
              ArrownockLogger.getInstance().warn(PushManager.TAG, "registerInEnable anid failed. reason : some bugs appear when call gcm (regId is not empty)");
              this.callback.onError(null, this.errorCode, this.deviceType);
              return;
            }
          }
          String extra = this.extraId;
          // A RELOAD_DEVICE_TOKEN reply counts as failure here: nothing is stored and no retry
          // happens.
          String anId = this.pushManager.registerWithServer(this.appKey, registrationId, "", false, this.deviceType, extra);
          if ("RELOAD_DEVICE_TOKEN".equals(anId))
          {
            ArrownockLogger.getInstance().warn(PushManager.TAG, "RELOAD_DEVICE_TOKEN true");
            this.callback.onError(null, this.errorCode, this.deviceType);
          }
          else
          {
            ArrownockLogger.getInstance().info(PushManager.TAG, "registeranId successful");
            // Both preferences are written before onSuccess, so the callback can already read
            // them.
            this.pushManager.setPreference("ANID", anId);
            this.pushManager.setPreference("hasAlreadyRegistered", "yes");
            this.callback.onSuccess();
          }
        }
        else
        {
          ArrownockLogger.getInstance().warn(PushManager.TAG, "registerInEnable anid failed. reason : no playServices");
          this.callback.onError(null, this.errorCode, this.deviceType);
        }
      }
      else if (this.deviceType.equals("android-arrownock")) {
        String deviceToken = this.pushManager.getDeviceToken(this.appKey, this.extraId);
        // A null or whitespace-only token, for example "  ", fails before any server call.
        if ((deviceToken == null) || ("".equals(deviceToken.trim())))
        {
          ArrownockLogger.getInstance().warn(PushManager.TAG, "registerInEnable anid failed. reason : no deviceToken");
          this.callback.onError(null, this.errorCode, this.deviceType);
        }
        else
        {
          String extra = this.extraId;
          String anId = this.pushManager.registerWithServer(this.appKey, deviceToken, "", false, this.deviceType, extra);
          if ("RELOAD_DEVICE_TOKEN".equals(anId))
          {
            ArrownockLogger.getInstance().warn(PushManager.TAG, "RELOAD_DEVICE_TOKEN true");
            this.callback.onError(null, this.errorCode, this.deviceType);
          }
          else
          {
            ArrownockLogger.getInstance().info(PushManager.TAG, "registeranId successful");
            this.pushManager.setPreference("ANID", anId);
            this.pushManager.setPreference("hasAlreadyRegistered", "yes");
            this.callback.onSuccess();
          }
        }
      }
      else if (this.deviceType.equals("android-mipush")) {
        String token = this.pushManager.getToken();
        // The lock is the AnPush singleton, so wait releases it, and the loop rechecks getToken
        // after every wake-up, including spurious ones.
        synchronized (AnPush.getInstance(this.pushManager.context))
        {
          if ("".equals(token))
          {
            // MiPush registration is started only when no token is cached, and the app id and key
            // come from stored preferences.
            MiPushClient.registerPush(this.pushManager.context, this.pushManager.getPreference("com.dorrevex.push.MIPUSH_APPID"), this.pushManager.getPreference("com.dorrevex.push.MIPUSH_APPKEY"));
            // Wait until the MiPush token has been delivered
            while (token.equals(""))
            {
              try
              {
                AnPush.getInstance(this.pushManager.context).wait();
              }
              catch (InterruptedException e) {
                // On interrupt the flag is restored and the task returns without calling the
                // callback.
                Thread.currentThread().interrupt();
                return;
              }
              token = this.pushManager.getToken();
            }
          }
          String extra = this.extraId;
          String anId = this.pushManager.registerWithServer(this.appKey, token, "", false, this.deviceType, extra);
          if ("RELOAD_DEVICE_TOKEN".equals(anId))
          {
            ArrownockLogger.getInstance().warn(PushManager.TAG, "RELOAD_DEVICE_TOKEN true");
            this.callback.onError(null, this.errorCode, this.deviceType);
          }
          else
          {
            ArrownockLogger.getInstance().info(PushManager.TAG, "registeranId successful");
            this.pushManager.setPreference("ANID", anId);
            this.pushManager.setPreference("hasAlreadyRegistered", "yes");
            this.callback.onSuccess();
          }
        }
      }
    }
    catch (ArrownockException e)
    {
      // An ArrownockException from any branch, such as a failed server call, is logged and passed
      // to onError with the constructor's errorCode.
      ArrownockLogger.getInstance().error(PushManager.TAG, "registerInEnable anid failed. reason : " + e.getMessage() + "errorCode=" + e.getErrorCode());
      this.callback.onError(e, this.errorCode, this.deviceType);
    }
  }
}
