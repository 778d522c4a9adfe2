// 替身（stand-in）：百度定位 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（从不定位）
package com.baidu.location;

/** 定位参数 */
public class LocationClientOption {
    boolean openGps;
    String coorType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
