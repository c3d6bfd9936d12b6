/*
 * Package-private enum naming five device identifier kinds, with no added behavior.
 */
package com.dorrevex.internals;

enum DeviceIdType
{
  placeholder, imei, android_id, none, mac;

  private DeviceIdType()
  {
  }
}
