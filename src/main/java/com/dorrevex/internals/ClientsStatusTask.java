/*
 * Fetches client status with ImClient.getClientsStatus and passes the same data object to each
 * non-null listener in the client's shared callbacks collection. No exception handling is done, so
 * listeners learn of failures only from the data itself.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetClientsStatusCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class ClientsStatusTask implements Runnable
{
  private ImClient client;
  private String userId;
  private String clientId;

  ClientsStatusTask(ImClient client, String userId, String clientId)
  {
    this.client = client;
    this.userId = userId;
    this.clientId = clientId;
  }

  public final void run()
  {
    AnIMGetClientsStatusCallbackData data = this.client.getClientsStatus(this.userId, this.clientId);
    if (this.client.callbacks != null)
      for (IAnIMCallback callback : this.client.callbacks)
        if (callback != null)
          callback.getClientsStatus(data);
  }
}
