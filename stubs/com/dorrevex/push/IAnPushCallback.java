/*
 * Stand-in for the push SDK's older all-in-one callback: each call says whether the operation
 * failed, with the exception when it did.
 */
package com.dorrevex.push;

import com.dorrevex.exception.ArrownockException;

public interface IAnPushCallback {
    void register(boolean isError, String anId, ArrownockException exception);

    void setMute(boolean isError, ArrownockException exception);

    void setScheduledMute(boolean isError, ArrownockException exception);

    void clearMute(boolean isError, ArrownockException exception);

    void setSilentPeriod(boolean isError, ArrownockException exception);

    void setBadge(boolean isError, ArrownockException exception);
}
