/*
 * Creates a topic through ImClient.createTopic, with no properties map, history off and no extra
 * data. It then broadcasts the result to every non-null listener in client.callbacks through
 * createTopic. Success data carries the first string of the array that createTopic returns.
 * Failure data carries the error flag, the ArrownockException and a null in that place. When
 * client.callbacks is null, the result is dropped.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMCreateTopicCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class CreateTopicTask implements Runnable {

    private ImClient client;
    private String topicName;
    private String ownerId;
    private String memberIds;
    private String description;

    CreateTopicTask(ImClient imclient, String s, String s1, String s2,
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
            String as[] = client.createTopic(topicName, ownerId, memberIds,
                    description, null, false, null);
            if (client.callbacks != null) {
                // as[0] is read without a length check, so createTopic must return at least one
                // element for success to be reported.
                AnIMCreateTopicCallbackData animcreatetopiccallbackdata = new AnIMCreateTopicCallbackData(
                        false, null, as[0]);
                IAnIMCallback aianimcallback[] = client.callbacks;
                int i = aianimcallback.length;

                for (int j = 0; j < i; j++) {
                    IAnIMCallback ianimcallback = aianimcallback[j];
                    if (ianimcallback != null)
                        ianimcallback.createTopic(animcreatetopiccallbackdata);
                }

            }
        } catch (ArrownockException arrownockexception) {
            // Same listener loop as the success path, but the data has the error flag set and no
            // first string, so listeners must check the flag before using it.
            if (client.callbacks != null) {
                AnIMCreateTopicCallbackData animcreatetopiccallbackdata1 = new AnIMCreateTopicCallbackData(
                        true, arrownockexception, null);
                IAnIMCallback aianimcallback1[] = client.callbacks;
                int l = aianimcallback1.length;
                for (int k = 0; k < l; k++) {
                    IAnIMCallback ianimcallback1 = aianimcallback1[k];
                    if (ianimcallback1 != null)
                        ianimcallback1.createTopic(animcreatetopiccallbackdata1);
                }

            }
        }
    }
}
