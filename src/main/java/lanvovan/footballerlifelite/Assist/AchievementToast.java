/*
 * Shows an achievement popup inflated from fragment_toast_achievement over the current screen and
 * removes it after five seconds. Every public overload funnels into the String-based
 * showWithDelay, which posts to a Handler and then calls displayToast. displayToast tries a
 * PopupWindow first, then adds the view to the decor view, then to the content view, and finally
 * uses a WindowManager overlay, which is also the only path for a non-Activity context. A static
 * counter shared by all paths tracks how many popups are up and stacks each new one higher.
 */
package lanvovan.footballerlifelite.Assist;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.concurrent.atomic.AtomicInteger;

import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Achievement;

/**
 * 成就Toast显示工具类
 * 用于显示成就达成信息
 */
public class AchievementToast {

    /**
     * Vertical step in pixels between stacked popups. Each popup sits this far above the previous
     * one, on top of a fixed 100-pixel base offset.
     */
    private static final int TOAST_HEIGHT = 150; // 每个Toast的高度

    /**
     * Count of popups currently treated as on screen, shared by every display path. It is
     * incremented when a popup is placed and decremented by that popup's five-second removal task.
     */
    private static final AtomicInteger toastCount = new AtomicInteger(0);
    
    /**
     * 显示成就Toast（立即显示）
     * @param context 应用上下文
     * @param title 成就标题
     * @param description 成就描述
     */
    public static void show(Context context, String title, String description) {
        showWithDelay(context, title, description, 0);
    }

    /**
     * 显示成就Toast（使用Achievement对象，立即显示）
     * @param context 应用上下文
     * @param achievement 成就对象
     */
    public static void show(Context context, Achievement achievement) {
        // The achievement must be non-null, since its name and description are read here.
        showWithDelay(context, achievement.getName(), achievement.getDescription(), 0);
    }
    
