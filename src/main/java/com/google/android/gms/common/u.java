/*
 * Package-private subclass that passes its byte array to its parent and overrides one byte-array
 * accessor.
 */
package com.google.android.gms.common;

final class u
  extends d.bc
{
  u(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }
  
  @Override
  protected byte[] b()
  {
    return d.a_2.a("");
  }
}
