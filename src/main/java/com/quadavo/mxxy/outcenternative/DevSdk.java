/*
 * Connects an Egret native game to the BstSDKManager platform SDK. The game calls the SDK methods
 * with JSON strings; SDKInit and SDKInfo reply at once through the static launcher, while login,
 * logout, pay and role upload go to BstSDKManager, whose GCallback from onCreate later sends
 * results such as onLoginComplet, onPayComplete and onLogoutComplete back to the game. Shared
 * state sits in two fields: appid is loaded in SDKInit and uid when login succeeds, and both go
 * into the pay-signature request, so SDKInit and login should come before SDKPay. Lifecycle events
 * are passed on to BstSDKManager, after the base class except for back presses.
 */
package com.quadavo.mxxy.outcenternative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.quadavo.mxxy.outcenter.R;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;
import com.quanetor.contant.SdkContants;
import com.quanetor.sdklib.BaseSdk;
import com.quanetor.sdklib.PlatformUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSdk extends BaseSdk {

	private static final String TAG = "DevSdk";
	/**
	 * Shared by every instance and set only through initNativeLauncher; all replies to the game go
	 * through it, so it must be set before any SDK method or SDK callback runs.
	 */
	private static EgretNativeAndroid launcher ;
	/**
	 * Platform user ID; stays empty until sdk_login_success stores it, and is then sent in the
	 * pay-signature request.
	 */
	String uid="";
	/**
	 * The app_id meta-data value from the manifest, loaded in SDKInit; it becomes null if the
	 * package lookup fails.
	 */
	String appid="";
	/**
	 * SDKPay appends uid, amount, app_id, timestamp and cporder as query parameters to this
	 * address and reads msg and sign from the JSON reply.
	 */
	private String paySignUrl="https://pay-sign.example/sdkapi/alqNew/payAuth";//充值签名接口

	public DevSdk(Activity activity) {
		super(activity, R.string.app_name);
	}

	public static void initNativeLauncher(EgretNativeAndroid launcher_) {
		launcher = launcher_;
	}

	private static void callLauncherExternalInterface(String result)
	{
		// Sends result to the game-side callJS function.
		launcher.callExternalInterface("callJS", result);
	}

	private static void callLauncherSpecificInterface(String functionName,String result)
	{
		// functionName selects which game-side function receives result, for example
		// onInitializeComplete.
		launcher.callExternalInterface(functionName, result);
	}

	@Override
	public void SDKInit() {
		Log.i(TAG,"----SDKInit-------");
		// The reply is built first; a JSONException returns early, and then the game never
		// receives onInitializeComplete.
		JSONObject json = new JSONObject();
		String result = "";
		try {
			json.put("type", "SDKInit");
			json.put("message", "InitSuccess");
			json.put("code", SdkContants.SUCCESS_CODE);//0初始化完成
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		//获取AndroidManifest.xml中的appid
		appid=getAppIDFromMetaData(GetActivity());
		Log.i("DevSdk","----DevSdk.appid-------"+appid);

		//通知游戏端初始化完成
		callLauncherSpecificInterface("onInitializeComplete", result);

	}


	@Override
	public void SDKInfo(String data) {
		Log.i(TAG,"----SDKInfo-------"+data);
		JSONObject json = new JSONObject();
		String result = "";
		try {
			json.put("type", "SDKInfo");
			json.put("code", SdkContants.SUCCESS_CODE);//0获取成功
			json.put("SYSTEM_TYPE",  "android");
			// Device fields come from PlatformUtil and app fields from GetPropertieStr, each
			// stored under the same key name; a JSONException drops the whole reply.
			json.put("DEVICE_MODEL", PlatformUtil.GetDeviceModel());
			json.put("DEVICE_ID", PlatformUtil.GetDeviceId());
			json.put("DEVICE_IMSI", PlatformUtil.GetImsi());
			json.put("MAC_ADDRESS",  PlatformUtil.GetMacAddress());
			json.put("APP_VERSION",  GetPropertieStr("APP_VERSION"));
			json.put("APP_NAME",  GetPropertieStr("APP_NAME"));
			json.put("PACKAGE_NAME", GetPropertieStr("PACKAGE_NAME"));
			json.put("DEV_APP_ID",   GetPropertieStr("DEV_APP_ID"));
			json.put("DEV_APP_KEY",  GetPropertieStr("DEV_APP_KEY"));
			json.put("DEV_CHANNEL_ID", GetPropertieStr("DEV_CHANNEL_ID"));
			json.put("DEV_SDK_VERSION", GetPropertieStr("DEV_SDK_VERSION"));
			json.put("DEV_SDK_TYPE", GetPropertieStr("DEV_SDK_TYPE"));
			json.put("DEV_SDK_NAME", GetPropertieStr("DEV_SDK_NAME"));
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		//通知游戏端平台信息获取完成
		callLauncherSpecificInterface("onSdkInfoComplete", result);
	}


	//登录
	@Override
	public void SDKLogin(String data) {
		Log.i(TAG,"----SDKLogin-------"+data);
		// Only opens the platform login UI; the result arrives later in sdk_login_success or
		// sdk_login_fail, and data is only logged.
		BstSDKManager.getInstance().SdkShowLogin();
	}
	//注销登录
	@Override
	public void SDKLogout(String data) {
		// Completion comes back through sdk_logout, which sends onLogoutComplete to the game.
		BstSDKManager.getInstance().SdkLogout();
	}
	@Override
	public void SDKPay(String data) {
		Log.i(TAG,"----DevSdk.SDKPay-------"+data);
		int serverId=0;
		String productName="";
		String productId="";
		String productDesc="";
		String cpOrderId="";
		int productPrice=0;
		String productNumber="";
		String roleName="";
		int roleId=0;
		String roleLevel="";
		String serverName="";
		String extra="";
		try {
			// Every key below is read with getInt or getString, so a missing key, even among the
			// reference ones, throws JSONException and SDKPay returns without paying.
			JSONObject object=new JSONObject(data);
			//必要的参数
			serverId=object.getInt("serverId");
			productName=object.getString("productName");
			productId=object.getString("productId");
			cpOrderId=object.getString("cpOrderId");
			productDesc=object.getString("productDesc");
			// productPrice arrives as a string and is parsed to an int, e.g. "600" becomes 600,
			// which is used both as the order amount and in the signature URL.
			productPrice=Integer.parseInt(object.getString("productPrice"));
			productNumber=object.getString("productNumber");
			//参考参数
			extra=object.getString("extra");
			roleName=object.getString("roleName");
			roleId=object.getInt("roleId");
			roleLevel=object.getString("roleLevel");
			serverName=object.getString("serverName");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		//拼装游戏服务器角色信息
		final GameRoleData roleData = new GameRoleData();
		roleData.setServerId(serverId+""); //角色的区服id
		roleData.setServerName(serverName); //角色的区服名称
		roleData.setRoleId(roleId+"");          //游戏中角色ID
		roleData.setRoleName(roleName);     //游戏中角色名称
		roleData.setRoleLevel(roleLevel);            //角色等级
		roleData.setFriendList("[]");              //角色的好友列表
		roleData.setEventName("10");               //10、建立货币支付
		/* 订单信息 */
		final OrderInfo info = new OrderInfo();
		info.setCpOrderID(cpOrderId);                //应用中开发者自己的订单ID
		info.setAmount(productPrice);				//金额
		// productNumber is likewise a string parsed to the item count.
		info.setCount(Integer.parseInt(productNumber));
		info.setGoodsID(productId);                 //商品id
		info.setGoodsName(productName);			    //商品名称
		// An empty description falls back to the product name, e.g. desc "" with name "Gold x60"
		// sends "Gold x60" as the description.
		if(productDesc!=null&&!productDesc.isEmpty()){
			info.setGoodsDesc(productDesc);			//商品描述
		}else{
			info.setGoodsDesc(productName);			    //无描述时用商品名称
		}
		info.setExtrasParams(extra);			//应用中自定义参数
		// The timestamp is taken once here, sent to the signing server and passed to
		// SdkShowRecharge together with the returned sign.
		final String timestamp=String.valueOf(System.currentTimeMillis());
		//通过http请求获取签名
		//拼接获取充值签名的url地址
		final String urlAddress= paySignUrl+"?uid="+uid+"&amount="+productPrice+"&app_id="+appid
				+"&uid="+uid+"&timestamp="+timestamp+"&cporder="+cpOrderId;
		// The signing request runs on a new thread because Android forbids network calls on the
		// main thread; SdkShowRecharge is then called from this worker thread.
		new Thread( new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(urlAddress);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();

					try (InputStream inputStream = connection.getInputStream();
						 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
						StringBuilder response = new StringBuilder();
						String line;

						// The body is read line by line and joined without separators before it is
						// parsed as JSON.
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}

						// 处理响应数据
						String responseData = response.toString();
						JSONObject jsonResponse = new JSONObject(responseData);
						String msg = jsonResponse.getString("msg");
						// Only a msg of "ok" leads to recharge; any other msg, a missing sign key
						// or an unparsable body ends with just a log entry and no reply to the
						// game.
						if (msg.equals("ok")) {
							String sign = jsonResponse.getString("sign");
							Log.i(TAG,"sign received");
							//调用正式充值接口
							BstSDKManager.getInstance().SdkShowRecharge(roleData, info, timestamp, sign);
						} else {
							// 服务器响应非预期结果
							Log.d(TAG,"服务器响应非预期结果");
						}
					}
					// For a status of 400 or above getInputStream throws IOException, so this
					// check runs only after a body was read.
					int responseCode = connection.getResponseCode();
					if (responseCode != HttpURLConnection.HTTP_OK) {
						// 处理错误响应
						Log.d(TAG,"HTTP响应错误: "+responseCode);
					}
					// 断开连接
					connection.disconnect();
				} catch (MalformedURLException e) {
					// URL格式错误处理
					Log.e(TAG,"URL格式错误",e);
				} catch (IOException e) {
					// IO异常处理
					Log.e(TAG,"网络IO错误", e);
				} catch (JSONException e) {
					// JSON解析异常处理
					Log.e(TAG,"JSON解析错误", e);
				}


			}
		}).start();
	}
	@Override
	public void SDKUploadRoleInfo(String data) {
		Log.i(TAG,"----SDKUploadRoleInfo-------"+data);
		String funcName="";
		int roleId=0;
		int roleLevel=0;
		String roleName="";
		int serverId=0;
		String serverName="";
		int guildID=0;
		String guildName="";
		int vipLevel=0;
		try {
			JSONObject object=new JSONObject(data);
			//必要的参数
			funcName=object.getString("funcName");
			// roleCreateTime is read and discarded, yet it must still be present and an integer,
			// or the upload is skipped.
			object.getInt("roleCreateTime");
			roleId=object.getInt("roleId");
			roleLevel=object.getInt("roleLevel");
			roleName=object.getString("roleName");
			serverId=object.getInt("serverId");
			serverName=object.getString("serverName");
			//参考参数
			guildID=object.getInt("guildID");
			vipLevel=object.getInt("vipLevel");
			guildName=object.getString("guildName");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		//拼装游戏服务器角色信息
		final GameRoleData roleData = new GameRoleData();
		roleData.setServerId(serverId+""); //角色的区服id
		roleData.setServerName(serverName); //角色的区服名称
		roleData.setRoleId(roleId+"");          //游戏中角色ID
		roleData.setRoleName(roleName);     //游戏中角色名称
		roleData.setRoleLevel(roleLevel+"");            //角色等级
		// Balance, power, gender, profession and friend list are fixed values, not taken from
		// data.
		roleData.setRoleBalance("0");			 //角色余额
		roleData.setPartyRoleId(guildID+""); //帮派id
		roleData.setRolePower("1");			 //角色威望值
		roleData.setVipLevel(vipLevel+"");				     //VIP等级
		roleData.setRoleGender("");			 //角色性别
		roleData.setPartyName(guildName);		 //角色所在的帮会
		roleData.setProfessionId("1");			 //角色职业id
		roleData.setProfession("-");			 //角色职业名称
		roleData.setFriendList("[]");		     //角色的好友列表
		//事件类型：2、角色登陆，3、创建角色，4、角色升级
		switch(funcName){
			case "create":
				roleData.setEventName("3");
				break;
			case "levelUp":
				roleData.setEventName("4");
				break;
			case "login":
				roleData.setEventName("2");
				break;
			default:
				roleData.setEventName("");
				break;
		}
		BstSDKManager.getInstance().SdkUploadGameRoleInfo(roleData);

	}

	@Override
	public void SDKCommonHandle(String data) {
		Log.i(TAG,"----SDKCommonHandle-------"+data);
	}
	@Override
	public void SDKExitGameDlg() {
		Log.i(TAG,"----SDKExitGameDlg-------");
	}


	/**
	 * Reads the app_id string from the application's manifest meta-data; returns null when the
	 * package cannot be found.
	 */
	private String getAppIDFromMetaData(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			return metaData.getString("app_id");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}


	@Override
	public void onCreate() {

		Log.i(TAG,"----DevSdk.onCreate-------");
		// The base class runs first, then BstSDKManager is initialised with the activity and a
		// GCallback whose methods run when the SDK reports back.
		super.onCreate();
		BstSDKManager.getInstance().init(GetActivity(), new GCallback() {

			//初始化sdk成功
			@Override
			public void sdk_init_success() {
				Log.i("GCallback", "初始化成功");
			}

			//初始化sdk失败
			@Override
			public void sdk_init_fail() {
				Log.i("GCallback", "初始化失败");
			}

			//登录
			@Override
			public void sdk_login_success(String userId) {
				Log.i("GCallback", "登录");
				JSONObject json = new JSONObject();
				String result = "";
				try {
					// Storing uid here is what lets later SDKPay calls include the user ID in the
					// signature request.
					uid=userId;
					json.put("code", SdkContants.SUCCESS_CODE);
					json.put("message", "LoginSuccess");
					// The reply carries userId and the appid loaded in SDKInit; appid keeps its
					// initial value if SDKInit has not run.
					json.put("userId",userId);
					json.put("app_id",appid);
					result = json.toString();
					Log.i("GCallback", "隐藏登录");
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				//通知游戏端登陆完成
				callLauncherSpecificInterface("onLoginComplet", result);

			}
			/**
			 * 悬浮窗显示
			 *
			 * @param url url
			 */
			@Override
			public void show_float_view(String url)  {

			}
			/**
			 * 后台浏览器打开
			 */
			@Override
			public void show_sdk_webview(){

			}

			/**
			 * 后台浏览器打开
			 */
			@Override
			public void show_sdk_webview_width(int width){

			}

			/**
			 * 关闭充值窗口
			 */
			@Override
			public void close_sdk_rechargewindow(){

			}

			/**
			 * 退出app
			 */
			@Override
			public void exit_app(){

			}
		
			/**
			 * 隐藏登录框
			 */
			@Override
			public void hide_sdk_loginwindow(){

			}

			//登录失败

			@Override
			public void sdk_login_fail(int i, String s) {
				// Login failure is only logged and no reply is sent to the game.
				Log.i("GCallback 登录失败", s);
			}
			/**
			 * 创建订单成功回调 JSON字符串 result 订单信息
			 */
			@Override
			public void js_create_order_success_callback(String result){

			}
			//充值成功
			@Override
			public void sdk_recharge_success(String json) {
				//通知游戏端充值完成
				callLauncherSpecificInterface("onPayComplete", "");
			}
			//充值失败
			@Override
			public void sdk_recharge_fail(int code, String msg){

			}
			// 登出
			@Override
			public void sdk_logout() {
				//通知游戏端注销完成
				callLauncherSpecificInterface("onLogoutComplete", "");
			}

			//切换账号
			@Override
			public void relogin() {
				// Switching accounts is reported to the game as onLogoutComplete, the same message
				// sdk_logout sends.
				Log.i("relogin", "切换账号");
				//通知游戏端退出完成
				callLauncherSpecificInterface("onLogoutComplete", "");
			}

		});

	}

	@Override
	public void onStart() {
		Log.i(TAG,"----DevSdk.onStart-------");
		super.onStart();
		// Like the other lifecycle hooks below, the event goes to the base class first and then to
		// BstSDKManager.
		BstSDKManager.getInstance().onStart();
	}

	@Override
	public void onStop() {
		Log.i(TAG,"----DevSdk.onStop-------");
		super.onStop();
		BstSDKManager.getInstance().onStop();
	}
	@Override
	public void onDestroy() {
		Log.i(TAG,"----DevSdk.onDestroy-------");
		super.onDestroy();
		BstSDKManager.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		Log.i(TAG,"----DevSdk.onRestart-------");
		super.onRestart();
		BstSDKManager.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		BstSDKManager.getInstance().onResume();
		Log.i(TAG,"----DevSdk.onResume-------");
	}
	@Override
	public void onPause() {
		Log.i(TAG,"----DevSdk.onPause-------");
		super.onPause();
		BstSDKManager.getInstance().onPause();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(TAG,"----DevSdk.onNewIntent-------");
		super.onNewIntent(intent);
		BstSDKManager.getInstance().onNewIntent(intent);
	}

	/**生命周期方法*/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG,"----DevSdk.onActivityResult requestCode:"+requestCode+" resultCode:"+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		BstSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back presses go only to BstSDKManager; the base class's onBackPressed is not called.
		BstSDKManager.getInstance().onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results reach BstSDKManager unchanged after the base class has seen them.
		BstSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
