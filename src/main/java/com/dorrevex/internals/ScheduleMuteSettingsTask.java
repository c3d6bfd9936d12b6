/*
 * Runs scheduleMuteInternal on a background thread with the given hour, minute and second, then
 * reports through the optional settings callback: onSuccess if no ArrownockException was thrown,
 * onError with the exception otherwise.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushSettingsCallback;

final class ScheduleMuteSettingsTask
  implements Runnable
{
  private PushManager pushManager;
  private String appKey;
  private String alias;
  private int hour;
  private int minute;
  private int second;
  private IAnPushSettingsCallback callback;

  ScheduleMuteSettingsTask(PushManager pushManager, String appKey, String alias, int hour, int minute, int second, IAnPushSettingsCallback callback)
  {
    this.pushManager = pushManager;
    this.appKey = appKey;
    this.alias = alias;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      PushManager.scheduleMuteInternal(this.pushManager, this.appKey, this.alias, this.hour, this.minute, this.second);
      // With a null callback the task is fire-and-forget, and failures are dropped.
      if (this.callback != null)
        this.callback.onSuccess();
    }
    catch (ArrownockException e)
    {
      if (this.callback != null)
        this.callback.onError(e);
    }
  }
}
