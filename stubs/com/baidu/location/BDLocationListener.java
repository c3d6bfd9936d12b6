/*
 * Stand-in for the Baidu location SDK's listener com.baidu.location.BDLocationListener: told each
 * fix a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
