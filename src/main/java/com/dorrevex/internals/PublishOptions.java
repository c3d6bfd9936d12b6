/*
 * Mutable holder for a publish's quality-of-service level, retained and duplicate flags and bytes;
 * the setters assign without checks, and the payload starts as an empty array rather than null.
 */
package com.dorrevex.internals;

/**
 * Delivery options and application bytes of a PUBLISH.
 */
public class PublishOptions
{

    public int qos;
    public boolean retained;
    public boolean duplicate;
    public byte[] payload = new byte[0];

    public void setQos(int i)
    {
        qos = i;
    }

    public void setRetained(boolean flag)
    {
        retained = flag;
    }

    public void setDuplicate(boolean flag)
    {
        duplicate = flag;
    }

    public void setPayload(byte abyte0[])
    {
        payload = abyte0;
    }
}
