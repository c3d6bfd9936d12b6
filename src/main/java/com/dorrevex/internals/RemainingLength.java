/*
 * Holder for the length decoded by Packet.readRemainingLength, which callers read through the
 * value field.
 */
package com.dorrevex.internals;

public final class RemainingLength
{

    long value;

    public RemainingLength(long l)
    {
        value = l;
    }
}
