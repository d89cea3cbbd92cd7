/*
 * Stand-in for the XXPermissions library's result callback: not the real library. See
 * XXPermissions for when each method is called.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when the permissions can only be granted on the system settings page */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
