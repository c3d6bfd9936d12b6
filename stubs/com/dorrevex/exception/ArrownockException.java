/*
 * Stand-in for the push SDK's checked exception (com.dorrevex.exception.ArrownockException):
 * a message and the SDK's error code.
 */
package com.dorrevex.exception;

public class ArrownockException extends Exception {
    private final int errorCode;

    public ArrownockException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ArrownockException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
