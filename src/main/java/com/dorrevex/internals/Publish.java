/*
 * Carries a topic and a PublishOptions that holds QoS, retain, duplicate and the message bytes.
 * Decoding reads the flags from the header's low nibble. It then reads the body as a topic string,
 * a message id only when QoS is above zero, and the remaining bytes as the message. Encoding goes
 * the other way: getFlags rebuilds the nibble, getPayload writes the topic and id, and
 * getVariableHeader supplies the message bytes.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Publish extends PayloadPacket
{

    public String topic;
    public PublishOptions options;
    /**
     * Holds options.payload from the first getVariableHeader call, so later payload changes are
     * not seen.
     */
    private byte[] cachedPayload;
	
    public Publish(byte byte0, byte abyte0[])
            throws IOException
    {
        super((byte)3);
        cachedPayload = null;
        options = new DefaultPublishOptions();
        // Bits 1-2 are QoS, bit 0 is retain and bit 3 is duplicate; e.g. flags 0xB give QoS 1,
        // retained and duplicate.
        options.setQos(byte0 >> 1 & 3);
        if((byte0 & 1) == 1)
            options.setRetained(true);
        if((byte0 & 8) == 8)
            ((DefaultPublishOptions)options).setDuplicate(true);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        CountingInputStream countinginputstream = new CountingInputStream(bytearrayinputstream);
        DataInputStream datainputstream = new DataInputStream(countinginputstream);
        // readUTF expects a two-byte length followed by that many bytes of modified UTF-8.
        topic = datainputstream.readUTF();
        if(options.qos > 0)
            messageId = datainputstream.readUnsignedShort();
        datainputstream.close();
        // Whatever follows the topic and id is the message; e.g. a 20-byte body with topic "hello"
        // (2+5 bytes) and an id leaves 20-9 = 11 bytes.
        byte abyte1[] = new byte[abyte0.length - countinginputstream.getCount()];
        datainputstream.readFully(abyte1);
        options.setPayload(abyte1);
    }

    public Publish(String topic1, PublishOptions publishoptions)
    {
        super((byte)3);
        cachedPayload = null;
        topic = topic1;
        options = publishoptions;
    }

    @Override
    protected final byte getFlags()
    {
        // Inverse of the decoding constructor: QoS 2 with retain gives 0b0101 = 5, and adding
        // duplicate gives 13.
        byte byte0 = (byte)(options.qos << 1);
        if(options.retained)
            byte0 |= 1;
        if(options.duplicate)
            byte0 |= 8;
        return byte0;
    }

    @Override
    public final void setMessageId(int i)
    {
        super.setMessageId(i);
        if(options instanceof DefaultPublishOptions)
        {
            PublishOptions publishoptions = options;
        }
    }

    @Override
    public final boolean isSendable()
    {
        return true;
    }

    @Override
    public final int getPayloadLength()
    {
        // This is the length of the message bytes only, not of the topic and id.
        return getVariableHeader().length;
    }

    @Override
    public final byte[] getVariableHeader()
    {
        if(cachedPayload == null)
            cachedPayload = options.payload;
        return cachedPayload;
    }

    @Override
    protected final byte[] getPayload()
            throws PacketException
    {
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeUTF(topic);
            // The id is written only above QoS 0, matching what the decoding constructor expects.
            if(options.qos > 0)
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
