/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the service itself.
 * Sign-in makes a user id that holds until logout. Billing answers unpaid unless a test's own
 * call to setPaidForTest(true) says otherwise. What it was handed is kept for tests to read;
 * lifecycle calls are logged under the tag "BstSDKManager".
 */
package com.bstsdk.usrcck;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.util.UUID;

public class BstSDKManager {

	private static final String TAG = "BstSDKManager";
	private static final BstSDKManager instance = new BstSDKManager();

	private GCallback callback;
	private String userId;
	private boolean paid;
	private GameRoleData roleData;
	private OrderInfo orderInfo;
	private String sign;

	public static BstSDKManager getInstance() {
		return instance;
	}

	public void init(Activity activity, GCallback callback) {
		this.callback = callback;
		callback.sdk_init_success();
	}

	public void SdkShowLogin() {
		if (userId == null) {
			userId = UUID.randomUUID().toString().replace("-", "");
		}
		callback.sdk_login_success(userId);
	}

	public void SdkLogout() {
		userId = null;
		callback.sdk_logout();
	}

	public void SdkUploadGameRoleInfo(GameRoleData data) {
		roleData = data;
	}

	public synchronized void SdkShowRecharge(GameRoleData data, OrderInfo info, String timestamp, String sign) {
		this.roleData = data;
		this.orderInfo = info;
		this.sign = sign;
		if (paid) {
			callback.sdk_recharge_success("{\"cpOrderID\":\"" + info.getCpOrderID() + "\",\"amount\":" + info.getAmount() + "}");
		} else {
			callback.sdk_recharge_fail(-1, "not paid");
		}
	}

	/** Billing answers paid only after a test's own call to this. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	public GameRoleData getRoleData() { return roleData; }
	public synchronized OrderInfo getOrderInfo() { return orderInfo; }
	public synchronized String getSign() { return sign; }

	public void onStart() { Log.i(TAG, "onStart"); }
	public void onStop() { Log.i(TAG, "onStop"); }
	public void onDestroy() { Log.i(TAG, "onDestroy"); }
	public void onRestart() { Log.i(TAG, "onRestart"); }
	public void onResume() { Log.i(TAG, "onResume"); }
	public void onPause() { Log.i(TAG, "onPause"); }
	public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }
	public void onBackPressed() { Log.i(TAG, "onBackPressed"); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult " + requestCode);
	}
}
