package com.quadavo.mxxy.outcenternative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.quanetor.sdklib.BaseSdk;
import com.quanetor.sdklib.SdkManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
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
		return (EgretNativeAndroid) field.get(null);
	}

	@Test
	public void startsTheGameWithItsBridgesAndTheSdkProperties() {
		assertTrue(activity.getApplication() instanceof GameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(runtime.getRootFrameLayout(), content.getChildAt(0));
		assertTrue(runtime.getUrl().startsWith("https://p5.game-host.example/client/normal_05/index_zf36.html?v="));
		assertTrue(runtime.getExternalInterfaceNames().containsAll(Arrays.asList("SDKInit", "SDKLogin",
				"SDKLogout", "SDKPay", "SDKUploadRoleInfo", "SDKCommonHandle", "SDKAppClose")));

		BaseSdk sdk = SdkManager.GetSdk();
		assertTrue(sdk instanceof DevSdk);
		assertEquals("Outcenter", sdk.GetPropertieStr(BaseSdk.APP_NAME));
		assertEquals("com.quadavo.mxxy.outcenter", sdk.GetPropertieStr(BaseSdk.PACKAGE_NAME));
		assertEquals("1.0", sdk.GetPropertieStr(BaseSdk.APP_VERSION));
		assertEquals("1001", sdk.GetPropertieStr(BaseSdk.DEV_APP_ID));
		assertEquals("1", sdk.GetPropertieStr(BaseSdk.DEV_CHANNEL_ID));
		assertEquals("BstSDK", sdk.GetPropertieStr(BaseSdk.DEV_SDK_NAME));
	}
}
