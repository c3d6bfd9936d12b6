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
        // The flag is set first, so the sender and status listeners see the new state.
        holder.client.online = true;
        holder.client.sender.notifyStateChanged();
        
        holder.client.notifyClientStatus();
    }
}
