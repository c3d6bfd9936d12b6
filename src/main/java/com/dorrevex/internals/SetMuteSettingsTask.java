/*
 * Calls setMuteInternal with its flag set to true on a background thread, then calls onSuccess, or
 * onError on ArrownockException, each only when a callback was given.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushSettingsCallback;

final class SetMuteSettingsTask
  implements Runnable
{
  private PushManager pushManager;
  private String appKey;
  private String alias;
  private IAnPushSettingsCallback callback;

  SetMuteSettingsTask(PushManager pushManager, String appKey, String alias, IAnPushSettingsCallback callback)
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
      // The flag passed is always true, whatever the caller supplied.
      PushManager.setMuteInternal(this.pushManager, this.appKey, this.alias, true);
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
