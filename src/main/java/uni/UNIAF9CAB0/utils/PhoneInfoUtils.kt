/*
 * Exposes fields of android.os.Build and joins the brand and the model into one label.
 */
package uni.UNIAF9CAB0.utils

import android.os.Build

object PhoneInfoUtils {

    ///获取手机型号名称
    fun getSystemModel(): String? {
        return Build.MODEL
    }
    ///获取设备厂商
    fun getDeviceBrand(): String? {
        return Build.BRAND
    }
    ///获取手机产品名
    fun getDeviceProduct(): String? {
        return Build.PRODUCT
    }

    ///获取设备参数
    fun getDeviceDevice(): String? {
        return Build.DEVICE
    }

    ///获取硬件识别码
    fun getDeviceFubgerprint(): String? {
        return Build.FINGERPRINT
    }
    ///获取用户信息
    fun getDeviceUser(): String? {
        return Build.USER
    }

    ///方法获取 Android 系统版本号
    fun getDeviceAndroidVersion(): String? {
        return Build.VERSION.RELEASE
    }
    /**
     * The brand comes first, then the model, and each is skipped when it is null or the text null,
     * e.g. brand X and model Y give X Y. info is never the text null here, so the model always
     * gets a leading space, and a missing brand gives " Y". When both are missing the result is an
     * empty string.
     */
    fun getPhoneInfo(): String? {
        var info = ""
        if (getDeviceBrand() != null && getDeviceBrand() != "null") {
            info = info+getDeviceBrand()
        }
        if (getSystemModel() != null && getSystemModel() != "null") {
            if(info != "null"){
                info = info+" "+getSystemModel()
            }else{
                info = info+getSystemModel()
            }
        }

        return info
    }

}
