/*
 * Inflates each generated view-binding class under Robolectric and checks that its root, or its
 * named child, exists with the expected id. It also checks that bind() fails with a
 * NullPointerException naming the missing id in package:id/name form.
 */
package com.quadavo.mxxy.outcenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quadavo.mxxy.outcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

	@Test
	public void inflatesEachLayoutAndBindsItsViews() {
		Context context = RuntimeEnvironment.getApplication();
		LayoutInflater inflater = LayoutInflater.from(context);

		assertNotNull(ActivitySplashBinding.inflate(inflater).getRoot());
		assertNotNull(FloatWebviewBinding.inflate(inflater).getRoot());
		assertEquals(R.id.float_webview_new, FloatWebviewNewBinding.inflate(inflater).floatWebviewNew.getId());
		assertEquals(R.id.floating_menu_div, FloatingMenuBinding.inflate(inflater).floatingMenuDiv.getId());

		// A new RelativeLayout has no children, so bind fails at its required floating_menu_div
		// view.
		NullPointerException missing = assertThrows(NullPointerException.class,
				() -> FloatingMenuBinding.bind(new RelativeLayout(context)));
		assertEquals("Missing required view with ID: com.quadavo.mxxy.outcenter:id/floating_menu_div", missing.getMessage());
	}
}
