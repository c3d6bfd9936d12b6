/*
 * Stand-in for the push SDK's callback of an id registration; onError passes back the error code
 * and device type the registration was started with.
 */
package com.dorrevex.push;

import com.dorrevex.exception.ArrownockException;

public interface IAnPushRegisterAnIdCallback {
    void onSuccess();

    void onError(ArrownockException exception, int errorCode, String deviceType);
}
