/*
 * Stand-in for the TapTap SDK's compliance options: not the real SDK. It keeps the two switches the
 * game passes; the compliance stand-in answers the same whatever they are.
 */
package com.taptap.sdk.compliance.option;

public final class TapTapComplianceOptions {

    final boolean first;
    final boolean second;

    public TapTapComplianceOptions(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
