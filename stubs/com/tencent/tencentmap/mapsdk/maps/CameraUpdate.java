// 替身（stand-in）：腾讯地图的镜头变化。记下目标点（及可选的缩放等），由 TencentMap 替身套用到当前镜头
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;

    CameraUpdate(CameraPosition position, LatLng target) {
        this.position = position;
        this.target = target;
    }

    /** 套用到当前镜头：给了完整镜头就用它，只给目标点则保留缩放、倾斜、旋转 */
    CameraPosition apply(CameraPosition current) {
        if (position != null) return position;
        return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
    }
}
