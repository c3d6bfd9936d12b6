/*
 * Runs a client-id lookup off the caller's thread: run() asks the ImClient for the id that matches
 * the stored user and app, then passes the id to onSuccess or the thrown ArrownockException to
 * onError.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMGetClientIdCallback;

final class ClientIdTask implements Runnable
{
  private ImClient client;
  private String userId;
  private String appId;
  private IAnIMGetClientIdCallback callback;

  ClientIdTask(ImClient imClient, String userId, String appId, IAnIMGetClientIdCallback callback)
  {
    this.client = imClient;
    this.userId = userId;
    this.appId = appId;
    this.callback = callback;
  }

  public final void run()
  {
    try
    {
      String clientId = this.client.getClientId(this.userId, this.appId);
      // A null callback is allowed: the lookup still runs and its outcome is dropped.
      if (this.callback != null)
        this.callback.onSuccess(clientId);
    }
    catch (ArrownockException e)
    {
      if (this.callback != null)
        this.callback.onError(e);
    }
  }
}
