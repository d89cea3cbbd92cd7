/*
 * Checks and requests runtime permissions and guides the user to the system notification settings.
 * Notification state comes from areNotificationsEnabled; openNotificationSettings first requests
 * the permission where allowed and otherwise opens the settings screen; showSettingsDialog wraps
 * that in a confirmation dialog. The methods are static and keep no state.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限管理工具类
 */
public class PermissionUtils {

    // 打开通知设置界面；Android 13+ 先尝试动态申请通知权限
    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        // Nothing is requested or opened when notifications already count as enabled.
        if (areNotificationsEnabled(activity)) {
            return;
        }
        // Android 13+ 动态申请通知权限
        if (Build.VERSION.SDK_INT >= 33) {
            String permission = "android.permission.POST_NOTIFICATIONS";
            // The permission request is made only when a rationale should be shown; otherwise the
            // settings screen is opened instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
                return;
            }
        }
        try {
            // 通用（通知管理）
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            // The standard package and channel extras are set together with "app_package" and
            // "app_uid", so the intent carries both sets of keys for the settings screen to read.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "SellaNoNotificationChannelID");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void requestPermissions(Activity activity, List<String> permissions) {
        // Results come back under request code 10001, while the notification request uses 100.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 10001);
    }

    //检测是否有READ_PRECISE_PHONE_STATE权限
    public static boolean hasPhoneStatePermission(Context context) {
        // Above API 28 the precise phone-state permission is required, and below it the ordinary
        // one; a missing permission is logged and false is returned.
        if (Build.VERSION.SDK_INT > 28) {//Android 10.0
            if (checkPermission(context, Manifest.permission.READ_PRECISE_PHONE_STATE)) {
                return true;
            } else {
                TapADLogger.d("Don't have permission " + Manifest.permission.READ_PRECISE_PHONE_STATE + "," + "getDeviceID failed");
            }
        } else {//Android 9.0
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return true;
            } else {
                TapADLogger.d("Don't have permission " + Manifest.permission.READ_PHONE_STATE + "," + "getDeviceID failed");
            }
        }
        return false;
    }

    //检测权限
    public static boolean checkPermission(Context context, String permission) {
        // A null context always counts as not granted.
        if (context == null) {
            return false;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showSettingsDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        //创建弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("通知提示");
        builder.setMessage("当前通知未开启，请在系统设置页面进行设置");
        builder.setCancelable(true);
        //去设置按钮
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openNotificationSettings(activity);
            }
        });
        // This later call overrides the earlier setCancelable(true), so the dialog can only be
        // closed through its buttons.
        builder.setCancelable(false);
        // A null listener still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // A null context reports notifications as enabled, so callers take no action.
        if (context == null) {
            return true;
        }
        // From API 33 the answer is the runtime notification permission; below that it is the
        // notification manager's own enabled flag.
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
