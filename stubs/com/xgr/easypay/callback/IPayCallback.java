// 替身（stand-in）：EasyPay 支付库未在 Maven Central 提供，此为按调用方写的最小实现（不真正支付，默认结果为未支付）
package com.xgr.easypay.callback;

/** 支付结果回调 */
public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
