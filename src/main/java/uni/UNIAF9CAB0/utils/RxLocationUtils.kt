package uni.UNIAF9CAB0.utils

import android.app.Activity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 高德单次定位（基于 LocationObservable）
 */
object RxLocationUtils {

    /** 定位成功才回调 */
    fun getLocationData(activity: Activity, onSuccess: (AMapLocation) -> Unit) {
        getLocationDataFailed(activity, onSuccess, {})
    }

    /** 定位成功回调 onSuccess，失败回调 onFailed */
    fun getLocationDataFailed(activity: Activity, onSuccess: (AMapLocation) -> Unit, onFailed: () -> Unit) {
        val client = AMapLocationClient(activity.applicationContext)
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocation = true
        option.isNeedAddress = true
        client.setLocationOption(option)
        LocationObservable(client)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                if (location != null && location.errorCode == 0) {
                    onSuccess(location)
                } else {
                    onFailed()
                }
            }, {
                it.printStackTrace()
                onFailed()
            })
    }
}
