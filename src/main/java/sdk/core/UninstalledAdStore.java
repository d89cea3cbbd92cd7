/*
 * Stores a single UninstalledAdInfo record under one key as a Base64 string of its Parcel bytes,
 * so each save replaces the previous record. load decodes the record and returns it only while the
 * package inside the record's downloaded APK is still not installed. Any decode or lookup failure
 * gives null.
 */
package sdk.core;

import android.util.Base64;

import app.ads.DownloadTask;
import app.parcel.ParcelUtils;
import app.sdk.GameContext;
import app.storage.ConcurrentStringCache;
import app.storage.KeyValueStore;
import app.utils.ApkUtils;
import app.utils.PackageUtils;

import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.File;

/**
 * 缓存尚未安装的广告应用信息
 */
public class UninstalledAdStore {
    /**
     * Built when the class loads, so GameContext.context must be set before any method here is
     * first used.
     */
    public final static KeyValueStore store = new ConcurrentStringCache(GameContext.context);
    public final static String KEY = "uninstalled_ad_info";


    public static void clear() {
        store.remove(KEY);
    }

    public static void save(UninstalledAdInfo info) {
        // Parcel bytes are not a stable storage format, so a record saved before
        // UninstalledAdInfo's fields change may fail to unmarshall later, and load then returns
        // null.
        store.put(KEY, Base64.encodeToString(ParcelUtils.marshall(info), Base64.DEFAULT));
    }

    public static String loadRaw() {
        return store.get(KEY);
    }

    public static UninstalledAdInfo load() {
        String base64 = loadRaw();
        if (base64 != null && base64.length() > 0) {
            try {
                // Corrupt Base64 or Parcel bytes throw here and are swallowed by the catch below.
                UninstalledAdInfo info = ParcelUtils.unmarshall(Base64.decode(base64, Base64.DEFAULT), UninstalledAdInfo.CREATOR);
                File apkFile = DownloadTask.getApkFile(GameContext.context, info.adInfo);
                // APK 对应的应用尚未安装时才返回记录
                if (!PackageUtils.isInstalled(GameContext.context, ApkUtils.getPackageName(GameContext.context, apkFile))) {
                    return info;
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }
}
