/*
 * Keeps a process-wide list of installed non-system package names and a flag that says whether
 * apps other than the host are visible. queryInstalledPackages scans package data through
 * DeviceUtils, drops system apps, and replaces the list only when something besides the host
 * package was found. After the first such success it serves the list from cache for five minutes.
 * checkQueryAllPackagesPermission sets the visibility flag from the QUERY_ALL_PACKAGES grant or
 * the OS level, and queryInstalledPackagesAsync runs that check before any scan.
 * addInstalledPackage and removeInstalledPackage edit the same list by hand.
 */
package sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.sdk.GameContext;
import app.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 已安装应用管理器
 * 查询设备上已安装的非系统应用，并按短/长两种时长缓存查询结果。
 */
public class InstalledAppsManager {
    /**
     * One shared list returned whenever there is no result; every caller gets this same instance,
     * so nobody may add to it.
     */
    public static final List<String> EMPTY_PACKAGES = new ArrayList<>();
    public static final String QUERY_ALL_PACKAGES_PERMISSION = "android.permission.QUERY_ALL_PACKAGES";
    /**
     * A call made while a scan is running gets EMPTY_PACKAGES instead of waiting.
     */
    public final AtomicBoolean querying = new AtomicBoolean(false);
    /**
     * Copy-on-write, so readers iterate a stable snapshot while entries are added or removed; a
     * rescan swaps in a whole new list.
     */
    public volatile CopyOnWriteArrayList<String> installedPackages = new CopyOnWriteArrayList<>();
    /**
     * Set true by a permission grant, by Android 10 or lower, or by a scan that found another
     * package. Set false by a scan that found nothing or only the host.
     */
    public final AtomicBoolean hasOtherPackages = new AtomicBoolean(false);
    public final AtomicBoolean permissionCheckRequested = new AtomicBoolean(false);

    public static final long SHORT_CACHE_MS = 5000L;  //短缓存 5 秒
    public static final long LONG_CACHE_MS = 5 * 60 * 1000L;  //长缓存 5分钟
    // 是否启用长缓存
    public final AtomicBoolean longTtlEnabled = new AtomicBoolean(false);
    /**
     * Updated after every completed scan, including scans that leave the list unchanged.
     */
    public volatile long lastQueryTime = -1L; //上次查询时间，-1 表示未查询过


    public static List getEmptyPackageList() {
        return EMPTY_PACKAGES;
    }

    /**
     * 单例模式
     */
    public static class SingletonHolder {
        public static InstalledAppsManager instance = new InstalledAppsManager();
    }
    
    public InstalledAppsManager() {
    }
    
    public static InstalledAppsManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 添加已安装的包名
     * @param packageName 包名
     */
    public void addInstalledPackage(String packageName) {
        // Recreates the list if it is null; null names, empty names and duplicates are ignored.
        if (installedPackages == null) {
            installedPackages = new CopyOnWriteArrayList<>();
        }
        if (packageName != null && packageName.length() > 0 && !installedPackages.contains(packageName)) {
            installedPackages.add(packageName);
        }
    }

