// 替身（stand-in）：EasyPay 支付库未在 Maven Central 提供，此为按调用方写的最小实现（不真正支付，默认结果为未支付）
package com.xgr.wechatpay.wxpay;

import com.xgr.easypay.base.IPayStrategy;

/** 微信支付方式（单例） */
public class WXPay implements IPayStrategy {
    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
