/*
 * Stand-in for the TapTap SDK's result callback: not the real SDK.
 */
package com.taptap.sdk.kit.internal.callback;

import androidx.annotation.NonNull;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onFail(@NonNull TapTapException exception);
}
