package com.dorrevex.internals;

import android.content.Context;

import com.dorrevex.appo.desk.IAnDeskCallback;
import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.AnIM;

/**
 * Holds the desk callback, Context and IM client given at construction. Also provides static
 * Base64 helpers using the standard alphabet A–Z, a–z, 0–9, '+', '/'.
 */
public final class ImCallbackHolder
{
    public IAnDeskCallback deskCallback = null;
    public Context         context = null;
    public AnIM            imClient = null;

    public ImCallbackHolder(final IAnDeskCallback deskCb, final AnIM a, final Context c)
    {
        deskCallback = deskCb;
        context = c;
        imClient = a;
    }
    
    /**
     * Does nothing without a desk callback. Exceptions thrown by the callback are printed and
     * swallowed, so the caller's thread carries on.
     */
    public final void notifyMessageSent(final String messageId, final long timestamp,
            final ArrownockException error)
    {
        if (deskCallback != null) {
            try {
                deskCallback.messageSent(messageId, timestamp, error);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns null for null input and an empty string for an empty array.
     */
    public final static String encodeBase64(final byte[] src) 
    {
        if (src == null)
            return null;
        
        // Create a new buffer with same size plus 2 extra bytes for overflow
        byte[] data = new byte[src.length + 2];
        // Copy source to the buffer
        System.arraycopy(src, 0, data, 0, src.length);
        // 4 output units for every 3 bytes of the buffer
        byte[] dst = new byte[data.length / 3 * 4];
        
        // Process each chunk of 3 bytes
        int i = 0;
        int j = 0;
        // The two extra zero bytes let the last group read data[i+1] and data[i+2] past
        // src.length. Example with 4 input bytes: data holds 6, dst holds 6/3*4 = 8 units, and the
        // loop runs for i = 0 and i = 3.
        while (i < src.length)
        {
            // Copy the first 6 bits of the first byte to destination
            dst[j] = (byte) (data[i] >>> 2 & 0x3F);
            // Copy the last 2 bits of the first byte and the first 4 bits
            // of the second byte to destination
            dst[j + 1] = (byte) ((data[i] << 4 & 0x3F) | (data[i + 1] >>> 4 & 0x0F));
            // Copy the last 4 bits of the second byte and the first 2 bits
            // of the third byte to destination
            dst[j + 2] = (byte) ((data[i + 1] << 2 & 0x3F) | (data[i + 2] >>> 6 & 0x03));
            // Copy the last 6 bits of the third byte to destination
            dst[j + 3] = (byte) (data[i + 2] & 0x3F);
            
            i += 3;
            j += 4;
        }
        
        // Map the bytes to characters
        for (i = 0; i < dst.length; i++)
        {
            // Each 6-bit value 0–63 is shifted into its character range. For example 0 becomes 'A'
            // (65), 26 becomes 'a' (97) and 52 becomes '0' (48).
            if (dst[i] < 26) // 26 chars of Uppercase characters
            {
                dst[i] += 65;
            }
            else if (dst[i] < 52) // 26 chars of lowercase characters
            {
                dst[i] += 97 - 26;
            }
            else if (dst[i] < 62) // 0 ~ 9 numbers
            {
                dst[i] += 48 - 52;
            }
            else if (dst[i] < 63) // + sign
            {
                dst[i] = '+'; // 62
            }
            else
            {
                dst[i] = '/'; // 63 /
            }
        }
        
        // Fill the remaining buffer by padding '=' character
        for (i = dst.length-1; i > src.length * 4 / 3; i--)
        {
            // Example with 4 input bytes: 4*4/3 = 5, so indices 7 and 6 become '='. With 5 bytes
            // the limit is 6, so only index 7 does. With 3 bytes nothing is padded.
            dst[i] = '=';
        }
        
        // The output is plain ASCII, so the platform charset does not change the result.
        return new String(dst);
    }
    
    /**
     * Returns null for null input. Reads four characters per group, and the sizes below assume a
     * length that is a multiple of four.
     */
    public final static byte[] decodeBase64(final String src)
    {
        if (src == null)
            return null;

        byte[] data = src.getBytes();
        int len = data.length;
        
        // Find out the padding '=' character at the end
        while (len > 0 && data[len - 1] == '=')
            len--;
        
        // Remove the padding character and transform the 
        // character units to raw byte
        byte[] dst = new byte[len - data.length / 4];
        // Output size is the characters left after stripping '=' minus one per group of four.
        // Example: 8 characters ending in "==" leave 6, and 6 - 8/4 gives 4 bytes.
        int i;
        // Each character is rewritten in place to its 6-bit value. '=' becomes 0, so it adds no
        // bits.
        for (i = 0; i < data.length; i++)
        {
            if (data[i] == '=')
                data[i] = (byte) 0;
            else if (data[i] == '/')
                data[i] = (byte) '?'; // ? means 63 in ASCII
            else if (data[i] == '+')
                data[i] = (byte) '>'; // > means 62 in ASCII
            else if (data[i] >= '0' && data[i] <= (byte) '9')
                data[i] += 4; // Charactor '0' ~ '9'
            else if (data[i] >= 'a' && data[i] <= (byte) 'z')
                data[i] -= 71; // Charactors 'a' => (0x61-71)=26
            else if (data[i] >= 'A' && data[i] <= (byte) 'Z')
                data[i] -= 65; // Charactors 'A' => (0x41-65)=0
        }
        
        // Iterate through every 4 character units and
        // combine them into 3 bytes in target
        i = 0;
        int j = 0;
        // The loop stops while fewer than three output bytes remain. The one or two tail bytes
        // come from the next group below.
        while (j < dst.length - 2)
        {
            // Copy all 6 bits of first unit and first 2 bits of
            // second unit to target first byte
            dst[j] = (byte) (data[i] << 2 & 0xFF | (data[i + 1] >>> 4 & 0x03));
            dst[j + 1] = (byte) (data[i + 1] << 4 & 0xFF | (data[i + 2] >>> 2 & 0x0F));
            dst[j + 2] = (byte) (data[i + 2] << 6 & 0xFF | (data[i + 3] & 0x3F));
            
            j += 3;
            i += 4;
        }
        
        // Transform remaining bytes to target if needed
        if (j < dst.length)
        {
            dst[j] = (byte) (data[i] << 2 & 0xFF | (data[i + 1] >>> 4 & 0x03));
        }
        
        // One '=' leaves two tail bytes and fills both. Two '=' leave one, so this branch is
        // skipped.
        if (++j < dst.length)
            dst[j] = (byte) (data[i + 1] << 4 & 0xFF | (data[i + 2] >>> 2 & 0x0F));
        
        return dst;
    }
}
