/*
 * Type 11 acknowledgement whose received body holds only the two-byte message id of the matching
 * unsubscribe; it encodes an empty payload.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class UnsubAck
        extends MessageIdPacket
{

    public UnsubAck(byte abyte0[])
            throws IOException
    {
        super((byte)11);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        // A body under two bytes throws EOFException, and any extra bytes are ignored.
        messageId = datainputstream.readUnsignedShort();
        datainputstream.close();
    }

    @Override
    protected final byte[] getPayload()
    {
        return new byte[0];
    }
}
