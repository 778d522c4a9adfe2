// 替身（stand-in）：百度地图/检索 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不显示地图，检索无结果）
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图上的标记 */
public class Marker {
    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
