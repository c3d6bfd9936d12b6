/*
 * Passes reads and skips through to the wrapped stream and keeps a running total of the bytes they
 * actually consumed, which getCount returns.
 */
package com.dorrevex.internals;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read or skipped through it.
 */
public final class CountingInputStream extends FilterInputStream
{

    private int count;

    public CountingInputStream(InputStream inputstream)
    {
        super(inputstream);
    }

    public final int getCount()
    {
        return count;
    }

    @Override
    public final int read() throws IOException
    {
        int i = super.read();
        if(i != -1)
            count++;
        return i;
    }

    @Override
    public final int read(byte abyte0[], int i, int j) throws IOException
    {
        int k = super.read(abyte0, i, j);
        // Only a positive result is counted: -1 at end of stream, or 0 for a zero-length request,
        // leaves the total unchanged.
        if(k > 0)
            count += k;
        return k;
    }

    @Override
    public final long skip(long l) throws IOException
    {
        long l1 = super.skip(l);
        count += (int)l1;
        return l1;
    }
}
