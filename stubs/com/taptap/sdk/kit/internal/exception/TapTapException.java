/*
 * Stand-in for the TapTap SDK's TapTapException: not the real SDK. The sign-in stand-in never
 * fails, so nothing throws it; it exists for the failure callback's signature.
 */
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {

    public TapTapException(String message) {
        super(message);
    }
}
