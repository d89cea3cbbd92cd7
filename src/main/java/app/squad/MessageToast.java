/*
 * Shows a title-and-content popup built from the message_toast layout near the bottom of the
 * screen and removes it after 5000 ms. For an Activity, showToast tries a PopupWindow, then adding
 * the view to the decor view, then adding it to android.R.id.content. Without an Activity, or once
 * all three fail, it uses a WindowManager overlay. activeCount counts toasts on screen: each path
 * increments it to stack the new toast above the others, and that path's scheduled removal method
 * decrements it. show, showDelayed and the achievement shortcuts all end in showIfAlive, which
 * skips finishing or destroyed activities.
 */
package app.squad;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Achievement;

public class MessageToast {
    /**
     * Shared by every path; its value right after an increment is the toast's slot, used only to
     * compute the vertical offset.
     */
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Pixels between stacked toasts: slot n sits at 100 + (n - 1) * 150, so the third toast is at
     * 400.
     */
    public static final int MAX_STEP = 150;

    /**
     * Overlay window type; adding such a window needs the overlay permission, and a failed addView
     * in showToast is caught.
     */
    public static int getWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    /**
     * Must run on a thread with a Looper, because every path schedules its removal with new
     * Handler().
     */
    public static void showToast(Context context, String title, String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.message_toast, null);
        TextView titleView = toastView.findViewById(R.id.title);
        TextView contentView = toastView.findViewById(R.id.content);
        if (titleView != null) titleView.setText(title);
        if (contentView != null) contentView.setText(content);

        // 如果context是Activity，优先使用Activity进行显示
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                // 方法1：使用PopupWindow
                PopupWindow popup = new PopupWindow(toastView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
                popup.setOutsideTouchable(false);
                popup.setFocusable(false);
                // Incremented before showing so the slot is reserved; undone below if
                // showAtLocation throws, and the exception then falls through to the next method.
                int step = activeCount.incrementAndGet();
                int yOffset = (step - 1) * MAX_STEP;
                int y = 100 + yOffset;
                try {
                    // With Gravity.BOTTOM, y is measured up from the bottom edge of the decor
                    // view.
                    popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, y);
                } catch (RuntimeException ex) {
                    activeCount.decrementAndGet();
                    throw ex;
                }
                new Handler().postDelayed(() -> dismissPopup(popup, context), 5000);
                return;
            } catch (Exception e) {
                try {
                    // 方法2：使用ViewGroup的addView方法
                    ViewGroup contentView2 = (ViewGroup) activity.getWindow().getDecorView();
                    contentView2.addView(toastView);
                    // FrameLayout params with bottom gravity; bottomMargin plays the role of the
                    // popup path's y offset.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    int step = activeCount.incrementAndGet();
                    int yOffset = (step - 1) * MAX_STEP;
                    int bottomMargin = 100 + yOffset;
                    params.bottomMargin = bottomMargin;
                    toastView.setLayoutParams(params);
                    new Handler().postDelayed(() -> removeInlineView(toastView), 5000);
                    return;
                } catch (Exception e2) {
                    try {
                        // 方法3：使用content view
                        ViewGroup contentView3 = activity.findViewById(android.R.id.content);
                        contentView3.addView(toastView);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        int step = activeCount.incrementAndGet();
                        int yOffset = (step - 1) * MAX_STEP;
                        int bottomMargin = 100 + yOffset;
                        params.bottomMargin = bottomMargin;
                        toastView.setLayoutParams(params);
                        new Handler().postDelayed(() -> removeContentView(toastView), 5000);
                        return;
                    } catch (Exception e3) {
                        // 如果所有Activity方式都失败，继续使用WindowManager
                    }
                }
            }
        }

        // 如果不是Activity或Activity方式都失败，使用WindowManager
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the overlay never takes input and touches pass
        // through to whatever is below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        int step = activeCount.incrementAndGet();
        // Anchored to the bottom and stretched across the width; y is the distance from the bottom
        // edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        layoutParams.y = 100 + (step - 1) * MAX_STEP;

        try {
            windowManager.addView(toastView, layoutParams);
            new Handler().postDelayed(() -> removeWindowView(context, windowManager, toastView), 5000);
        } catch (Exception e) {
            // Gives back the slot when the window cannot be added; the toast is then not shown.
            activeCount.decrementAndGet();
        }
    }

    public static void dismissPopup(PopupWindow popup, Context context) {
        try {
            // The popup is dismissed only while the activity is alive; the counter is decremented
            // either way, including when an exception is thrown.
            if (popup.isShowing() && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    popup.dismiss();
                }
            }
            activeCount.decrementAndGet();
        } catch (Exception e) {
            // 忽略异常
            activeCount.decrementAndGet();
        }
    }

    public static void removeInlineView(View view) {
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Decremented only when the removal above does not throw.
            activeCount.decrementAndGet();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public static void removeContentView(View view) {
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Same steps as removeInlineView, for views added to the content frame.
            activeCount.decrementAndGet();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public static void removeWindowView(Context context, WindowManager windowManager, View view) {
        try {
            // 检查Activity是否存活
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // For an activity that is finishing or destroyed, removeView is skipped but the
                // slot is still released.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    windowManager.removeView(view);
                }
            } else {
                windowManager.removeView(view);
            }
            activeCount.decrementAndGet();
        } catch (Exception e) {
            // 忽略异常（比如View已经被移除）
            activeCount.decrementAndGet();
        }
    }

    public static void show(Context context, String title, String content) {
        showDelayed(context, title, content, 0);
    }

    /**
     * The alive check runs now and runs again in showIfAlive when the delay ends, since the
     * activity may finish in between; a delay of 0 still posts to the Handler, so the toast
     * appears on a later pass of the loop.
     */
    public static void showDelayed(Context context, String title, String content, long delayMillis) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // 使用Handler延迟显示
        new Handler().postDelayed(() -> {
            showIfAlive(context, title, content);
        }, delayMillis);
    }

    public static void showIfAlive(Context context, String title, String content) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        showToast(context, title, content);
    }

    // 成就提示的快捷方法
    public static void showAchievement(Context context, Achievement achievement) {
        // Uses the achievement name as the title and its description as the content, with no
        // delay.
        showDelayed(context, achievement.getName(), achievement.getDescription(), 0);
    }

    public static void showAchievementDelayed(Context context, Achievement achievement, long delayMillis) {
        showDelayed(context, achievement.getName(), achievement.getDescription(), delayMillis);
    }
}
