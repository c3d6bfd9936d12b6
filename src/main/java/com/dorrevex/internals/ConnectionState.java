/*
 * Enumerates five connection states; the empty private constructor adds no behavior.
 */
package com.dorrevex.internals;

public enum ConnectionState
{
  Disconnect, Disconnecting, Connecting, Connected, Problematic;

  private ConnectionState()
  {
  }
}
