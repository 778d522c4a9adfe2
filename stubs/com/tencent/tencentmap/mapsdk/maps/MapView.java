// 替身（stand-in）：腾讯地图 MapView。真 SDK 要加载 txmapengine 原生库绘制地图，JVM 上跑不了；
// 此处是一块不绘制的普通 View，地图状态（镜头、标记）放在内存里的 TencentMap 替身中
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final TencentMap map = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.clearAllOverlays();
    }
}
