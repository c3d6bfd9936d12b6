/*
 * Creates a topic with a properties map, a history flag and an extra string, and reports to a
 * single IAnIMTopicCallback instead of the client-wide listener array. On success the callback
 * receives the first returned string, plus the second and third strings parsed as Long. On
 * ArrownockException it receives onError. A null callback means neither outcome is reported.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMTopicCallback;

import java.util.Map;

final class CreateTopicWithMapTask implements Runnable {

    private ImClient client;
    private String topicName;
    private String ownerId;
    private String memberIds;
    private String description;
    private String extra;
    private Map properties;
    private IAnIMTopicCallback callback;
    private boolean includeHistory;

    CreateTopicWithMapTask(ImClient imclient, String s, String s1, String s2,
                           String s3, Map map, boolean flag, String s4,
                           IAnIMTopicCallback ianimtopiccallback) {
        client = imclient;
        topicName = s;
        ownerId = s1;
        memberIds = s2;
        description = s3;
        properties = map;
        includeHistory = flag;
        extra = s4;
        callback = ianimtopiccallback;
    }

    @Override
    public final void run() {
        try {
            String as[] = client.createTopic(topicName, ownerId, memberIds,
                    description, properties, includeHistory, extra);
            // Long.valueOf parses as[1] and as[2], so createTopic must return at least three
            // strings, the last two decimal; e.g. {"t1","5","9"} yields onSuccess("t1", 5, 9).
            if (callback != null)
                callback.onSuccess(as[0], Long.valueOf(as[1]),
                        Long.valueOf(as[2]));
        } catch (ArrownockException arrownockexception) {
            if (callback != null)
                callback.onError(arrownockexception);
        }
    }
}
