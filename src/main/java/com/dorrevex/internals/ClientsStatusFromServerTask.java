/*
 * Fetches client status with getClientsStatusFromServer and broadcasts the data to each non-null
 * listener in the client's shared callbacks collection instead of a per-request callback.
 * Listeners see errors only inside the data object.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetClientsStatusCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class ClientsStatusFromServerTask implements Runnable
{
  private ImClient client;
  private String userId;
  private String clientId;

  ClientsStatusFromServerTask(ImClient client, String userId, String clientId)
  {
    this.client = client;
    this.userId = userId;
    this.clientId = clientId;
  }

  public final void run()
  {
    AnIMGetClientsStatusCallbackData data = this.client.getClientsStatusFromServer(this.userId, this.clientId);
    // The collection is read when run() executes, so listeners added after the task was built
    // still get the result; a null collection means no one is told.
    if (this.client.callbacks != null)
      for (IAnIMCallback callback : this.client.callbacks)
        if (callback != null)
          callback.getClientsStatus(data);
  }
}
