package com.dorrevex.internals;

final class OnlineStateTask implements Runnable
{
    private ImClientEventHandler holder = null;
    
    OnlineStateTask(final ImClientEventHandler h)
    {
        holder = h;
    }
    
    public final void run()
    {
        // The flags are set first, so the sender and status listeners see the new state.
        holder.client.online = true;
        holder.client.offline = false;
        holder.client.sender.notifyStateChanged();
        
        holder.client.notifyClientStatus();
    }
}
