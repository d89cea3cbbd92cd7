/*
 * Stand-in for the TapTap SDK's TapTapSdk entry point: not the real SDK. init only keeps the
 * options; nothing is sent anywhere.
 */
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public final class TapTapSdk {

    static volatile TapTapSdkOptions options;

    private TapTapSdk() {
    }

    /**
     * The stand-in keeps nothing on disk, so the context is not kept; the compliance stand-in
     * answers the same whatever its options are.
     */
    public static void init(Context context, TapTapSdkOptions sdkOptions, TapTapComplianceOptions compliance) {
        options = sdkOptions;
    }
}
