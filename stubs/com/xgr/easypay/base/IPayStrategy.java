// 替身（stand-in）：EasyPay 支付库未在 Maven Central 提供，此为按调用方写的最小实现（不真正支付，默认结果为未支付）
package com.xgr.easypay.base;

/** 支付方式（支付宝 / 微信） */
public interface IPayStrategy {
}
