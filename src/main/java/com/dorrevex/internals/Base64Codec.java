package com.dorrevex.internals;

import java.io.IOException;

/**
 * Codec helpers; of them the packet codec uses only the error it raises for a packet it cannot read.
 */
public final class Base64Codec
{

    // 6: a packet type the client does not accept from the server
    static PacketException createException(int reason)
    {
        return new PacketException(new IOException("Unexpected packet (reason " + reason + ")"));
    }
}
