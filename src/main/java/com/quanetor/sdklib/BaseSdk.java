/*
 * Abstract base for a concrete SDK. The constructor fills a static property map with app details
 * from PlatformUtil and manifest meta-data, and GetPropertie, GetPropertieStr and SetPropertie
 * read and write that map by key. Every SDK operation and lifecycle hook is an empty default, so a
 * subclass overrides only what its platform needs and everything else does nothing. The property
 * map and the activity are static, so all instances share them and each new construction
 * overwrites them.
 */
package com.quanetor.sdklib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一的SDK接口
 * 
 */
public abstract class BaseSdk {

	/*
	 * 日志标识
	 */
	private static final String TAG = "BaseSdk";

	/*
	 * 设备信息键值
	 */

	/**
	 * 网卡物理地址
	 */
	public static final String MAC_ADDRESS = "MAC_ADDRESS";
	/**
	 * 设备型号
	 */
	public static final String DEVICE_MODEL = "DEVICE_MODEL";
	/**
	 * 设备ID
	 */
	public static final String DEVICE_ID = "DEVICE_ID";
	/**
	 * 设备IMSI
	 */
	public static final String DEVICE_IMSI = "DEVICE_IMSI";

	/*
	 * 程序信息键值名称
	 */
	/**
	 * 程序名称
	 */
	public static final String APP_NAME = "APP_NAME";
	/**
	 * 程序包名称
	 */
	public static final String PACKAGE_NAME = "PACKAGE_NAME";
	/**
	 * 程序版本
	 */
	public static final String APP_VERSION = "APP_VERSION";

	/**
	 * 启动界面图片路径
	 */
	public static final String START_IMAGE_PATH = "START_IMAGE_PATH";
	/**
	 * 主界面棋牌LOGO路径
	 */
	public static final String LOGO_IMAGE_PATH = "LOGO_IMAGE_PATH";
	/**
	 * 渠道平台登陆界面图片路径
	 */
	public static final String LOGIN_IMAGE_PATH = "LOGIN_IMAGE_PATH";
	/**
	 * 平台用户中心界面图片路径
	 */
	public static final String USER_CENTER_IMAGE_PATH = "USER_CENTER_IMAGE_PATH";

	/*
	 * 第三方平台信息键值名称
	 */
	/**
	 * 渠道ID
	 */
	public static final String DEV_CHANNEL_ID = "DEV_CHANNEL_ID";
	/**
	 * APP ID
	 */
	public static final String DEV_APP_ID = "DEV_APP_ID";
	/**
	 * app key
	 */
	public static final String DEV_APP_KEY = "DEV_APP_KEY";
	/**
	 * sdk 类型
	 */
	public static final String DEV_SDK_TYPE = "DEV_SDK_TYPE";
	/**
	 * sdk名称
	 */
	public static final String DEV_SDK_NAME = "DEV_SDK_NAME";
	/**
	 * sdk版本
	 */
	public static final String DEV_SDK_VERSION = "DEV_SDK_VERSION";

	/**
	 * 平台管理 接口URL
	 */
	public static final String PHP_MANAGER_URL = "PHP_MANAGER_URL";
	/**
	 * 平台登陆 接口URL
	 */
	public static final String PHP_USER_LOGIN_URL = "PHP_USER_LOGIN_URL";
	/**
	 * 平台 获取用户信息 接口URL
	 */
	public static final String PHP_USER_INFO_URL = "PHP_USER_INFO_URL";
	/**
	 * 平台订单管理 接口URL
	 */
	public static final String PHP_ORDER_URL = "PHP_ORDER_URL";
	/**
	 * 平台支付通知 接口URL
	 */
	public static final String PHP_NOTIFY_URL = "PHP_NOTIFY_URL";

	/*
	 * 属性集合
	 */
	private static Map<String, Object> properties = new HashMap<String, Object>();
	/*
	 * activity
	 */
	private static Activity activity = null;

