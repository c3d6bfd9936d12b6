/*
 * Deprecated-callback counterpart of SetMuteSettingsTask: it calls setMuteInternal with the flag
 * true, then reports through setMute(false, null) on success or setMute(true, e) when an
 * ArrownockException is thrown.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushCallback;

final class SetMuteTask
  implements Runnable
{
  private PushManager pushManager;
  private String appKey;
  private String alias;
  private IAnPushCallback callback;

  SetMuteTask(PushManager pushManager, String appKey, String alias, IAnPushCallback callback)
  {
    this.pushManager = pushManager;
    this.appKey = appKey;
    this.alias = alias;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      PushManager.setMuteInternal(this.pushManager, this.appKey, this.alias, true);
      // The first setMute argument signals failure, so false means the call succeeded; a null
      // callback skips reporting.
      if (this.callback != null)
        this.callback.setMute(false, null);
    }
    catch (ArrownockException e)
    {
      if (this.callback != null)
        this.callback.setMute(true, e);
    }
  }
}
