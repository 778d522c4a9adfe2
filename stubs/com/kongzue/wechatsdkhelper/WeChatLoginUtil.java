// 替身（stand-in）：Kongzue WeChatSDKHelper（应用用的是改过的版本）未在 Maven Central 提供，此为按调用方写的最小实现（不联网，分享/登录一律报失败：微信未安装）
package com.kongzue.wechatsdkhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener;

/** 微信登录：未接入微信，在主线程异步回调 onError */
public class WeChatLoginUtil {
    // 微信未安装
    public static final int ERROR_NOT_INSTALLED = -1;

    public static void doLogin(Activity activity, OnWXLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ERROR_NOT_INSTALLED);
            }
        });
    }
}
