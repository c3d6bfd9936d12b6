package com.dorrevex.internals;

/**
 * A packet whose body is its message id only, sent with no flags.
 */
public abstract class MessageIdPacket extends Packet
{

    public MessageIdPacket(byte byte0)
    {
        super(byte0);
    }

    @Override
    protected byte getFlags()
    {
        return 0;
    }
}
