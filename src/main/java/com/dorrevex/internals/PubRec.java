/*
 * Type 5 acknowledgement carrying a message id, optionally followed on receipt by a JSON document.
 * Decoding reads the id, then treats any trailing bytes as JSON. It sets msgId from the document's
 * "msgId" key and json to the raw text. Outgoing PubRec packets encode only the id.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PubRec extends MessageIdPacket
{

    /**
     * Null when the body had no trailing bytes, the text did not parse as a JSON object, or the
     * object lacked a "msgId" key.
     */
    public String msgId;
    public String json;
	
    public PubRec(Publish publish)
    {
		super((byte) 5);
        msgId = null;
        json = null;
		messageId = publish.getMessageId();
    }

    public PubRec(byte[] abyte0) throws IOException
    {
        super((byte)5);
        msgId = null;
        json = null;
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        CountingInputStream countinginputstream = new CountingInputStream(bytearrayinputstream);
        DataInputStream datainputstream = new DataInputStream(countinginputstream);
        messageId = datainputstream.readUnsignedShort();
        datainputstream.close();
        // Any bytes after the message id carry a JSON document
        if(abyte0.length > countinginputstream.getCount())
        {
            // The leftover count is the body length minus the bytes already consumed, which is two
            // for the id.
            byte abyte1[] = new byte[abyte0.length - countinginputstream.getCount()];
            datainputstream.readFully(abyte1);
            // new String(byte[]) decodes with the platform default charset.
            String s = new String(abyte1);
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                msgId = jsonobject.optString("msgId", null);
                json = s;
                return;
            }
            catch (JSONException jsonexception) { }
        }
    }

    @Override
    protected final byte[] getPayload()
            throws PacketException
    {
        return encodeMessageId();
    }
}
