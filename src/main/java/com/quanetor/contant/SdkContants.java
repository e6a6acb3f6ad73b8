/*
 * Holds string keys for role-report types and callback event names, plus integer result codes, as
 * static fields.
 */
package com.quanetor.contant;

public class SdkContants {

    public static final String ROLE_LOGIN = "login";
    public static final String ROLE_LEVEL_UP= "levelUp";
    public static final String ROLE_CREATE = "create";

    public static final String ON_INITIALIZE_COMPLETE = "onInitializeComplete";
    public static final String ON_LOGIN_COMPLET = "onLoginComplet";
    public static final String ON_LOGOUT_COMPLETE = "onLogoutComplete";
    public static final String ON_PAY_COMPLETE = "onPayComplete";
    public static final String ON_SDK_INFO_COMPLETE = "onSdkInfoComplete";

    public static final int SUCCESS_CODE = 0;
    public static final int FAILURE_CODE = -1;
    /**
     * Unlike SUCCESS_CODE and FAILURE_CODE, these four codes are not final, so any code can
     * reassign them at runtime.
     */
    public static int OTHER_CODE = 401 ; //表示第三方的判定
    public static int NOMALEXIT_CODE = 1 ; //表示 退出游戏
    public static int LOGOUT_CODE = 2 ;//表示 切换账号
    public static int RECHARGE_CODE = 5 ;//表示 充值

    public static final int ACT_RESULT_GPS_CODE = 100; //GPS打开 返回请求码



}
