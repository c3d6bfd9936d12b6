package com.dorrevex.internals;

/**
 * The server's answer to a connection: byte 1 of the body is the return code, 0 = accepted.
 */
public final class ConnAck extends Packet
{

    public int returnCode;

    public ConnAck(byte abyte0[])
    {
        super((byte)2);
        returnCode = abyte0.length > 1 ? abyte0[1] & 0xff : -1;
    }

    @Override
    protected final byte getFlags()
    {
        return 0;
    }

    @Override
    protected final byte[] getPayload()
    {
        return new byte[] { 0, (byte)returnCode };
    }
}
