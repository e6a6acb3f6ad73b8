/*
 * Reads app, device and manifest values through one static Activity shared by all methods.
 * SetContext must run before any getter except GetDeviceModel, because every other method goes
 * through that Activity. The Activity stays held until SetContext is called again. A missing
 * package or a missing phone-state permission gives "" for the version and the IMSI, and null for
 * meta-data, instead of an exception.
 */
package com.quanetor.sdklib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 平台信息工具：从 SetContext 设置的上下文读取程序、设备与 meta-data 信息
 */
public class PlatformUtil {

	/**
	 * Null until SetContext runs, so a getter that uses it before then throws
	 * NullPointerException.
	 */
	private static Activity context = null;

	public static void SetContext(Activity act) {
		context = act;
	}

	public static String GetAppVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String GetPackageName() {
		return context.getPackageName();
	}

	public static String GetResStringInfo(int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 读取 AndroidManifest.xml 中 application 的 meta-data，没有该键时返回 null
	 */
	public static Object GetApplicationMetaData(String key) {
		try {
			// Without GET_META_DATA, metaData is not filled in. Bundle.get returns the value as
			// its stored type, so a numeric manifest value comes back as a number rather than a
			// String.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String GetDeviceModel() {
		return Build.MODEL;
	}

	public static String GetDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 没有读取电话状态的权限时返回空串
	 */
	public static String GetImsi() {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String GetMacAddress() {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
