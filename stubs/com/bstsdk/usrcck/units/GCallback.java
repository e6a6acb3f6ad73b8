/*
 * Stand-in for the channel SDK's callback type: the answers that DevSdk implements.
 */
package com.bstsdk.usrcck.units;

public interface GCallback {
	void sdk_init_success();
	void sdk_init_fail();
	void sdk_login_success(String userId);
	void sdk_login_fail(int code, String msg);
	void show_float_view(String url);
	void show_sdk_webview();
	void show_sdk_webview_width(int width);
	void close_sdk_rechargewindow();
	void exit_app();
	void hide_sdk_loginwindow();
	void js_create_order_success_callback(String result);
	void sdk_recharge_success(String json);
	void sdk_recharge_fail(int code, String msg);
	void sdk_logout();
	void relogin();
}
