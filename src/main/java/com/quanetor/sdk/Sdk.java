/*
 * A single facade that the activity calls for every SDK action. initContext stores the activity,
 * gives it to PlatformUtil and asks SdkManager to create the concrete SDK from the given class.
 * Every other method passes its arguments unchanged to SdkManager.getInstence(). MainActivity
 * calls initContext in onCreate before it uses any forwarding method.
 */
package com.quanetor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.quanetor.sdklib.PlatformUtil;
import com.quanetor.sdklib.SdkManager;

/**
 * 提供给用户SDK总库
 *
 */
public class Sdk {

	//当前的上下文对象
	private static Activity activity;
	//SDK对象
	private static Sdk sdk = new Sdk();

	//私有构造函数
	private Sdk() {
		
	}
	
	/**
	 * 初始化SDK管理器
	 * @param context 上下文对象
	 */
	public static void initContext(Activity context, Class<?> sdkClazz, FrameLayout adLayout) {
		// The field is static, so a later initContext call replaces the activity for every caller;
		// getContext returns null until the first call.
		activity = context;
		PlatformUtil.SetContext(context);
		SdkManager.CreateSdk(activity, sdkClazz);
	}

	/**
	 * 获取SDK对象
	 * @return 返回SDK对象
	 */
	public static Sdk getInstance() {
		// The instance is created eagerly with the class, and the private constructor prevents
		// others, so every caller shares this one object.
		return sdk;
	}
	
	public static Context getContext() {
		return activity;
	}
	
	public void SDKInfo(String info) {
		SdkManager.getInstence().SDKInfo(info);
	}
	
	public void SDKLogin(String info) {
		SdkManager.getInstence().SDKLogin(info);
	}
	
	public void SDKLogout(String info) {
		SdkManager.getInstence().SDKLogout(info);
	}
	
	public void SDKPay(String info) {
		SdkManager.getInstence().SDKPay(info);
	}
	
	public void SDKUploadRoleInfo(String info) {
		SdkManager.getInstence().SDKUploadRoleInfo(info);
	}

	public void SDKCommonHandle(String type) {
		SdkManager.getInstence().SDKCommonHandle(type);
	}

	/**
	 * MainActivity calls this when the back key goes down, in place of the default back handling.
	 */
	public void SDKExitGameDlg() {
		SdkManager.getInstence().SDKExitGameDlg();
	}

	public void onCreate() {
		SdkManager.getInstence().onCreate();
	}
	
	public void onPause() {
		SdkManager.getInstence().onPause();
	}
	
	public void onResume() {
		SdkManager.getInstence().onResume();
	}
	
	public void onDestroy() {
		SdkManager.getInstence().onDestroy();
	}
	
	public void onStart() {
		SdkManager.getInstence().onStart();
	}
	
	public void onStop() {
		SdkManager.getInstence().onStop();
	}
	
	public void onRestart() {
		SdkManager.getInstence().onRestart();
	}
	
	public void onNewIntent(Intent intent) {
		SdkManager.getInstence().onNewIntent(intent);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkManager.getInstence().onActivityResult(requestCode, resultCode, data);
	}
	
	public void onBackPressed() {
		SdkManager.getInstence().onBackPressed();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		SdkManager.getInstence().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
