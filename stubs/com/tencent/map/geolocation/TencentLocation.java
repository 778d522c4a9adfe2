// 替身（stand-in）：腾讯定位结果（只含应用读取的成员），由 TencentLocationManager 替身填写
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();

    String getDistrict();
}
