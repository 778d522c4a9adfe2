// 替身（stand-in）：百度地图/检索 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不显示地图，检索无结果）
package com.baidu.mapapi.map;

/** 地图控制器：不画任何东西 */
public class BaiduMap {
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap() {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public Marker addOverlay(MarkerOptions options) {
        return new Marker(options.position);
    }

    /** 地图状态变化 */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
