// 替身（stand-in）：XInstall SDK 未在 Maven Central 提供（厂商只发 aar），此为按调用方写的最小实现（无归因参数）
package com.xinstall.model;

import java.util.HashMap;
import java.util.Map;

/** 唤起/安装参数 */
public class XAppData {
    private String channelCode = "";
    private Map<String, String> extraData = new HashMap<>();
    private String timeSpan = "";
    private boolean firstFetch = false;

    public String getChannelCode() {
        return channelCode;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public boolean isFirstFetch() {
        return firstFetch;
    }
}
