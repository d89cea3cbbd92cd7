/*
 * Classifies the device's current connection into a short string code and answers simpler
 * connectivity questions. getNetworkCode first checks permission and whether there is an active
 * network, then looks for WiFi, and otherwise hands off to getMobileNetworkCode, which reads a
 * network type from TelephonyManager or ConnectivityManager and maps it onto a code.
 * hasActiveNetwork and hasConnectedTransport are shared by getNetworkCode and isNetworkConnected.
 * The class keeps no state, so each call queries the system services afresh.
 */
package util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

public class NetworkUtils {
	public static String getNetworkCode(Context context) {
		try {
			// Any early exit, including the catch below, yields "0", so callers cannot tell a
			// missing permission from having no connection.
			if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
				return "0";
			} else {
				ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
				if (connectivityManager != null) {
					if (!hasActiveNetwork(connectivityManager)) {
						return "0";
					}

					// The WiFi check only runs when a ConnectivityManager exists; with a null
					// manager the code falls through to the mobile lookup.
					if (isWifiActive(connectivityManager)) {
						return "2";
					}
				}

				// The manager may be null here, and getMobileNetworkCode handles a null for either
				// service.
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
				return getMobileNetworkCode(context, telephonyManager, connectivityManager);
			}
		} catch (Exception e) {
			return "0";
		}
	}

	@SuppressLint({"MissingPermission"})
	public static String getMobileNetworkCode(Context context, TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
		int networkType = 0;
		if (telephonyManager != null) {
			// On API 30 and above getDataNetworkType is used only with READ_PHONE_STATE or carrier
			// privileges; otherwise the older getNetworkType is tried, and any exception leaves
			// the type at 0.
			if (Build.VERSION.SDK_INT >= 30 && (hasPermission(context, "android.permission.READ_PHONE_STATE") || telephonyManager.hasCarrierPrivileges())) {
				networkType = telephonyManager.getDataNetworkType();
			} else {
				try {
					networkType = telephonyManager.getNetworkType();
				} catch (Exception e) {
					networkType = 0;
				}
			}
		}

		// A type of 0 means nothing was learned. From API 30 the answer is "3" at once, and below
		// it the active NetworkInfo subtype is tried as a second source.
		if (networkType == 0) {
			if (Build.VERSION.SDK_INT >= 30) {
				return "3";
			}

			if (connectivityManager != null) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null) {
					networkType = activeNetworkInfo.getSubtype();
				}
			}
		}

		// Groups of type values share one code. For example a type of 13 returns "6", a type of 20
		// returns "7", and 2 returns "4".
		switch(networkType) {
			case 0:
				return "3";
			case 1:
			case 2:
			case 4:
			case 7:
			case 11:
			case 16:
				return "4";
			case 3:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 12:
			case 14:
			case 15:
			case 17:
				return "5";
			case 13:
			case 18:
			case 19:
				return "6";
			case 20:
				return "7";
		}

		// Any type not listed above also ends up as "3".
		return "3";
	}
	// 检查权限
	public static boolean hasPermission(Context context, String permission) {
		try {
			int result = context.checkPermission(permission, Process.myPid(), Process.myUid());
			return result == 0;
		} catch (Exception e) {
			return true;
		}
	}
	// 检测连接
	public static boolean hasActiveNetwork(ConnectivityManager connectivityManager) {
		// All three lookups must succeed (active network, then its capabilities); a null at any
		// step means false.
		if (connectivityManager != null) {
			Network network = connectivityManager.getActiveNetwork();
			if (network != null) {
				NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
				if (capabilities != null) {
					return hasConnectedTransport(capabilities);
				}
			}
		}

		return false;
	}

	@SuppressLint({"NewApi", "WrongConstant"})
	public static boolean hasConnectedTransport(NetworkCapabilities capabilities) {
		// True when any of the listed transports is present or the capability check passes, so one
		// match is enough.
		return capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3) || capabilities.hasTransport(7) || capabilities.hasTransport(4) || capabilities.hasCapability(16));
	}

	@SuppressLint("MissingPermission")
	public static boolean isWifiConnected(Context context) {
		// Relies on the older per-type NetworkInfo query rather than the active network, so it
		// reports WiFi as connected even when another network is the active one.
		NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
	/**
	 * 仅检查 WiFi 活跃状态，不检查互联网连通性
	 */
	@SuppressLint({"NewApi", "WrongConstant"})
	public static boolean isWifiActive(ConnectivityManager connectivityManager) {
		Network network = connectivityManager.getActiveNetwork();
		if (network != null) {
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
			if (capabilities != null) {
				// The caller must pass a non-null manager; getNetworkCode only calls this after
				// its own null check.
				return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
			}
		}
		return false;
	}
	/**
	 * 检测当前是否存在可用网络（有网络即通过，不区分 WiFi/移动数据）
	 */
	@SuppressLint("MissingPermission")
	public static boolean isNetworkConnected(Context context) {
		// Uses PermissionUtils.checkPermission, which gives false for a null context, whereas
		// getNetworkCode uses hasPermission.
		if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
			return false;
		}
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return hasActiveNetwork(connectivityManager);
		} catch (Exception e) {
			return false;
		}
	}
}
