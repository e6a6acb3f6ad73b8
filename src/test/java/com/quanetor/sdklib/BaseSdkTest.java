/*
 * Checks BaseSdk property rules on the SDK that MainActivity creates. The empty key reads as null
 * raw and as "" through GetPropertieStr. Setting a null value throws IllegalArgumentException, and
 * a value that is set reads back unchanged.
 */
package com.quanetor.sdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.quadavo.mxxy.outcenternative.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkTest {

	@Test
	public void propertyRules() {
		Robolectric.buildActivity(MainActivity.class).setup();
		BaseSdk sdk = SdkManager.getInstence();

		assertNull(sdk.GetPropertie(""));
		assertEquals("", sdk.GetPropertieStr(""));
		assertThrows(IllegalArgumentException.class, () -> sdk.SetPropertie("LOGO_IMAGE_PATH", null));
		sdk.SetPropertie(BaseSdk.LOGO_IMAGE_PATH, "logo.png");
		assertEquals("logo.png", sdk.GetPropertieStr(BaseSdk.LOGO_IMAGE_PATH));
	}
}
