/*
 * Shows a dialog offering to open an advertised app that is already installed, and reports show,
 * open and dismiss actions to the ad's reminder activation monitor URLs. A process-wide instance
 * from getInstance keeps at most one dialog, stored against the Activity that showed it in a
 * WeakHashMap so the Activity can still be collected. The public methods are synchronized on that
 * instance. Every report reuses one shared parameter map whose action value is overwritten before
 * sending.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;

import util.ActivityUtils;
import util.PackageUtils;
import app.dialog.ReminderDialog;
import app.tracking.Tracker;

import java.util.HashMap;
import java.util.WeakHashMap;

public class AppInstallReminder {
    /**
     * An entry is removed when its Activity is destroyed, and clear() before each put keeps at
     * most one entry.
     */
    public WeakHashMap<Context, Dialog> dialogs = new WeakHashMap<>();
    /**
     * The holder class creates the instance on first getInstance, relying on the JVM's thread-safe
     * class initialisation.
     */
    public static class InstanceHolder {
        public static AppInstallReminder instance = new AppInstallReminder();
    }

    /**
     * Shared by all reports; the action code is replaced in place, so every report carries the
     * latest value.
     */
    public HashMap<String, String> reminderParams = new HashMap<>();

    /**
     * Joins package name, MD5 and app name with underscores; e.g. "com.example.game", "abc" and
     * "Game" give "com.example.game_abc_Game". Returns null if any part is null or empty.
     */
    public final String buildKey(AppInfo appInfo) {
        String pkg = appInfo.packageName;
        String md5 = appInfo.apkMd5;
        String name = appInfo.appName;

        if (pkg == null || pkg.length() == 0 || md5 == null || md5.length() == 0 || name == null || name.length() == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(pkg);
        builder.append("_");
        builder.append(md5);
        builder.append("_");
        builder.append(name);

        return builder.toString();
    }

    public synchronized void clear() {
        dialogs.clear();
    }

    public synchronized void showReminder(Activity activity, AdInfo adInfo) {
        showReminderDialog(activity, adInfo, false);
    }

    /**
     * transparent removes the dialog's background and dimming. Any failed check leaves the loop
     * through break, so nothing is shown or reported.
     */
    public synchronized void showReminderDialog(Activity activity, AdInfo adInfo, boolean transparent) {
        // The do-while(false) acts as a block that break can leave early.
        do {
            if (ActivityUtils.isInvalid(activity)) {
                break;
            }

            if (adInfo == null || adInfo.appInfo == null) {
                break;
            }

            if (adInfo.appInfo.packageName == null) {
                break;
            }

            // Only ads flagged to show the open dialog, with interaction type 1, whose app is
            // installed on the device, qualify.
            if (adInfo.getShowApkOpenDialog() != 1) {
                break;
            }

            if (adInfo.btnInteractionInfo.interactionType != 1) {
                break;
            }

            AppInfo appInfo = adInfo.appInfo;
            if (!PackageUtils.checkInstalled(activity, appInfo.packageName)) {
                break;
            }

            Dialog existingDialog = null;
            // An Activity that already has a dialog gets nothing new, so repeated calls neither
            // stack dialogs nor send duplicate show reports.
            if (dialogs.containsKey(activity)) {
                existingDialog = dialogs.get(activity);
            }

            if (existingDialog == null) {
                // Falls back to an empty icon URL when the ad has no icon image.
                String iconUrl = "";
                AppInfo appItem = adInfo.appInfo;
                ImageInfo iconInfo = appItem.appIconImage;

                if (iconInfo != null && iconInfo.imageUrl != null) {
                    iconUrl = iconInfo.imageUrl;
                }

                String appName = appItem.appName;
                ReminderDialog.ViewData.Builder builder = new ReminderDialog.ViewData.Builder(0);
                builder.iconUrl = iconUrl;
                builder.appName = appName;
                ReminderDialog.ViewData viewInfo = new ReminderDialog.ViewData(builder);
                ReminderDialog.Listener listener = new ReminderDialog.Listener() {
                    @Override
                    public void onOpenClicked() {
                        // Action code 2 is reported after launching the app.
                        PackageUtils.launchApp(activity, adInfo.appInfo.packageName);
                        reminderParams.put("__REMINDER_ACTIVATION_ACTION__", "2");
                        Tracker.getInstance().trackAllWithExtras(
                            adInfo.reminderActivationMonitorUrls,
                            null, null, reminderParams
                        );
                    }

                    @Override
                    public void onDismissed() {
                        // Dismissing empties the map, so a later call on the same Activity can
                        // show the dialog again.
                        clear();
                        reminderParams.put("__REMINDER_ACTIVATION_ACTION__", "3");
                        Tracker.getInstance().trackAllWithExtras(
                            adInfo.reminderActivationMonitorUrls,
                            null, null, reminderParams
                        );
                    }
                };
                Dialog dialog = new ReminderDialog(activity, viewInfo, listener);
                // Dropping the entries for other Activities keeps the map to the newest dialog
                // only.
                clear();
                dialogs.put(activity, dialog);
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            synchronized (AppInstallReminder.this) {
                                dialogs.remove(activity);
                            }
                            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });

                if (transparent) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A color of 0 is fully transparent, and dimAmount 0 stops the screen
                        // behind from darkening.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.dimAmount = 0.0F;
                        window.setAttributes(params);
                    }
                }

                // Action code 1 is reported just before the dialog appears.
                reminderParams.put("__REMINDER_ACTIVATION_ACTION__", "1");
                Tracker.getInstance().trackAllWithExtras(
                    adInfo.reminderActivationMonitorUrls,
                    null, null, reminderParams
                );

                dialog.show();
            }

        } while (false);
    }

    public static AppInstallReminder getInstance() {
        return InstanceHolder.instance;
    }
}
