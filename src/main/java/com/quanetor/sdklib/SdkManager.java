/*
 * Holds one process-wide BaseSdk built by reflection from a class with a public (Activity)
 * constructor. Each CreateSdk replaces it; getInstence and GetSdk both return it, and both give
 * null before the first CreateSdk.
 */
package com.quanetor.sdklib;

import android.app.Activity;

/**
 * SDK管理器：创建并持有当前渠道的 BaseSdk 实例
 */
public class SdkManager {

	private static BaseSdk sdk = null;

	/**
	 * 通过 (Activity) 构造函数创建 sdkClazz 的实例，替换之前的实例
	 */
	public static void CreateSdk(Activity activity, Class<?> sdkClazz) {
		try {
			sdk = (BaseSdk) sdkClazz.getConstructor(Activity.class).newInstance(activity);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create sdk " + sdkClazz, e);
		}
	}

	public static BaseSdk getInstence() {
		return sdk;
	}

	public static BaseSdk GetSdk() {
		return sdk;
	}
}
