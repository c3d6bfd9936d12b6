package com.dorrevex.internals;

/**
 * A packet that may carry application bytes after its header; by default it carries none.
 */
public abstract class PayloadPacket extends Packet
{

    public PayloadPacket(byte byte0)
    {
        super(byte0);
    }

    public int getPayloadLength()
    {
        return 0;
    }
}
