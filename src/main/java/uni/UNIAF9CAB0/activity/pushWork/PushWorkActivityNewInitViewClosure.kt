package uni.UNIAF9CAB0.activity.pushWork

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

//点击地图：移动到点击位置
internal class PushWorkActivityNewInitViewClosure(val activity: PushWorkActivityNew) : TencentMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        activity.tencentMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }
}
