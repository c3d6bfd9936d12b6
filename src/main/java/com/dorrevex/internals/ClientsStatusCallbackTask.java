/*
 * Fetches client status through ImClient.getClientsStatus and hands it to one callback given for
 * this request. The error flag on the returned data, not a thrown exception, decides whether
 * onError or onSuccess is called.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMGetClientsStatusCallbackData;
import com.dorrevex.im.callback.IAnIMGetClientsStatusCallback;

final class ClientsStatusCallbackTask implements Runnable
{
  private ImClient client;
  private String userId;
  private String clientId;
  private IAnIMGetClientsStatusCallback callback;

  ClientsStatusCallbackTask(ImClient client, String userId, String clientId, IAnIMGetClientsStatusCallback callback)
  {
    this.client = client;
    this.userId = userId;
    this.clientId = clientId;
    this.callback = callback;
  }

  public final void run()
  {
    AnIMGetClientsStatusCallbackData data = this.client.getClientsStatus(this.userId, this.clientId);
    // The data object carries any failure, so no try/catch is needed; with a null callback the
    // fetch still runs and the result is discarded.
    if (this.callback != null)
      if (data.isError())
        this.callback.onError(data.getException());
      else
        this.callback.onSuccess(data);
  }
}
