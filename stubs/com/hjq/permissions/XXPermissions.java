/*
 * Stand-in for the XXPermissions library: not the real library. A small replacement built on
 * Android's own permission calls. request() checks the permissions; any not granted are asked for
 * with Activity.requestPermissions, and the callback gets the state as it stands right after the
 * ask: granted ones through onGranted, the rest through onDenied. The system dialog answers later,
 * so a permission granted there counts from the next request. MANAGE_EXTERNAL_STORAGE (Android 11+)
 * is an app op, checked with Environment.isExternalStorageManager, and cannot be asked that way;
 * when it is missing it is reported with never = true, so the caller sends the player to the
 * settings page. Before Android 11 it stands for WRITE_EXTERNAL_STORAGE.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = denied();
        if (!denied.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> askable = new ArrayList<>();
            for (String name : denied) {
                if (!settingsOnly(name)) {
                    askable.add(runtimeName(name));
                }
            }
            if (!askable.isEmpty()) {
                activity.requestPermissions(askable.toArray(new String[0]), REQUEST_CODE);
                denied = denied();
            }
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String name : denied) {
                never |= settingsOnly(name);
            }
            callback.onDenied(denied, never);
        }
    }

    /** Opens the system page where the given permissions are granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        for (String name : permissions) {
            if (settingsOnly(name)) {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            }
        }
        activity.startActivity(new Intent(action, uri));
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (!granted(name)) {
                denied.add(name);
            }
        }
        return denied;
    }

    private boolean granted(String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (settingsOnly(name)) {
            // Granted through an app op, not the permission itself. The File argument names the
            // volume; the app's own external directory is used (the no-argument form cannot run
            // under Robolectric).
            return Environment.isExternalStorageManager(activity.getExternalFilesDir(null));
        }
        return activity.checkSelfPermission(runtimeName(name)) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean settingsOnly(String name) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static String runtimeName(String name) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return name;
    }
}
