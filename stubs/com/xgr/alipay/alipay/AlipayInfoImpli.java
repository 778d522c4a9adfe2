// 替身（stand-in）：EasyPay 支付库未在 Maven Central 提供，此为按调用方写的最小实现（不真正支付，默认结果为未支付）
package com.xgr.alipay.alipay;

/** 支付宝订单信息（服务端签好的 orderInfo） */
public class AlipayInfoImpli {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
