/*
 * Type 10 request with flags 2, naming the topics to drop. The message id goes in getPayload. The
 * topic names go in getVariableHeader, each as a length-prefixed UTF string, with no QoS bytes,
 * unlike Subscribe.
 */
package com.dorrevex.internals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Unsubscribe
        extends Packet
{

    private String topics[];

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
            int i = 0;
            String as[] = topics;
            // An empty topics array yields an empty variable header; each name adds two length
            // bytes plus its encoded bytes.
            for(int j = as.length; i < j; i++)
                dataoutputstream.writeUTF(as[i]);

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
            // The id is written big-endian in two bytes; e.g. id 300 becomes 0x01 0x2C.
            dataoutputstream.writeShort(messageId);
            dataoutputstream.flush();
            return bytearrayoutputstream.toByteArray();
        }
        catch(IOException ioexception)
        {
            throw new PacketException(ioexception);
        }
    }

    public Unsubscribe(String as[])
    {
        super((byte)10);
        // Stores the array reference, so changes made to it before the first encode change the
        // topics sent.
        topics = as;
    }
}
