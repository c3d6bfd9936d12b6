/*
 * Declares the push-client operations: reading an identifier and preferences, registering a
 * device, and querying, setting, clearing or scheduling mute settings. Most operations come in
 * pairs where the IAnPushCallback form is deprecated and a registration- or settings-specific
 * callback type replaces it. Results reach the caller through the callback argument, except for
 * the getters and getRegistrationStatus, which return directly.
 */
package com.dorrevex.internals;

import android.content.Context;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushCallback;
import com.dorrevex.push.IAnPushRegisterAnIdCallback;
import com.dorrevex.push.IAnPushRegistrationCallback;
import com.dorrevex.push.IAnPushSettingsCallback;

public abstract interface PushClient
{
  public abstract String getAnId(Context context);

  public abstract String loadAnId(Context context, String appKey);

  public abstract String getPreference(String key);

  public abstract void setPreference(String key, String value);

  /**
   * Two register shapes exist: this one takes a ready anId as its last argument, while the other
   * takes a userId before the callback and no anId.
   */
  public abstract void register(String appKey, String alias, IAnPushRegistrationCallback callback, boolean forceRegister, String deviceType, String anId);

  @Deprecated
  public abstract void register(String appKey, String alias, IAnPushCallback callback, boolean forceRegister, String deviceType, String anId);

  /**
   * Takes the caller's own errorCode and an extraId, unlike the register overloads, and reports
   * through its own callback type.
   */
  public abstract void registerAnId(Context context, String appKey, String deviceType, int errorCode, String extraId, IAnPushRegisterAnIdCallback callback);

  public abstract void register(String appKey, String alias, String userId, IAnPushRegistrationCallback callback, boolean forceRegister, String deviceType);

  @Deprecated
  public abstract void register(String appKey, String alias, String userId, IAnPushCallback callback, boolean forceRegister, String deviceType);

  public abstract void queryMute(String appKey, String alias, IAnPushSettingsCallback callback);

  @Deprecated
  public abstract void queryMute(String appKey, String alias, IAnPushCallback callback);

  public abstract void setMute(String appKey, String alias, IAnPushSettingsCallback callback);

  @Deprecated
  public abstract void setMute(String appKey, String alias, IAnPushCallback callback);

  @Deprecated
  public abstract void setMute(String appKey, String alias, int hour, int minute, int second, IAnPushCallback callback);

  @Deprecated
  public abstract void setMute(String appKey, String alias, int hour, int minute, int second, boolean flag, IAnPushCallback callback);

  /**
   * Settings-callback counterparts of the deprecated time-based setMute overloads, with and
   * without the extra boolean flag.
   */
  public abstract void setMute(String appKey, String alias, int hour, int minute, int second, IAnPushSettingsCallback callback);

  public abstract void setMute(String appKey, String alias, int hour, int minute, int second, boolean flag, IAnPushSettingsCallback callback);

  public abstract void unmute(String appKey, String alias, IAnPushSettingsCallback callback);

  @Deprecated
  public abstract void unmute(String appKey, String alias, IAnPushCallback callback);

  public abstract void scheduleMuteFor(String appKey, String alias, int duration, IAnPushSettingsCallback callback);

  @Deprecated
  public abstract void scheduleMuteFor(String appKey, String alias, int duration, IAnPushCallback callback);

  /**
   * Declared to throw ArrownockException synchronously, unlike the callback-based methods, and
   * returns a pair of a string and an integer.
   */
  public abstract Pair<String, Integer> getRegistrationStatus(String appKey)
    throws ArrownockException;

  public abstract void reset();
}
