// 替身（stand-in）：百度定位 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（从不定位）
package com.baidu.location;

/** 定位结果 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
