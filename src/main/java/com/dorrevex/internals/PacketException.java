package com.dorrevex.internals;

/**
 * A packet could not be read or written; the cause says why.
 */
public final class PacketException extends Exception
{

    public PacketException(Throwable throwable)
    {
        super(throwable);
    }
}
