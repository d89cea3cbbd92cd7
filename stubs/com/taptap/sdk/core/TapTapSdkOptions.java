/*
 * Stand-in for the TapTap SDK's TapTapSdkOptions: not the real SDK. It keeps the values the game
 * passes; only the log switch changes what the stand-ins do.
 */
package com.taptap.sdk.core;

public final class TapTapSdkOptions {

    final String clientId;
    final String clientToken;
    final int region;
    boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
