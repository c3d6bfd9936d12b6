/*
 * Delivers one status update, as a Runnable, to every non-null IM callback of the handler's
 * client. holder.client.imCallbacks is read when run executes, so the callbacks present at that
 * moment are used.
 */
package com.dorrevex.internals;

import com.dorrevex.im.callback.AnIMStatusUpdateCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

import java.util.Iterator;

final class StatusUpdateDispatcher implements Runnable
{
    private ImClientEventHandler holder = null;
    private AnIMStatusUpdateCallbackData data = null;
    
    StatusUpdateDispatcher(final ImClientEventHandler h, 
            final AnIMStatusUpdateCallbackData d)
    {
        holder = h;
        data = d;
    }
    
    public final void run()
    {
        Iterator<IAnIMCallback> iterator = holder.client.imCallbacks.iterator();
        while (iterator.hasNext()) {
            IAnIMCallback callback = iterator.next();
            if (callback != null) {
                callback.statusUpdate(data);
            }
        }
    }
}