    /**
     * 记录是否请求了权限检查，并检查 QUERY_ALL_PACKAGES 权限；
     * Android 10 及以下视为可查询其他应用。
     * @param requestPermissionCheck 是否请求权限检查
     */
    public final void checkQueryAllPackagesPermission(boolean requestPermissionCheck) {
        // Recorded before any check, so it keeps the caller's choice even when the context is
        // missing or the check throws.
        permissionCheckRequested.set(requestPermissionCheck);

        try {
            Context context = GameContext.context;
            if (context != null){
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                // Both branches only ever set true, so a missing grant leaves an earlier true in
                // place.
                if (pm.checkPermission(QUERY_ALL_PACKAGES_PERMISSION, packageName) == PackageManager.PERMISSION_GRANTED) {
                    hasOtherPackages.set(true);
                }
                // Package visibility filtering starts with Android 11, so on Q and below other
                // apps count as visible whatever the grant.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    hasOtherPackages.set(true);
                }
            }
        } catch (Exception e) {
        }
    }

    public Observable<List<String>> queryInstalledPackagesAsync(final boolean  requestPermissionCheck) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                checkQueryAllPackagesPermission(requestPermissionCheck);
                // Without requestPermissionCheck no scan runs and subscribers get the shared empty
                // list, although the permission check above still ran.
                emitter.onNext(requestPermissionCheck ? queryInstalledPackages(): EMPTY_PACKAGES);
                emitter.onComplete();
            }
        });
    }

    /**
     * @return 已安装的包名列表。
     */
    public List<String> getInstalledPackages() {
        // Returns the live list, not a copy.
        return installedPackages != null ? installedPackages : EMPTY_PACKAGES;
    }

    /**
     * 移除已安装的包名
     * @param packageName 包名
     */
    public void removeInstalledPackage(String packageName) {
        if (installedPackages != null  && packageName != null && packageName.length() > 0) {
            installedPackages.remove(packageName);
        }
    }
    
    /**
     * @return 已安装的包名数组
     */
    public String[] getInstalledPackageArray() {
        // A null or empty list gives a new zero-length array, never null.
        if (installedPackages != null && installedPackages.size() != 0) {
            String[] packages = new String[installedPackages.size()];
            installedPackages.toArray(packages);
            return packages;
        }
        return new String[0];
    }


    /**
     * @return 是否可查询到除自身外的其他应用。
     */
    public boolean hasOtherPackages() {
        return hasOtherPackages.get();
    }


    /**
     * @return 已安装包名列表是否非空。
     */
    public boolean hasInstalledPackages() {
        return installedPackages != null  && installedPackages.size() > 0;
    }

    public boolean isPermissionCheckRequested() {
        return permissionCheckRequested.get();
    }

    /**
     * 查询设备上已安装的非系统应用包名。
     * <p>
     * 查询进行中时返回空列表；启用长缓存且未过期时直接返回缓存结果。
     * </p>
     */
    public List<String> queryInstalledPackages() {
        // While another scan is in progress, this returns the shared empty list at once.
        if (querying.get()) return EMPTY_PACKAGES;
        querying.set(true);
        try {

        // Example: with long TTL on and the last scan finished at t, a call at t+299999 ms returns
        // the cache and a call at t+300000 ms rescans. Before long TTL is enabled, every call
        // rescans because the cache test requires it.
        long now = System.currentTimeMillis();
        // 决定本次使用的 TTL（短或长）
        long ttl = longTtlEnabled.get() ? LONG_CACHE_MS : SHORT_CACHE_MS;
        // 长 TTL 命中快速返回
        if (longTtlEnabled.get() && lastQueryTime != -1 && (now - lastQueryTime) < ttl) {
            querying.set(false);
            return installedPackages;
        }
        //耗时操作
        List<PackageInfo> packages = DeviceUtils.getInstalledPackages(GameContext.context);
        HashSet<String> collectedPackageSet = new HashSet<>();
        for (PackageInfo packageInfo : packages) {
            // Only apps without FLAG_SYSTEM are kept, and the set removes duplicate names.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                collectedPackageSet.add(packageInfo.packageName);
            }
        }
        if (collectedPackageSet.size() > 0) {
            // 只查到一个包时，判断是否仅为自身
            if (collectedPackageSet.size() == 1) {
                // A single package equal to the host's own name means nothing else is visible. If
                // the context gives a null package name, the flag is left as it was.
                Iterator<String> iterator = collectedPackageSet.iterator();
                String packageName = GameContext.context.getPackageName();
                if (packageName != null) {
                    if (packageName.equals(iterator.next())) {
                        //当只有自己，称之为无其他应用安装。
                        hasOtherPackages.set(false);
                    } else {
                        hasOtherPackages.set(true);
                    }
                }
            } else {
                hasOtherPackages.set(true);
            }
            // The list and the long TTL change only when another app was seen, so a scan that
            // finds only the host, or nothing, keeps returning the previous list.
            if (hasOtherPackages.get()) {
                installedPackages = new CopyOnWriteArrayList<>(collectedPackageSet);
                longTtlEnabled.set(true); //成功获取延长 TTL
            }
        }else {
            // An empty scan clears the flag but keeps the old list.
            hasOtherPackages.set(false);
        }
        // 记录本次查询时间
        lastQueryTime = System.currentTimeMillis();
        return installedPackages;
        } finally {
            // Releases the guard even when DeviceUtils or the context throws, so one failure does
            // not block later scans.
            querying.set(false);
        }
    }
}
