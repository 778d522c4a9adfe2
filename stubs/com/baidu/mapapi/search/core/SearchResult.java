// 替身（stand-in）：百度地图/检索 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不显示地图，检索无结果）
package com.baidu.mapapi.search.core;

/** 检索结果基类 */
public class SearchResult {
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
