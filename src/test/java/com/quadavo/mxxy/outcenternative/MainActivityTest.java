/*
 * Drives MainActivity under Robolectric and plays the game's part through the runtime object. Each
 * test calls a named bridge with callFromGame, then reads what native code sent back with sent, or
 * checks log lines with logged. setup() takes the activity through create, start and resume before
 * every test. The runtime is read from MainActivity's static nativeAndroid field. PayTest reuses
 * these static helpers. BstSDKManager is a singleton, so user and role state carry across calls
 * within a test.
 */
package com.quadavo.mxxy.outcenternative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.quanetor.sdklib.BaseSdk;
import com.quanetor.sdklib.SdkManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	EgretNativeAndroid runtime;

	@Before
	public void start() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		runtime = runtime();
	}

	/** The runtime that the latest MainActivity built. */
	static EgretNativeAndroid runtime() throws Exception {
		Field field = MainActivity.class.getDeclaredField("nativeAndroid");
		field.setAccessible(true);
		// get(null) reads a static field; if nativeAndroid were an instance field, this would
		// throw NullPointerException.
		return (EgretNativeAndroid) field.get(null);
	}

	/** The latest message that the runtime sent to the game under name, or null. */
	static String sent(EgretNativeAndroid runtime, String name) {
		String message = null;
		// Scans the whole record without stopping early, so a later message under the same name
		// replaces an earlier one; for example, after two logins it returns the second answer.
		for (String[] call : runtime.getSentToGame()) {
			if (call[0].equals(name)) {
				message = call[1];
			}
		}
		return message;
	}

	static boolean logged(String tag, String message) {
		// Compares whole messages, so a line that only contains the text does not count.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(line -> line.msg.equals(message));
	}

	@Test
	public void startsTheGameWithItsBridgesAndTheSdkProperties() {
		assertTrue(activity.getApplication() instanceof GameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The runtime's root view must be the first child of the content frame.
		assertSame(runtime.getRootFrameLayout(), content.getChildAt(0));
		assertTrue(runtime.getUrl().startsWith("https://p5.game-host.example/client/normal_05/index_zf36.html?v="));
		// containsAll allows extra bridges; only these eight must be registered.
		assertTrue(runtime.getExternalInterfaceNames().containsAll(Arrays.asList("SDKInit", "SDKInfo", "SDKLogin",
				"SDKLogout", "SDKPay", "SDKUploadRoleInfo", "SDKCommonHandle", "SDKAppClose")));

		BaseSdk sdk = SdkManager.GetSdk();
		assertTrue(sdk instanceof DevSdk);
		// GetPropertieStr returns each property as a String, so numeric ids such as 1001 are
		// compared as text.
		assertEquals("Outcenter", sdk.GetPropertieStr(BaseSdk.APP_NAME));
		assertEquals("com.quadavo.mxxy.outcenter", sdk.GetPropertieStr(BaseSdk.PACKAGE_NAME));
		assertEquals("1.0", sdk.GetPropertieStr(BaseSdk.APP_VERSION));
		assertEquals("1001", sdk.GetPropertieStr(BaseSdk.DEV_APP_ID));
		assertEquals("1", sdk.GetPropertieStr(BaseSdk.DEV_CHANNEL_ID));
		assertEquals("BstSDK", sdk.GetPropertieStr(BaseSdk.DEV_SDK_NAME));
	}

	@Test
	public void initAnswersInitSuccess() throws Exception {
		runtime.callFromGame("SDKInit", "");
		// The answer is a JSON object in which code 0 means success.
		JSONObject answer = new JSONObject(sent(runtime, "onInitializeComplete"));
		assertEquals("SDKInit", answer.getString("type"));
		assertEquals("InitSuccess", answer.getString("message"));
		assertEquals(0, answer.getInt("code"));
	}

	@Test
	public void infoAnswersTheDeviceAndAppValues() throws Exception {
		runtime.callFromGame("SDKInfo", "");
		JSONObject answer = new JSONObject(sent(runtime, "onSdkInfoComplete"));
		assertEquals("android", answer.getString("SYSTEM_TYPE"));
		assertEquals(Build.MODEL, answer.getString("DEVICE_MODEL"));
		assertEquals("1.0", answer.getString("APP_VERSION"));
		assertEquals("Outcenter", answer.getString("APP_NAME"));
		assertEquals("com.quadavo.mxxy.outcenter", answer.getString("PACKAGE_NAME"));
		assertEquals("1001", answer.getString("DEV_APP_ID"));
		// DEV_APP_KEY appears in this answer but is not checked among the properties above.
		assertEquals("dev-app-key", answer.getString("DEV_APP_KEY"));
	}

	@Test
	public void loginAnswersTheUserAndTheAppId() throws Exception {
		runtime.callFromGame("SDKInit", "");
		runtime.callFromGame("SDKLogin", "");
		JSONObject answer = new JSONObject(sent(runtime, "onLoginComplet"));
		assertEquals(0, answer.getInt("code"));
		assertEquals("LoginSuccess", answer.getString("message"));
		assertEquals("1001", answer.getString("app_id"));
		String userId = answer.getString("userId");
		assertFalse(userId.isEmpty());
		// A second login with no logout in between must reuse the first user id.
		runtime.callFromGame("SDKLogin", "");
		assertEquals(userId, new JSONObject(sent(runtime, "onLoginComplet")).getString("userId"));
	}

	@Test
	public void logoutAnswersTheGame() {
		runtime.callFromGame("SDKLogin", "");
		runtime.callFromGame("SDKLogout", "");
		// Logout answers with an empty message; null here would mean nothing was sent at all.
		assertEquals("", sent(runtime, "onLogoutComplete"));
	}

	/**
	 * Role JSON in which funcName is the only part that changes. The numbers are JSON numbers, but
	 * the role object is expected to hold them as strings.
	 */
	static final String ROLE = "{\"funcName\":\"%s\",\"roleCreateTime\":1700000000,\"roleId\":7,\"roleLevel\":3,"
			+ "\"roleName\":\"Hero\",\"serverId\":2,\"serverName\":\"S2\",\"guildID\":5,\"vipLevel\":1,\"guildName\":\"Guild\"}";

	@Test
	public void roleUploadHandsOnTheRole() {
		runtime.callFromGame("SDKUploadRoleInfo", String.format(ROLE, "login"));
		GameRoleData role = BstSDKManager.getInstance().getRoleData();
		// The funcName login maps to the event name "2".
		assertEquals("2", role.getEventName());
		// serverId 2 becomes the server id and guildID 5 becomes the party role id; the list
		// follows the order of the getters.
		assertEquals(Arrays.asList("7", "Hero", "3", "2", "S2", "5", "1", "Guild"), Arrays.asList(role.getRoleId(),
				role.getRoleName(), role.getRoleLevel(), role.getServerId(), role.getServerName(),
				role.getPartyRoleId(), role.getVipLevel(), role.getPartyName()));
	}

	@Test
	public void roleUploadEventsAndAMissingField() {
		// Each pair is a funcName and its expected event name: create gives 3, levelUp gives 4,
		// and an unknown name such as chat gives "".
		String[][] events = {{"create", "3"}, {"levelUp", "4"}, {"chat", ""}};
		for (String[] event : events) {
			runtime.callFromGame("SDKUploadRoleInfo", String.format(ROLE, event[0]));
			assertEquals(event[1], BstSDKManager.getInstance().getRoleData().getEventName());
		}
		GameRoleData last = BstSDKManager.getInstance().getRoleData();
		// With guildName dropped, no new role is handed on, so the same role object must remain.
		runtime.callFromGame("SDKUploadRoleInfo", String.format(ROLE, "login").replace(",\"guildName\":\"Guild\"", ""));
		assertSame(last, BstSDKManager.getInstance().getRoleData());
	}

	@Test
	public void commonHandleReachesDevSdk() {
		runtime.callFromGame("SDKCommonHandle", "share");
		assertTrue(logged("DevSdk", "----SDKCommonHandle-------share"));
	}

	@Test
	@SuppressWarnings("removal")
	public void appCloseFinishesAndExitsWithZero() {
		// Starts at -1, so the final check of 0 proves System.exit was really called with 0.
		int[] status = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				// Records the exit code, then throws so the test JVM keeps running.
				status[0] = code;
				throw new SecurityException("exit refused in tests");
			}
		});
		try {
			// The SecurityException from checkExit escapes System.exit and comes out of the bridge
			// call.
			assertThrows(SecurityException.class, () -> runtime.callFromGame("SDKAppClose", ""));
		} finally {
			// Restored in finally, so a failed assertion does not leave exits blocked for later
			// tests.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOpensTheExitDialogAndStays() {
		// true means the back key was consumed: the SDK exit dialog is shown and the activity does
		// not finish.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(logged("DevSdk", "----SDKExitGameDlg-------"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheChannelSdk() {
		controller.newIntent(new Intent());
		activity.onActivityResult(100, Activity.RESULT_OK, null);
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		// Runs the full lifecycle, after the direct calls above, so that every forwarded callback
		// logs; the last two log lines include their request codes, 100 and 1.
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
				"onNewIntent", "onActivityResult 100", "onRequestPermissionsResult 1"}) {
			assertTrue(call, logged("BstSDKManager", call));
		}
	}

	@Test
	public void pauseLeavesTheGameRunningOnlyAfterAnSdkScreen() {
		// After login, the next pause must leave the runtime running; resume clears that, and the
		// following pause pauses the runtime.
		runtime.callFromGame("SDKLogin", "");
		controller.pause();
		assertFalse(runtime.isPaused());
		controller.resume().pause();
		assertTrue(runtime.isPaused());
	}
}
