/*
 * Stand-in for the TapTap SDK's compliance (age rating / play time) result callback: not the real
 * SDK. See TapTapCompliance for the codes the stand-in reports.
 */
package com.taptap.sdk.compliance;

import androidx.annotation.Nullable;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, @Nullable Map<String, ?> extra);
}
