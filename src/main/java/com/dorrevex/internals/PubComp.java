/*
 * Type 7 packet whose body is only the message id. It can be built from a raw id, copied from a
 * Publish, or decoded from a received body.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PubComp
        extends MessageIdPacket
{

    public PubComp(int i)
    {
        super((byte)7);
        messageId = i;
    }

    public PubComp(Publish publish)
    {
        super((byte)7);
        messageId = publish.getMessageId();
    }

    public PubComp(byte abyte0[])
            throws IOException
    {
        super((byte)7);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        // Only the first two bytes are read, big-endian, giving an id in 0..65535; a shorter body
        // throws EOFException.
        messageId = datainputstream.readUnsignedShort();
        datainputstream.close();
    }

    @Override
    protected final byte[] getPayload()
            throws PacketException
    {
        return encodeMessageId();
    }
}
