// 替身（stand-in）：腾讯定位管理器。定位来自设备，此处不联网、不读卫星、不加载 libtencentloc：
// 报告系统属性 zyxsg.location 给出的位置（"纬度,经度,省,市,区,街道[,地点名]"，与高德定位替身同一设置）；
// 没给或没有定位权限则回报定位失败（错误码 404 / 1）
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static TencentLocationManager instance;

    private final Context context;
    private final List<TencentLocationListener> listeners = new ArrayList<>();
    private int coordinateType = COORDINATE_TYPE_WGS84;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // 换了应用（如测试重新启动）就换新的管理器
        if (instance == null || instance.context != context.getApplicationContext()) instance = new TencentLocationManager(context);
        return instance;
    }

    public void setCoordinateType(int type) {
        coordinateType = type;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    /** 在给定线程上异步回报一次位置；返回 0 表示已开始定位 */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (listener == null) return 1;
        listeners.add(listener);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) return;
                Located located = locate();
                if (located == null) listener.onLocationChanged(null, 404, "定位失败");
                else listener.onLocationChanged(located, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Located locate() {
        boolean granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        String[] parts = System.getProperty("zyxsg.location", "").split(",");
        if (!granted || parts.length < 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return new Located(lat, lng, part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5), part(parts, 6));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }

    // 一次定位结果
    private static final class Located implements TencentLocation {
        private final double lat, lng;
        private final String province, city, district, street, name;

        Located(double lat, double lng, String province, String city, String district, String street, String name) {
            this.lat = lat;
            this.lng = lng;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.name = name.isEmpty() ? street : name;
        }

        public String getProvider() { return "network"; }
        public double getLatitude() { return lat; }
        public double getLongitude() { return lng; }
        public float getAccuracy() { return 30f; }
        public String getName() { return name; }
        public String getAddress() { return province + city + district + street; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
    }
}
