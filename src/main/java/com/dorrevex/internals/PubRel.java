/*
 * Type 6 packet whose body is only the two-byte message id. It is built from a PubRec, copying
 * that packet's id, or decoded from a received body.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PubRel
        extends PayloadPacket
{

    public PubRel(byte abyte0[])
            throws IOException
    {
        super((byte)6);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        messageId = datainputstream.readUnsignedShort();
        datainputstream.close();
    }

    @Override
    protected final byte getFlags()
    {
        // Fixed flag value 2 goes into the low nibble of the header byte, making the first byte
        // 0x62.
        return 2;
    }

    @Override
    protected final byte[] getPayload()
            throws PacketException
    {
        return encodeMessageId();
    }

    public PubRel(PubRec pubrec)
    {
        super((byte)6);
        setMessageId(pubrec.getMessageId());
    }
}
