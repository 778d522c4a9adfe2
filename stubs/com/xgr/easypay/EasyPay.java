// 替身（stand-in）：EasyPay 支付库未在 Maven Central 提供，此为按调用方写的最小实现（不真正支付，默认结果为未支付）
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

/**
 * 发起支付：不调起支付宝/微信，在主线程异步回调结果。
 * 默认回调 failed（未支付）；只有测试可通过 {@link #result} 指定其它结果，应用代码不设置它。
 */
public final class EasyPay {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CANCEL = 2;

    // 测试钩子：之后每次支付的结果
    public static volatile int result = FAILED;

    private EasyPay() {
    }

    /**
     * strategy and payInfo are ignored here, while EasyPay hands them to the chosen payment SDK.
     */
    public static void pay(IPayStrategy strategy, Activity activity, Object payInfo, IPayCallback callback) {
        final int r = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (r == SUCCESS) {
                callback.success();
            } else if (r == CANCEL) {
                callback.cancel();
            } else {
                callback.failed(FAILED, "未支付");
            }
        });
    }
}
