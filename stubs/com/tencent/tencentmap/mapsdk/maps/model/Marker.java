// 替身（stand-in）：腾讯地图的标记。位置、标题取自 MarkerOptions，状态记在内存里
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private LatLng position;
    private String title;
    private boolean draggable;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        draggable = options.isDraggable();
        infoWindowEnable = options.isInfoWindowEnable();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    /** 信息窗只在允许时显示 */
    public void showInfoWindow() {
        // Only sets a flag here; Tencent Map draws the info window on the map.
        infoWindowShown = infoWindowEnable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
