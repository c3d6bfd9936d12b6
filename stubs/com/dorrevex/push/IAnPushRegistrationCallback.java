/*
 * Stand-in for the push SDK's registration callback: the id the server issued, or the error.
 */
package com.dorrevex.push;

import com.dorrevex.exception.ArrownockException;

public interface IAnPushRegistrationCallback {
    void onSuccess(String anId);

    void onError(ArrownockException exception);
}
