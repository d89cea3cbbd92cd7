/*
 * Wraps TapTap SDK startup and its age-rating and anti-addiction checks behind one lazily created
 * singleton. setCurrentActivity must be called first, because both initSDK and the compliance
 * start take that activity. initSDK registers a callback that routes every compliance result code
 * to onComplianceCallback. hasCheckedCompliance is cleared when a check starts and set only on
 * code 500, so other code can read it to learn whether the check passed. Several failure codes log
 * the user out, and the age-limit code shows a dialog whose confirm button ends the process.
 */
package lanvovan.footballerlifelite.Assist;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

import lanvovan.footballerlifelite.Alert.EventAlert;

public final class GameSDKManager {


    private final String clientId = "YOUR_CLIENT_ID";
    private final String clientToken = "YOUR_CLIENT_TOKEN";

    /**
     * volatile makes the fully built instance visible to other threads reading it in getInstance's
     * unlocked first check.
     */
    private static volatile GameSDKManager instance;

    private boolean hasInit = false;
    public boolean hasCheckedCompliance = false; // 是否已经检查分级结果
    private Activity currentActivity;

    // 构造器私有化
    private GameSDKManager() {
    }

    // 单例获取实例
    public static GameSDKManager getInstance() {
        if (instance == null) {
            synchronized (GameSDKManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new GameSDKManager();
                }
            }
        }
        return instance;
    }

    // 设置activity作为后续sdk的contextActivity
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void initSDK() {
        // With no activity set it returns without marking init, so a later call after
        // setCurrentActivity still initializes. Once hasInit is set, repeat calls do nothing.
        if (hasInit || currentActivity == null) return;
        Log.d("TapTapLogin", "initSDK");
        TapTapSdkOptions tapSdkOptions = new TapTapSdkOptions(clientId, clientToken, 0);
        tapSdkOptions.setEnableLog(false);
        TapTapComplianceOptions tapComplianceOptions = new TapTapComplianceOptions(true, true);
        TapTapSdk.init(currentActivity, tapSdkOptions, tapComplianceOptions);
        // 注册防沉迷相关回调
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, @Nullable Map<String, ?> extra) {
                GameSDKManager.this.onComplianceCallback(code, extra);
            }
        });
        hasInit = true;
    }

    // 分级防沉迷回调
    private void onComplianceCallback(int code, Map<String, ?> extra) {
        // Codes 1000, 1001 and 9002 log the user out and 1100 shows the blocking age dialog. Code
        // 1200 and unknown codes only log, and every code except 500 leaves hasCheckedCompliance
        // false.
        switch (code) {
            case 1200:
                // 数据请求失败：应用信息错误或网络连接异常
                Log.d("TapTapLogin", "1200 数据请求失败，应用信息错误或网络连接异常");
                break;
            case 500:
                // 正常进入
                hasCheckedCompliance = true;
                Log.d("TapTapLogin", "500 正常进入");
                break;
            case 1000:
                // 防沉迷认证凭证无效
                Log.d("TapTapLogin", "1000 防沉迷认证凭证无效");
                TapTapLogin.logout(); // 退出登录
                break;
            case 1001:
                // 时长限制
                Log.d("TapTapLogin", "1001 时长限制时");
                TapTapLogin.logout(); // 退出登录
                break;
            case 1100:
                // 当前用户因触发应用设置的年龄限制无法进入游戏
                Log.d("TapTapLogin", "1100 当前用户因触发应用设置的年龄限制无法进入游戏");
                showAgeRestrictionAlert();
                break;
            case 9002:
                // 实名认证过程中玩家关闭了实名窗口
                Log.d("TapTapLogin", "9002 实名认证过程中玩家关闭了实名窗口");
                TapTapLogin.logout(); // 退出登录
                break;
            default:
                // 其他可选回调
                Log.d("TapTapLogin", "其他可选回调");
        }
    }

    /**
     * 显示适龄限制弹窗并处理退出逻辑
     */
    private void showAgeRestrictionAlert() {
        if (currentActivity != null) {
            // Dialog work is posted to the UI thread, because Android views must be created there.
            currentActivity.runOnUiThread(() -> {
                EventAlert eventAlert = new EventAlert(currentActivity, false);
                eventAlert.setHeadline("适龄限制提示");

                // 创建适龄限制说明文本
                TextView messageView = new TextView(currentActivity);
                messageView.setText("根据相关规定，您的年龄不符合该游戏的使用要求，无法进入游戏。");
                messageView.setPadding(32, 32, 32, 32);

                eventAlert.setDetailView(messageView);

                // 只有确认按钮，用于处理退出逻辑
                eventAlert.setConfirmOnClickListener(v -> {
                    eventAlert.getAlertDialog().dismiss();
                    // 杀死APP
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                    // The process is killed after finish() so no other activity or background work
                    // keeps the game running.
                    android.os.Process.killProcess(android.os.Process.myPid());
                });

                eventAlert.createAlert();
            });
        }
    }


    // 开启分级防沉迷的检查流程
    public void startCheckCompliance(String userIdentifier) {
        // Cleared first so a result from an earlier check is not read as a pass while this one is
        // pending.
        hasCheckedCompliance = false;
        Log.d("TapTapLogin", "GameSDKManager | startCheckCompliance");
        TapTapCompliance.startup(currentActivity, userIdentifier); // 防沉迷检测
    }

}
