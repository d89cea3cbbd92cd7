/*
 * Stand-in for the TapAD SDK's TapAdManager: not the real SDK. It hands out TapAdNative loaders
 * that serve a placeholder ad at once, with no network and no ad view.
 */
package com.tapsdk.tapad;

import android.content.Context;

public final class TapAdManager {

    private static final TapAdManager INSTANCE = new TapAdManager();

    private TapAdManager() {
    }

    public static TapAdManager get() {
        return INSTANCE;
    }

    /** The placeholder ads draw nothing, so the context is not kept. */
    public TapAdNative createAdNative(Context context) {
        return new TapAdNative();
    }
}
