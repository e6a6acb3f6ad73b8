/*
 * Hosts the web game page in an embedded native player inside one activity and connects the page
 * to a pluggable SDK layer. onCreate configures the player, registers named external interfaces
 * that pass the page's messages to Sdk, initializes Sdk with DevSdk, and then loads the page and
 * shows the player's root layout. Lifecycle callbacks, new intents, activity results and
 * permission results are all handed to Sdk.getInstance(). The onFloat flag is shared between the
 * interface callbacks and onPause/onResume, so the player keeps running while an SDK screen covers
 * the activity.
 */
package com.quadavo.mxxy.outcenternative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.quanetor.sdk.Sdk;
import com.quanetor.sdklib.SdkManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

	private final String TAG = "MainActivity-hls";

	/**
	 * Static so that the static helper below can reach it; every onCreate replaces it with a new
	 * player bound to the current activity.
	 */
	private static EgretNativeAndroid nativeAndroid;

	/**
	 * Sends a typed message to the running game page; it relies on onCreate having assigned
	 * nativeAndroid first.
	 */
	private static void callLauncherSpecificInterface(String type, String value) {
		nativeAndroid.callExternalInterface(type, value);
	}

	/**
	 * Set to true just before SDK login, logout and pay calls, so that the pause they cause does
	 * not pause the player; onResume clears it.
	 */
	private boolean onFloat = false;
	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/**
		 * 创建NativePlayer实例
		 */
		nativeAndroid = new EgretNativeAndroid(this);

		/**
		 * 检测是否支持OpenGL ES 2.0，不支持的给出提示，并return。
		 */
		if (!nativeAndroid.checkGlEsVersion()) {
			Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
			// Returning here skips interface registration, SDK initialization and initGame, so no
			// page is loaded and no content view is set.
			return;
		}

		nativeAndroid.config.showFPS = false;
		nativeAndroid.config.fpsLogTime = 0;
		nativeAndroid.config.disableNativeRender = true;
		nativeAndroid.config.clearCache = true;
		nativeAndroid.config.loadingTimeout = 0;
		nativeAndroid.config.immersiveMode = true;
		nativeAndroid.config.useCutout = true;
		// Interfaces are registered before initGame loads the page, so they already exist when the
		// page first calls them.
		setExternalInterfaces();

		// The order matters: initContext stores the activity and has SdkManager build the SDK from
		// DevSdk before onCreate is passed on through Sdk.
		Sdk.initContext(this, DevSdk.class, null);
		Sdk.getInstance().onCreate();
		DevSdk.initNativeLauncher(nativeAndroid);
		initGame();

	}

	public void initGame() {
		Log.d(TAG, "InitGame ======================================");
		// random query parameter bypasses cached pages
		String url = "https://p5.game-host.example/client/normal_05/index_zf36.html" + "?v=" + Math.random();
		// On failure the user gets a toast, but the root layout is still set as the content view
		// below.
		if (!nativeAndroid.initialize(url)) {
			Log.e("hls", "Initialize native failed");
			Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
		}
		setContentView(nativeAndroid.getRootFrameLayout());
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the back press as handled, so the SDK's exit dialog replaces the
		// default back handling that this method would otherwise start.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			Sdk.getInstance().SDKExitGameDlg();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each name is the string the page uses to call into native code, and each callback receives
	 * the page's message. Login and logout pass an empty string instead of that message, and
	 * SDKInit goes straight to SdkManager.GetSdk() instead of going through Sdk.
	 */
	private void setExternalInterfaces() {
		nativeAndroid.setExternalInterface("SDKInit", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "SDKInit" + message);
				SdkManager.GetSdk().SDKInit();
			}
		});
		nativeAndroid.setExternalInterface("SDKInfo", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "SDKInfo" + message);
				Sdk.getInstance().SDKInfo(message);
			}
		});
		nativeAndroid.setExternalInterface("SDKLogin", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "SDKLogin" + message);
				onFloat = true ;
				Sdk.getInstance().SDKLogin("");
			}
		});
		nativeAndroid.setExternalInterface("SDKLogout", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "SDKLogout" + message);
				onFloat = true ;
				Sdk.getInstance().SDKLogout("");
			}
		});
		nativeAndroid.setExternalInterface("SDKPay", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "SDKPay" + message);
				onFloat = true ;
				Sdk.getInstance().SDKPay(message);
			}
		});
		nativeAndroid.setExternalInterface("SDKUploadRoleInfo", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Sdk.getInstance().SDKUploadRoleInfo(message);
			}
		});
		nativeAndroid.setExternalInterface("SDKCommonHandle", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String type) {
				Log.d(TAG, "SDKCommonHandle" + type);
				Sdk.getInstance().SDKCommonHandle(type);
			}
		});
		nativeAndroid.setExternalInterface("SDKAppClose", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String type) {
				Log.d(TAG, "SDKAppClose" + type);
				// finish() only asks the activity to close; System.exit(0) then ends the whole
				// process at once.
				activity.finish();
			    System.exit(0);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag here means only the one pause that follows an SDK call is skipped, and
		// later pauses pause the player again.
		onFloat = false  ;
		nativeAndroid.resume();
		Sdk.getInstance().onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart();
	}

	@Override
	protected void onPause() {
		Log.e(TAG, "game Activity  onPause");
		// For example, SDKPay sets onFloat, a payment screen comes up, and this pause leaves the
		// game running; returning to the game runs onResume, which resets the flag.
		if (!onFloat) {
			nativeAndroid.pause();
		}
		Sdk.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		Sdk.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Sdk.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Sdk.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