    /**
     * 显示成就Toast（带延迟功能）
     * @param context 应用上下文
     * @param title 成就标题
     * @param description 成就描述
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void showWithDelay(Context context, String title, String description, long delayMillis) {
        // 检查context是否为Activity并且是否处于有效状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // 如果Activity正在结束或已被销毁，直接返回
            }
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. Even with a delay of 0 the display is posted,
        // and it runs after the current message finishes.
        new Handler().postDelayed(() -> {
            // 再次检查context状态
            if (context instanceof Activity) {
                // Checked again because the Activity may have finished or been destroyed while the
                // delay was pending.
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return; // 如果Activity正在结束或已被销毁，直接返回
                }
            }

            displayToast(context, title, description);
        }, delayMillis);
    }
    
    /**
     * 显示成就Toast（使用Achievement对象，带延迟功能）
     * @param context 应用上下文
     * @param achievement 成就对象
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void showWithDelay(Context context, Achievement achievement, long delayMillis) {
        showWithDelay(context, achievement.getName(), achievement.getDescription(), delayMillis);
    }

    /**
     * Inflates the layout with no parent, so its root layout attributes are not applied; each
     * display path below supplies its own size and bottom placement.
     */
    private static void displayToast(Context context, String title, String description){
        // 加载布局
        View layout = LayoutInflater.from(context).inflate(R.layout.fragment_toast_achievement, null);

        // 如果context是Activity，尝试使用PopupWindow来显示
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                // 使用PopupWindow在Activity中显示
                PopupWindow popupWindow = new PopupWindow(layout,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(false);

                // 计算位置，避免重叠
                View anchorView = activity.getWindow().getDecorView();
                // The counter is raised before the popup is shown. With two popups already up,
                // count becomes 3 and yOffset is (3 - 1) * 150 + 100 = 400 pixels.
                int count = toastCount.incrementAndGet();
                int yOffset = (count - 1) * TOAST_HEIGHT + 100; // 100是初始偏移

                // With Gravity.BOTTOM the y offset is measured upward from the bottom of the decor
                // view.
                try {
                    popupWindow.showAtLocation(anchorView, android.view.Gravity.BOTTOM, 0, yOffset);
                } catch (RuntimeException showError) {
                    toastCount.decrementAndGet();
                    throw showError;
                }

                // 5秒后自动关闭
                new Handler().postDelayed(() -> {
                    try {
                        // Dismissal is skipped if the popup is already gone or the Activity is
                        // finishing or destroyed. The counter is still decremented, so later
                        // popups move back down.
                        if (popupWindow.isShowing() && context instanceof Activity) {
                            Activity act = (Activity) context;
                            if (!act.isFinishing() && !act.isDestroyed()) {
                                popupWindow.dismiss();
                            }
                        }
                        // 减少计数
                        toastCount.decrementAndGet();
                    } catch (Exception e) {
                        // 忽略异常
                        toastCount.decrementAndGet();
                    }
                }, 5000);
            } catch (Exception e) {
                // 如果PopupWindow失败，尝试直接添加到decor view
                try {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // This fallback is reached only when creating or showing the PopupWindow
                    // threw. The view is attached first, and its bottom-anchored parameters with
                    // the stacked margin are applied afterwards.
                    decorView.addView(layout);

                    // 设置布局参数
                    android.widget.FrameLayout.LayoutParams params =
                            new android.widget.FrameLayout.LayoutParams(
                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = android.view.Gravity.BOTTOM;

                    // 计算位置，避免重叠
                    int count = toastCount.incrementAndGet();
                    params.bottomMargin = (count - 1) * TOAST_HEIGHT + 100;
                    layout.setLayoutParams(params);

                    // 5秒后移除
                    new Handler().postDelayed(() -> {
                        try {
                            // Looks up the view's current parent at removal time and skips removal
                            // if the view is already detached.
                            ViewGroup parentView = (ViewGroup) layout.getParent();
                            if (parentView != null) {
                                parentView.removeView(layout);
                            }
                            // 减少计数
                            toastCount.decrementAndGet();
                        } catch (Exception ex) {
                            // 忽略异常
                        }
                    }, 5000);
                } catch (Exception ex) {
                    // 如果decor view也失败，尝试添加到content view
                    try {
                        // Last Activity-based attempt, using the android.R.id.content container.
                        // If this also throws, the view goes to a WindowManager overlay instead.
                        ViewGroup contentView = activity.findViewById(android.R.id.content);
                        contentView.addView(layout);

                        // 设置布局参数
                        android.widget.FrameLayout.LayoutParams params =
                                new android.widget.FrameLayout.LayoutParams(
                                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = android.view.Gravity.BOTTOM;

                        // 计算位置，避免重叠
                        int count = toastCount.incrementAndGet();
                        params.bottomMargin = (count - 1) * TOAST_HEIGHT + 100;
                        layout.setLayoutParams(params);

                        // 5秒后移除
                        new Handler().postDelayed(() -> {
                            try {
                                ViewGroup parentView = (ViewGroup) layout.getParent();
                                if (parentView != null) {
                                    parentView.removeView(layout);
                                }
                                // 减少计数
                                toastCount.decrementAndGet();
                            } catch (Exception exc) {
                                // 忽略异常
                            }
                        }, 5000);
                    } catch (Exception exc) {
                        // 如果所有Activity相关方法都失败，尝试使用WindowManager
                        showUsingWindowManager(context, layout);
                    }
                }
            }
        } else {
            // 如果不是Activity，尝试使用WindowManager显示
            showUsingWindowManager(context, layout);
        }
    }

    private static void showUsingWindowManager(Context context, View layout) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE keep the overlay from taking key input or
        // touches, so the screen beneath stays usable while it shows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getSystemWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // 计算位置，避免重叠
        int count = toastCount.incrementAndGet();
        // 设置初始位置在底部
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        // With bottom gravity, y is the distance up from the bottom edge, using the same stacking
        // formula as the Activity paths; e.g. count 1 gives 100 pixels.
        params.y = (count - 1) * TOAST_HEIGHT + 100;
        // If addView throws, the outer catch gives back the counter slot taken above, so later
        // popups are not pushed up by one that never appeared.
        try {
            windowManager.addView(layout, params);

            // 5秒后移除
            new Handler().postDelayed(() -> {
                try {
                    // For an Activity context the view is removed only while the Activity is still
                    // alive; for any other context it is always removed.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            windowManager.removeView(layout);
                        }
                    } else {
                        windowManager.removeView(layout);
                    }
                    // 减少计数
                    toastCount.decrementAndGet();
                } catch (Exception e) {
                    // 忽略异常
                    toastCount.decrementAndGet();
                }
            }, 5000);
        } catch (Exception e) {
            // 减少计数
            toastCount.decrementAndGet();
        }
    }

    private static int getSystemWindowType() {
        // Supplies the window type passed to the overlay's layout parameters.
        return 2038; // WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    }
}
