/*
 * Holds the arguments of one outgoing message so the send can run later as a Runnable. run hands
 * them to the client's sender with the fourth argument fixed to true.
 */
package com.dorrevex.internals;

final class MessageSendTask implements Runnable
{
    private ImClient client = null;
    private String   target = null;
    private String   topic = null;
    private String   body = null;
    private int      priority = 0;
    
    MessageSendTask(final ImClient c, final String tar, final String top, 
            final String msg, final int pri)
    {
        client = c;
        target = tar;
        topic = top;
        body = msg;
        priority = pri;
    }
    
    public final void run()
    {
        client.sender.send(target, topic, body, true, priority);
    }
}