	public BaseSdk(Activity act, int appNameResId) {

		// The field is static, so constructing a second instance changes the activity that
		// GetActivity returns for the first one as well.
		activity = act;

		// -----------------程序信息
		properties.put(APP_VERSION, PlatformUtil.GetAppVersion());

		// appNameResId must be a string resource id; the name is resolved through PlatformUtil and
		// stored as a String.
		properties.put(APP_NAME, PlatformUtil.GetResStringInfo(appNameResId).toString());

		properties.put(PACKAGE_NAME, PlatformUtil.GetPackageName());

		// -----------------第三方平台信息
		properties.put(DEV_APP_ID, PlatformUtil.GetApplicationMetaData(DEV_APP_ID).toString());
		properties.put(DEV_APP_KEY, PlatformUtil.GetApplicationMetaData(DEV_APP_KEY).toString());
		properties.put(DEV_CHANNEL_ID, PlatformUtil.GetApplicationMetaData(DEV_CHANNEL_ID).toString());

		// The constructor fills only the app version, name and package, the six DEV_ keys and
		// PHP_MANAGER_URL; any other declared key stays unset until SetPropertie adds it.
		properties.put(DEV_SDK_VERSION, PlatformUtil.GetApplicationMetaData(DEV_SDK_VERSION).toString());
		properties.put(DEV_SDK_TYPE, PlatformUtil.GetApplicationMetaData(DEV_SDK_TYPE).toString());
		properties.put(DEV_SDK_NAME, PlatformUtil.GetApplicationMetaData(DEV_SDK_NAME).toString());

		// -----------------http 接口信息
		properties.put(PHP_MANAGER_URL, PlatformUtil.GetApplicationMetaData(PHP_MANAGER_URL).toString());
	}

	/**
	 * 获取Activity
	 */
	public Activity GetActivity() {
		return activity;
	}

	/**
	 * 获取属性
	 * 
	 * @param key
	 *            属性Key
	 */
	public Object GetPropertie(String key) {
		// A null or empty key logs an error and returns null, the same result as a key that was
		// never set, so callers cannot tell the two cases apart.
		if (key == null || key.isEmpty()) {
			Log.e(TAG, "key is empty when call GetPropertie() method");
			return null;
		}

		return properties.get(key);
	}

	/**
	 * 获取属性
	 * 
	 * @param key
	 *            属性Key
	 * @return 返回字符串
	 */
	public String GetPropertieStr(String key) {
		// Unlike GetPropertie, a null or empty key returns an empty string instead of null; a
		// stored value is returned as its toString().
		if (key == null || key.isEmpty()) {
			Log.e(TAG, "key is empty when call GetPropertie() method");
			return "";
		}

		return properties.get(key).toString();
	}

	/**
	 * 设置属性或者新增一个属性<br>
	 * 注意：key、value都不能为空，否则会抛出异常
	 * 
	 * @param key
	 *            属性Key
	 * @param value
	 *            属性值
	 */
	public void SetPropertie(String key, Object value) {
		// Logs and throws IllegalArgumentException for a null or empty key or a null value. A
		// valid key overwrites any earlier value, and because the map is static, every instance
		// sees the change.
		if (key == null || key.isEmpty() || value == null) {
			Log.e(TAG, "value is empty when call SetPropertie() method");
			throw new IllegalArgumentException();
		}

		properties.put(key, value);
	}

	/**
	 * 初始化SDK
	 */
	public void SDKInit() {

	}

	/**
	 * 获取SDK信息
	 * @param info
	 */
	public void SDKInfo(String info) {

	}

	/**
	 * SDK登陆
	 * @param info
	 */
	public void SDKLogin(String info) {

	}

	/**
	 * SDK退出登陆
	 * @param info
	 */
	public void SDKLogout(String info) {

	}

	/**
	 * 发起支付
	 * @param info
	 */
	public void SDKPay(String info) {

	}

	/**
	 * 角色信息上传
	 * @param info
	 */
	public void SDKUploadRoleInfo(String info) {

	}

	/**
	 * SDK公共处理事件
	 * @param str
	 *
	 */
	public void SDKCommonHandle(String str) {

	}

	/**
	 * 显示退出游戏提示框
	 */
	public void SDKExitGameDlg() {

	}

	/**
	 * 返回用户中心界面
	 */
	public void SDKToUserCenter(String info) {

	}

	//------------------- 以下为 Activity 所有对外方法实现
	public void onCreate() {

	}

	/**
	 * The lifecycle hooks share their names with the Activity callbacks that MainActivity passes
	 * on through Sdk and SdkManager; a subclass that does not override one ignores that event.
	 */
	public void onPause() {

	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void onRestart() {

	}

	public void onNewIntent(Intent intent) {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
	}

	/**
	 * By default permission results are dropped; a subclass that requests permissions must
	 * override this to see the grant results.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

}
