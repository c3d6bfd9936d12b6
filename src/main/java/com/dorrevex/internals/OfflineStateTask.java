package com.dorrevex.internals;

final class OfflineStateTask implements Runnable
{
    private ImClientEventHandler holder = null;
    
    OfflineStateTask(final ImClientEventHandler h)
    {
        holder = h;
    }
    
    public final void run()
    {
        // The flags are set first, so the sender and status listeners see the new state.
        holder.client.offline = true;
        holder.client.online = false;
        holder.client.sender.notifyStateChanged();
        
        holder.client.notifyClientStatus();
    }
}
