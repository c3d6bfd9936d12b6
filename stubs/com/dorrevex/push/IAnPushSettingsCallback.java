/*
 * Stand-in for the push SDK's settings callback.
 */
package com.dorrevex.push;

import com.dorrevex.exception.ArrownockException;

public interface IAnPushSettingsCallback {
    void onSuccess();

    void onError(ArrownockException exception);
}
