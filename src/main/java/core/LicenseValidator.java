/*
 * Derives a per-device binding code and tiered unlock codes from MD5 hashes, and keeps entered
 * codes in shared preferences. The device code is the first 16 hex digits of a hash of the Android
 * ID plus a salt. The unlock code for a tier hashes that device code, the salt and the tier code,
 * then takes the middle 16 digits. Validation recomputes the expected code for the current device
 * and compares both sides after normalization, so a saved code counts as unlocked only while it
 * matches this device. Callers gate a locked feature with requireUnlock, which opens
 * showUnlockDialog; the dialog saves a code through saveLicenseFor once it validates.
 */
package core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import util.EditTextUtils;
import popup.BaseAlert;
import lanvovan.footballerlifelite.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LicenseValidator {
    public static final String PREFS_NAME = "license_data";
    public static final String UNLOCKED_KEY_PREFIX = "is_unlocked";
    public static final String CODE_KEY_PREFIX = "license_code";
    /**
     * Mixed into both the device hash and the unlock hash, so changing it changes every device
     * code and invalidates every issued and saved unlock code.
     */
    public static final String LICENSE_SALT = "YOUR_LICENSE_SALT";

    /**
     * Each tier's code is part of both the preference keys and the hash input, so renaming one
     * orphans its saved entries and changes the codes it accepts.
     */
    public enum LicenseTier {
        FULL_VERSION("FULL_VERSION", "完整版"),
        PREMIUM_DATABASE("PREMIUM_DATABASE", "高级数据库"),
        NO_ADS("NO_ADS", "去广告"),
        CUSTOM_THEME("CUSTOM_THEME", "自定义主题");

        public final String code;
        public final String displayName;

        LicenseTier(String code, String displayName) {
            this.code = code;
            this.displayName = displayName;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns a fresh array in declaration order on each call, so a caller can modify it
         * without affecting other callers.
         */
        public static LicenseTier[] allTiers() {
            return new LicenseTier[]{FULL_VERSION, PREMIUM_DATABASE, NO_ADS, CUSTOM_THEME};
        }
    }

    /**
     * 检查输入的解锁码是否有效（使用当前设备绑定码 + 完整版等级）。
     */
    public static boolean isCodeValid(Context context, String inputCode) {
        return isCodeValidForTier(context, inputCode, LicenseTier.FULL_VERSION);
    }

    /**
     * 检查输入的解锁码是否有效（使用当前设备绑定码 + 指定等级）。
     */
    public static boolean isCodeValidForTier(Context context, String inputCode, LicenseTier tier) {
        // Null, empty or whitespace-only input is rejected before any hashing; a null tier is
        // treated as FULL_VERSION, as in every tier-taking method here.
        if (inputCode == null || inputCode.trim().isEmpty()) {
            return false;
        }
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        String expectedCode = computeBindingCode(getDeviceBindingCode(context), effectiveTier);
        // Both sides are normalized, so "abcd efgh-ijkl-mnop" matches "ABCD-EFGH-IJKL-MNOP".
        return normalizeCode(inputCode).equals(normalizeCode(expectedCode));
    }

    public static String computeDefaultBindingCode(String deviceBindingCode) {
        return computeBindingCode(deviceBindingCode, LicenseTier.FULL_VERSION);
    }

    public static String computeBindingCode(String deviceBindingCode, LicenseTier tier) {
        // A null or empty device code yields a fixed marker string instead of a hash.
        if (deviceBindingCode == null || deviceBindingCode.isEmpty()) {
            return "INVALID-BINDING-CODE";
        }
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        // Dashes are stripped first, so the dashed display form and the raw 16 digits produce the
        // same unlock code.
        String source = deviceBindingCode.replace("-", "") + LICENSE_SALT + "_" + effectiveTier.code;
        String md5 = md5Hex(source);
        // Takes hex digits 8 to 23 of the 32-digit digest, the middle 16, then uppercases them and
        // groups them in fours.
        return formatWithDashes(md5.substring(8, 24).toUpperCase());
    }

    public static String getDeviceBindingCode(Context context) {
        String androidId = getAndroidId(context);
        // When the Android ID is missing, the fixed marker is returned unhashed;
        // computeBindingCode still hashes it because it is not empty.
        if (androidId == null || androidId.isEmpty()) {
            return "UNKNOWN-DEVICE";
        }
        // Keeps the first 16 hex digits of the digest, uppercased and grouped in fours.
        String md5 = md5Hex(androidId + LICENSE_SALT);
        return formatWithDashes(md5.substring(0, 16).toUpperCase());
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Exception e) {
            Log.e("LicenseValidator", "获取 Android ID 失败：" + e.getMessage());
            return "";
        }
    }

    public static String formatWithDashes(String code) {
        // Null or shorter input is returned unchanged; longer input is cut to its first 16
        // characters.
        if (code == null || code.length() < 16) return code;
        StringBuilder sb = new StringBuilder();
        // A dash goes before positions 4, 8 and 12, so "0123456789ABCDEF" becomes
        // "0123-4567-89AB-CDEF".
        for (int i = 0; i < 16; i++) {
            if (i > 0 && i % 4 == 0) sb.append("-");
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }

    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(0xFF & b);
                // Pads bytes below 0x10 with a leading zero, so each of the 16 digest bytes gives
                // exactly two digits; the fixed substring offsets in the callers rely on this
                // 32-digit length.
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("LicenseValidator", "MD5 算法错误：" + e.getMessage());
            return "";
        }
    }

    public static String normalizeCode(String code) {
        if (code == null) return "";
        // Removes dashes and spaces and uppercases the rest, so validation ignores grouping and
        // letter case; null becomes an empty string.
        return code.replace("-", "").replace(" ", "").toUpperCase();
    }

    public static String getSavedLicenseCode(Context context) {
        return getSavedLicenseCodeFor(context, LicenseTier.FULL_VERSION);
    }

    public static String getSavedLicenseCodeFor(Context context, LicenseTier tier) {
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(CODE_KEY_PREFIX + "_" + effectiveTier.code, null);
    }

    public static void saveLicense(Context context, String code) {
        saveLicenseFor(context, code, LicenseTier.FULL_VERSION);
    }

    public static void saveLicenseFor(Context context, String code, LicenseTier tier) {
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Keys are the prefix, an underscore and the tier code, for example
        // "license_code_FULL_VERSION". The code is stored as typed and is normalized only when it
        // is checked.
        editor.putBoolean(UNLOCKED_KEY_PREFIX + "_" + effectiveTier.code, true);
        editor.putString(CODE_KEY_PREFIX + "_" + effectiveTier.code, code);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an immediate isUnlocked call sees the new code.
        editor.apply();
        Log.d("LicenseValidator", "设备已解锁（" + effectiveTier.displayName + "）");
    }

    public static boolean isFullVersionUnlocked(Context context) {
        return isUnlocked(context, LicenseTier.FULL_VERSION);
    }

    public static boolean isUnlocked(Context context, LicenseTier tier) {
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        // A full-version unlock also covers PREMIUM_DATABASE. The recursion stops after one level
        // because FULL_VERSION never takes this branch.
        if (effectiveTier == LicenseTier.PREMIUM_DATABASE
                && isUnlocked(context, LicenseTier.FULL_VERSION)) {
            return true;
        }
        SharedPreferences prefs =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedCode = prefs.getString(CODE_KEY_PREFIX + "_" + effectiveTier.code, null);
        if (savedCode == null || savedCode.isEmpty()) {
            return false;
        }
        // Unlock state comes from revalidating the stored code against the current device, so a
        // code saved on another device reads as locked.
        return isCodeValidForTier(context, savedCode, effectiveTier);
    }

    public static void resetLicense(Context context, LicenseTier tier) {
        LicenseTier effectiveTier = tier != null ? tier : LicenseTier.FULL_VERSION;
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Removes only this tier's two keys; other tiers keep their codes.
        editor.remove(UNLOCKED_KEY_PREFIX + "_" + effectiveTier.code);
        editor.remove(CODE_KEY_PREFIX + "_" + effectiveTier.code);
        editor.apply();
        Log.d("LicenseValidator", effectiveTier.displayName + "许可证已重置");
    }

    public static void resetAllLicenses(Context context) {
        // Clears the whole preference file, including every tier's flag and code.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        Log.d("LicenseValidator", "所有许可证已重置");
    }

    /**
     * Returns true when the caller may proceed: at once when isValid is false, or when the full
     * version is unlocked. Otherwise it opens the unlock dialog and returns false.
     */
    public static boolean requireUnlock(Activity activity, boolean isValid) {
        if (!isValid) {
            return true;
        }
        if (isUnlocked(activity.getApplicationContext(), LicenseTier.FULL_VERSION)) {
            Log.d("LicenseValidator", "验证通过：已解锁状态");
            return true;
        }
        Log.w("LicenseValidator", "验证失败：未解锁状态，显示解锁对话框");
        showUnlockDialog(activity);
        return false;
    }

    public static void showUnlockDialog(final Activity activity) {
        BaseAlert dialog = new BaseAlert(activity, false);
        dialog.setTitle("功能解锁");

        // 填充内容布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_unlock_dialog, null);
        dialog.addContentView(contentView);
        // The same string is shown and copied, so the user sends exactly the code that validation
        // will later hash.
        String deviceBindingCode = getDeviceBindingCode(activity);
        TextView tvDeviceCode = contentView.findViewById(R.id.tv_device_code);
        tvDeviceCode.setText(deviceBindingCode);
        tvDeviceCode.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("binding_code", deviceBindingCode);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "绑定码已复制", Toast.LENGTH_SHORT).show();
        });

        MaterialButton btnBuy = contentView.findViewById(R.id.btn_buy);
        // If starting the browser activity fails, the error is caught and shown in a toast instead
        // of propagating.
        btnBuy.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://donate.example/a/author"));
                activity.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(activity, "无法打开浏览器", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.setPositiveListener(v -> {
            String code = EditTextUtils.getTrimmedText(contentView.findViewById(R.id.code));
            // Empty input shows a prompt and returns without dismissing, so the dialog stays open
            // for another try; an invalid code likewise leaves it open.
            if (code.isEmpty()) {
                Toast.makeText(activity, "请输入解锁码", Toast.LENGTH_SHORT).show();
                return;
            }
            LicenseTier tier = LicenseTier.FULL_VERSION;
            // This dialog can unlock only the full-version tier. The code is saved before the
            // dialog is dismissed.
            if (isCodeValidForTier(activity, code, tier)) {
                saveLicenseFor(activity, code, tier);
                Toast.makeText(activity, "解锁成功！", Toast.LENGTH_SHORT).show();
                dialog.getDialog().dismiss();
            } else {
                Toast.makeText(activity, "解锁码无效", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setNegativeListener(v -> dialog.getDialog().dismiss());
        dialog.setButtonVisibility(View.VISIBLE);
        dialog.show();
    }
}
