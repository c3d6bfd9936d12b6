/*
 * Acknowledgement packet of type 4 whose body is only the two-byte message id. It is built either
 * from the Publish it answers or from a received body.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PubAck
        extends MessageIdPacket
{

    public PubAck(Publish paramPublish)
    {
        super((byte)4);
        messageId = paramPublish.getMessageId();
    }

    public PubAck(byte abyte0[])
            throws IOException
    {
        super((byte)4);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        // A body shorter than two bytes makes readUnsignedShort throw EOFException, and any bytes
        // after the id are ignored.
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
