package com.norlano.scf.setting;

/**
 * 常量
 * The ids of the outside share/sign-in services are placeholders. APPAPIKey is the key the server
 * appends to a verify code before taking its MD5 (the reply's vCode); the app checks the code the
 * user typed the same way.
 */
public class ScfConstant {

    /** 微信开放平台 AppID */
    public static final String WECHART_ID = "wx0000000000000000";
    /** QQ 互联 AppID */
    public static final String QQ_ID = "1100000000";

    private static ScfConstant instance;

    /** 验证码校验密钥 */
    public final String APPAPIKey = "scfAppApiKey";

    private ScfConstant() {
    }

    public static synchronized ScfConstant getInstance() {
        if (instance == null) {
            instance = new ScfConstant();
        }
        return instance;
    }
}
