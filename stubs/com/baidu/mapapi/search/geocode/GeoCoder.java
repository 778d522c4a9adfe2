// 替身（stand-in）：百度地图/检索 SDK 未在 Maven Central 提供，此为按调用方写的最小实现（不显示地图，检索无结果）
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/** 地理编码检索：不联网，在主线程异步回调“未找到” */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored; Baidu's SDK geocodes its location.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
