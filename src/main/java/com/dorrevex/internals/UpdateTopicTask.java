/*
 * Updates a topic through ImClient.updateTopic, with no properties map, history off and no extra
 * data. It then notifies each non-null listener in client.callbacks through updateTopic. Success
 * data carries ownerId, and failure data carries the error flag, the ArrownockException and null
 * in that place. The array that updateTopic returns is not used.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMUpdateTopicCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class UpdateTopicTask implements Runnable {

    private ImClient client;
    private String topicName;
    private String ownerId;
    private String memberIds;
    private String description;

    UpdateTopicTask(ImClient imclient, String s, String s1, String s2,
                    String s3) {
        client = imclient;
        topicName = s;
        ownerId = s1;
        memberIds = s2;
        description = s3;
    }

    @Override
    public final void run() {
        try {
            client.updateTopic(topicName, ownerId, memberIds, description,
                    null, false, null);
            // With no listener array, the update still runs but nobody is told the result.
            if (client.callbacks != null) {
                AnIMUpdateTopicCallbackData animupdatetopiccallbackdata = new AnIMUpdateTopicCallbackData(
                        false, null, ownerId);
                IAnIMCallback aianimcallback[] = client.callbacks;
                int i = aianimcallback.length;

                for (int j = 0; j < i; j++) {
                    IAnIMCallback ianimcallback = aianimcallback[j];
                    // Null slots are skipped, and the same data object is handed to every
                    // listener.
                    if (ianimcallback != null)
                        ianimcallback.updateTopic(animupdatetopiccallbackdata);
                }

            }
        } catch (ArrownockException arrownockexception) {
            if (client.callbacks != null) {
                // Failure data has a null in the place where the success path puts ownerId.
                AnIMUpdateTopicCallbackData animupdatetopiccallbackdata1 = new AnIMUpdateTopicCallbackData(
                        true, arrownockexception, null);
                IAnIMCallback aianimcallback1[] = client.callbacks;
                int l = aianimcallback1.length;
                for (int k = 0; k < l; k++) {
                    IAnIMCallback ianimcallback1 = aianimcallback1[k];
                    if (ianimcallback1 != null)
                        ianimcallback1.updateTopic(animupdatetopiccallbackdata1);
                }

            }
        }
    }
}
