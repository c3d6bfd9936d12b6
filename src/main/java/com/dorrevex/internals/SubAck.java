/*
 * Type 9 acknowledgement decoded from a body holding a two-byte message id, followed by one
 * granted-QoS byte per subscribed topic; it encodes an empty payload.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class SubAck
        extends MessageIdPacket
{

    private int grantedQos[];

    public SubAck(byte abyte0[])
            throws IOException
    {
        super((byte)9);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        messageId = datainputstream.readUnsignedShort();
        int j = 0;
        // One slot is made for each byte after the id, so a 5-byte body yields three entries; a
        // body under two bytes fails earlier, in readUnsignedShort.
        grantedQos = new int[abyte0.length - 2];
        for(int i = datainputstream.read(); i != -1; i = datainputstream.read())
        {
            grantedQos[j] = i;
            j++;
        }

        datainputstream.close();
    }

    @Override
    protected final byte[] getPayload()
    {
        return new byte[0];
    }
}
