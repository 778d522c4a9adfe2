// 替身（stand-in）：百度定位 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（从不定位）
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** 定位客户端：start 后从不回调定位结果 */
public class LocationClient {
    private LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Does nothing in this stub, so registered listeners never receive a location, unlike the
     * Baidu SDK, which starts locating.
     */
    public void start() {
    }

    public void stop() {
    }
}
