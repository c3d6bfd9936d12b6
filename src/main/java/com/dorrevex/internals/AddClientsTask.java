/*
 * Runs an add-clients request on ImClient and reports the outcome to every non-null listener in
 * client.callbacks. ImClient.addClients is called with history off and no extra data, and its
 * return value is ignored. When it returns, each listener gets addClientsToTopic with data whose
 * error flag is false. On ArrownockException, each listener instead gets data carrying the error
 * flag and the exception. Nothing is reported when client.callbacks is null.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMAddClientsCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class AddClientsTask implements Runnable {

    private ImClient client;
    private String topicName;
    private String ownerId;
    private String clientIds;

    AddClientsTask(ImClient imclient, String s, String s1, String s2) {
        client = imclient;
        topicName = s;
        ownerId = s1;
        clientIds = s2;
    }

    @Override
    public final void run() {
        try {
            client.addClients(topicName, ownerId, clientIds, false, null);
            // client.callbacks is read after addClients returns, so the listeners notified are the
            // ones registered when the call completes.
            if (client.callbacks != null) {
                AnIMAddClientsCallbackData animaddclientscallbackdata = new AnIMAddClientsCallbackData(
                        false, null);
                IAnIMCallback aianimcallback[] = client.callbacks;
                int i = aianimcallback.length;

                for (int j = 0; j < i; j++) {
                    IAnIMCallback ianimcallback = aianimcallback[j];
                    // Null slots in the listener array are skipped, and the loop goes on to the
                    // next slot.
                    if (ianimcallback != null)
                        ianimcallback.addClientsToTopic(animaddclientscallbackdata);
                }

            }
        } catch (ArrownockException arrownockexception) {
            // Only ArrownockException is caught, and it is delivered to the listeners rather than
            // rethrown to whoever runs this task.
            if (client.callbacks != null) {
                AnIMAddClientsCallbackData animaddclientscallbackdata1 = new AnIMAddClientsCallbackData(
                        true, arrownockexception);
                IAnIMCallback aianimcallback1[] = client.callbacks;
                int l = aianimcallback1.length;
                for (int k = 0; k < l; k++) {
                    IAnIMCallback ianimcallback1 = aianimcallback1[k];
                    if (ianimcallback1 != null)
                        ianimcallback1.addClientsToTopic(animaddclientscallbackdata1);
                }

            }
        }
    }
}
