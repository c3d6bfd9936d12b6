/*
 * Base of the framed wire packets: each packet has a four-bit type, a 16-bit message id, and
 * subclass-supplied flags, payload and variable header. readPacket reads one frame from a stream,
 * splits its first byte into type and flags, decodes the variable-length remaining length, and
 * hands the body bytes to the matching subclass constructor. encode builds the outgoing frame from
 * getFlags, getPayload and getVariableHeader, then caches the bytes. Any state a subclass
 * contributes must therefore be set before the first encode call.
 */
package com.dorrevex.internals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class Packet {
    protected int messageId;
    private byte type;
    /**
     * Set by the first successful encode and returned unchanged afterwards; later changes to
     * messageId or options do not alter it.
     */
    private byte[] encodedCache;

    public Packet(byte byte0) {
        encodedCache = null;
        type = byte0;
        messageId = 0;
    }

    public static Packet readPacket(InputStream inputstream) throws PacketException {
        try {
            CountingInputStream countinginputstream = new CountingInputStream(inputstream);
            DataInputStream datainputstream = new DataInputStream(countinginputstream);

            // High nibble is the packet type, low nibble the flags
            int j = datainputstream.readUnsignedByte();
            // The byte is read unsigned, so the type is 0..15; e.g. a first byte of 0x32 gives
            // type 3 and flags 2.
            byte byte0 = (byte) (j >> 4);
            byte byte1 = (byte) (j & 0xf);

            Packet packet;
            byte abyte0[];
            long l = readRemainingLength(datainputstream).value;
            int k = countinginputstream.getCount();
            l += countinginputstream.getCount() - k;
            abyte0 = new byte[0];

            // A zero length leaves the body as an empty array, which is what body-less packets
            // such as PingResp receive.
            if (l > 0L) {
                abyte0 = new byte[(int) l];
                datainputstream.readFully(abyte0, 0, abyte0.length);
            }

            // Flags are passed only to Publish, which reads QoS, retain and duplicate from them;
            // every other type gets just the body bytes.
            if (byte0 == 3) {
                packet = new Publish(byte1, abyte0);
            } else if (byte0 == 4) {
                packet = new PubAck(abyte0);
            } else if (byte0 == 7) {
                packet = new PubComp(abyte0);
            } else if (byte0 == 2) {
                packet = new ConnAck(abyte0);
            } else if (byte0 == 13) {
                packet = new PingResp();
            } else if (byte0 == 9) {
                packet = new SubAck(abyte0);
            } else if (byte0 == 11) {
                packet = new UnsubAck(abyte0);
            } else if (byte0 == 6) {
                packet = new PubRel(abyte0);
            } else if (byte0 == 5) {
                packet = new PubRec(abyte0);
            } else {
                // A type not listed above ends decoding with the exception built by
                // Base64Codec.createException.
                throw com.dorrevex.internals.Base64Codec.createException(6);
            }

            return packet;
        } catch (IOException ioexception) {
            // I/O failures, including a stream that ends mid-frame, surface as PacketException.
            throw new PacketException(ioexception);
        }
    }

    // Decodes the variable-length remaining length, 7 bits per byte
    protected static RemainingLength readRemainingLength(DataInputStream dataInputStream)
            throws IOException {
        long l = 0L;
        int i = 1;
        int count = 0;
        do {
            // At most four length bytes are accepted; a byte that would be the fifth makes this
            // throw IOException.
            if (++count > 4)
                throw new IOException("Malformed remaining length");
            byte byte0 = dataInputStream.readByte();
            // Each byte adds its low seven bits times a multiplier of 1, 128, 16384, then 2097152;
            // e.g. bytes 0xC1 0x02 give 65 + 2*128 = 321.
            l += (byte0 & 0x7f) * i;
            i <<= 7;
            if ((byte0 & 0x80) == 0)
                break;
        } while (true);
        return new RemainingLength(l);
    }

    // Encodes the remaining length in at most four bytes, 7 bits per byte
    protected static byte[] encodeRemainingLength(long l) {
        int count = 0;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        do {
            byte byte0;
            // Emits the low seven bits first and sets the top bit while more remain; e.g. 321
            // becomes 0xC1 then 0x02, and the loop stops after four bytes.
            byte0 = (byte) (int) (l % 128L);
            l /= 128L;
            if (l > 0L)
                byte0 |= 0x80;
            bytearrayoutputstream.write(byte0);
        } while (l > 0L && ++count < 4);
        return bytearrayoutputstream.toByteArray();
    }

    protected abstract byte getFlags();

    public void setMessageId(int i) {
        messageId = i;
    }

    /**
     * Subclasses override this to decide whether a packet may go out; the base answer is yes.
     */
    public boolean isSendable() {
        return true;
    }

    public byte[] getVariableHeader() throws PacketException {
        return new byte[0];
    }

    protected abstract byte[] getPayload() throws PacketException;

    public final int getMessageId() {
        return messageId;
    }

    public final byte[] encode() throws PacketException {
        if (encodedCache != null) return encodedCache;
        try {
            // The type goes in the high nibble and the flags in the low nibble, both masked to
            // four bits; e.g. type 3 with flags 2 gives 0x32.
            int j = (type & 0xf) << 4 ^ getFlags() & 0xf;
            byte abyte0[] = getPayload();
            // The remaining length written is the sum of the payload and variable-header lengths.
            int k = abyte0.length + getVariableHeader().length;
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeByte(j);
            dataoutputstream.write(encodeRemainingLength(k));
            dataoutputstream.write(abyte0);
            dataoutputstream.flush();
            encodedCache = bytearrayoutputstream.toByteArray();
            return encodedCache;
        } catch (IOException ioexception) {
            throw new PacketException(ioexception);
        }
    }

    /**
     * Writes messageId as a big-endian two-byte short, so only its low 16 bits survive; e.g. 300
     * encodes as 0x01 0x2C.
     */
    protected final byte[] encodeMessageId() throws PacketException {
        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeShort(messageId);
            dataoutputstream.flush();
            return bytearrayoutputstream.toByteArray();
        } catch (IOException ioexception) {
            throw new PacketException(ioexception);
        }
    }
}
