/*
 * Stand-in for the TapTap SDK's signed-in account: not the real SDK. It holds only the union id,
 * made on this device by the sign-in stand-in.
 */
package com.taptap.sdk.login;

public final class TapTapAccount {

    private final String unionId;

    TapTapAccount(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}
