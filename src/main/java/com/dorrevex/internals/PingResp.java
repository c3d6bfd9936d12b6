package com.dorrevex.internals;

/**
 * The server's answer to a ping; it has no body.
 */
public final class PingResp extends Packet
{

    public PingResp()
    {
        super((byte)13);
    }

    @Override
    protected final byte getFlags()
    {
        return 0;
    }

    @Override
    protected final byte[] getPayload()
    {
        return new byte[0];
    }
}
