// 替身（stand-in）：Kongzue WeChatSDKHelper（应用用的是改过的版本）未在 Maven Central 提供，此为按调用方写的最小实现（不联网，分享/登录一律报失败：微信未安装）
package com.kongzue.wechatsdkhelper;

/** 微信开放平台参数（由服务端下发后设置） */
public class WeChatHelper {
    public static String APP_ID = "";
    public static String APP_SECRET = "";
}
