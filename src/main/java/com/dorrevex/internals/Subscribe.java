/*
 * Type 8 request with flags 2, listing topics and the QoS requested for each. getPayload supplies
 * the message id and getVariableHeader the topic entries. Packet.encode counts both in the
 * remaining length.
 */
package com.dorrevex.internals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Subscribe
        extends Packet
{

    private String topics[];
    private int qosLevels[];

    /**
     * qosLevels must have at least topics.length entries, matched by index; both arrays are stored
     * by reference.
     */
    public Subscribe(String as[], int ai[])
    {
        super((byte)8);
        topics = as;
        qosLevels = ai;
    }

    @Override
    protected final byte getFlags()
    {
        return 2;
    }

    @Override
    public final byte[] getVariableHeader()
            throws PacketException
    {
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            for(int i = 0; i < topics.length; i++)
            {
                // Each entry is a length-prefixed UTF string followed by one QoS byte; e.g. "a" at
                // QoS 1 becomes 00 01 61 01.
                dataoutputstream.writeUTF(topics[i]);
                dataoutputstream.writeByte(qosLevels[i]);
            }

            return bytearrayoutputstream.toByteArray();
        }
        catch(IOException ioexception)
        {
            throw new PacketException(ioexception);
        }
    }

    @Override
    protected final byte[] getPayload()
            throws PacketException
    {
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            // The id is written as a big-endian two-byte short, keeping only its low 16 bits.
            dataoutputstream.writeShort(messageId);
            dataoutputstream.flush();
            return bytearrayoutputstream.toByteArray();
        }
        catch(IOException ioexception)
        {
            throw new PacketException(ioexception);
        }
    }
}
