// 替身（stand-in）：百度定位 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（从不定位）
package com.baidu.location;

/** 定位结果监听 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
