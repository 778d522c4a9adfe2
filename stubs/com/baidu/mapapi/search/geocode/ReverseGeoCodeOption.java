// 替身（stand-in）：百度地图/检索 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不显示地图，检索无结果）
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** 逆地理编码参数 */
public class ReverseGeoCodeOption {
    LatLng location;
    int newVersion;
    int radius;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
