// 替身（stand-in）：腾讯地图的界面设置。应用只取出对象，不调用其设置项
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
}
