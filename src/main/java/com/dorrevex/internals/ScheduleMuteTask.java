/*
 * Deprecated-callback form of the scheduled-mute task: it runs scheduleMuteInternal with the given
 * hour, minute and second and reports through setScheduledMute.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushCallback;

final class ScheduleMuteTask
  implements Runnable
{
  private PushManager pushManager;
  private String appKey;
  private String alias;
  private int hour;
  private int minute;
  private int second;
  private IAnPushCallback callback;

  ScheduleMuteTask(PushManager pushManager, String appKey, String alias, int hour, int minute, int second, IAnPushCallback callback)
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
      // The first argument is an error flag: false with null on success, true with the
      // ArrownockException on failure; a null callback drops the result.
      if (this.callback != null)
        this.callback.setScheduledMute(false, null);
    }
    catch (ArrownockException e)
    {
      if (this.callback != null)
        this.callback.setScheduledMute(true, e);
    }
  }
}
