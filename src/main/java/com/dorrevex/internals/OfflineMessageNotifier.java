/*
 * Reports a failed send, with code 3104 and timestamp -1, for a message issued while the client is
 * offline. Ids starting with "D" go to the client's callback holder, which forwards them to the
 * desk callback. Any other id is wrapped in AnIMMessageSentCallbackData and given to each non-null
 * IM callback. Either path returns without notifying anyone when its target is null.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMMessageSentCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

import java.util.Iterator;

final class OfflineMessageNotifier implements Runnable
{
    private ImClient client = null;
    private String   messageId = null;
    
    OfflineMessageNotifier(final ImClient c, final String id)
    {
        client = c;
        messageId = id;
    }
    
    public final void run()
    {
        ArrownockException ex = new ArrownockException("Failed to send message, client is offline.", 
                3104);

        if (messageId.startsWith("D")) {
            if (client.callbackHolder == null)
                return;

            try {
                client.callbackHolder.notifyMessageSent(messageId, -1L, ex);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            if (client.imCallbacks == null)
                return;

            // Create the message callback data
            AnIMMessageSentCallbackData data = new AnIMMessageSentCallbackData(true, 
                    ex, messageId, -1L);
            
            // Notify the message callback
            Iterator<IAnIMCallback> iterator = client.imCallbacks.iterator();
            while (iterator.hasNext())
            {
                IAnIMCallback callback = iterator.next();
                // Null entries are skipped; an exception from one callback leaves the loop, so
                // later callbacks in the iteration are not notified.
                if (callback != null)
                    callback.messageSent(data);
            }
        }
    }
}
