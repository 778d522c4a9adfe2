// 替身（stand-in）：Kongzue WeChatSDKHelper（应用用的是改过的版本）未在 Maven Central 提供，此为按调用方写的最小实现（不联网，分享/登录一律报失败：微信未安装）
package com.kongzue.wechatsdkhelper.interfaces;

/** 分享结果 */
public interface OnWXShareListener {
    void onShare(boolean isSuccess);
}
