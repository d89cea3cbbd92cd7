/*
 * Signs the player in to TapTap, starts the age-compliance check for that account and reports an
 * activation event tagged with the account's union id. It can also compare the player database
 * against its bundled asset. setupLogin drives this: it binds GameSDKManager to this activity,
 * then either reuses the current account or opens a login flow whose success callback starts
 * compliance and sends the event asynchronously. tapAccount holds the signed-in account and must
 * be set before sendActivationEvent runs, because that method reads its union id.
 */
package lanvovan.footballerlifelite.Activity;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import lanvovan.footballerlifelite.Assist.GameSDKManager;

import org.json.JSONObject;

import lanvovan.footballerlifelite.Database.DBManager;

public class BlankActivity extends Activity {

    /**
     * Set either from the already signed-in account or in the login success callback; stays null
     * while login is pending, cancelled or failed.
     */
    public TapTapAccount tapAccount;
    /**
     * Starts true and is set true again when the compliance callback reports code 500.
     */
    public boolean entranceTrigger = true;

    public final boolean hasPlayerDatabase() {
        // DBManager compares the on-device player.db with the copy shipped as an asset.
        return DBManager.isDatabaseSameAsAsset(this, "player.db");
    }

    public final void setupLogin(){

        GameSDKManager complianceManager = GameSDKManager.getInstance();
        complianceManager.setCurrentActivity(BlankActivity.this);
        complianceManager.initSDK();
        final String[] scopes = {"public_profile"};

        // A non-null result means an earlier session is still signed in, so the login screen is
        // skipped.
        tapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapAccount != null) {
            Log.d("TapTapLogin", "已登录");
            complianceManager.startCheckCompliance(tapAccount.getUnionId());
            sendActivationEvent();
        } else {
            // Asynchronous: onSuccess runs later, so code after this block runs before tapAccount
            // is assigned on this path.
            TapTapLogin.loginWithScopes(BlankActivity.this, scopes, new TapTapCallback<TapTapAccount>() {

                @Override
                public void onSuccess(TapTapAccount data) {
                    Log.d("TapTapLogin", "登录成功");
                    tapAccount = data;
                    String unionId = data.getUnionId();
                    TapTapCompliance.startup(BlankActivity.this, unionId);
                    sendActivationEvent();
                }

                @Override
                public void onCancel() {
                    Log.d("TapTapLogin", "登录取消");
                }

                @Override
                public void onFail(@NonNull TapTapException exception) {
                    Log.d("TapTapLogin", "登录失败");
                }
            });
        }
        // Registered on both paths, after the login branch, and compliance results arrive later
        // through this callback.
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int i, @Nullable Map<String, ?> map) {
                // compliance result codes, named as in the log messages
                switch (i) {
                    case 1000:
                        Log.d("TapTapLogin", "EXITED");
                        break;
                    case 500:
                        entranceTrigger = true;
                        Log.d("TapTapLogin", "LOGIN_SUCCESS");
                        break;
                    case 1001:
                        // On a switch-account result, exit() ends the current compliance session.
                        TapTapCompliance.exit();
                        Log.d("TapTapLogin", "SWITCH_ACCOUNT");
                        break;
                    case 1200:
                        Log.d("TapTapLogin", "INVALID_CLIENT_OR_NETWORK_ERROR");
                        break;
                    case 1050:
                        Log.d("TapTapLogin", "DURATION_LIMIT");
                        break;
                    case 1030:
                        Log.d("TapTapLogin", "PERIOD_RESTRICT");
                        break;
                }
            }
        });
    }

    public void sendActivationEvent() {
        JSONObject properties = new JSONObject();
        // put can throw JSONException, and catching it means the event is still sent with whatever
        // properties were added.
        try {
            properties.put("activation_time", System.currentTimeMillis());
            properties.put("width", getResources().getDisplayMetrics().widthPixels);
            properties.put("height", getResources().getDisplayMetrics().heightPixels);
            properties.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
            properties.put("os_version", Build.VERSION.RELEASE);
            properties.put("app_version", "4.5.4");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads tapAccount, so this may only run after it is assigned, as both calls in setupLogin
        // ensure.
        TapTapEvent.setUserId(tapAccount.getUnionId(), properties);//设置用户id
        Log.d("TapLog", "BlankActivity | setUserId");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
