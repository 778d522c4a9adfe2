package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.MapNanciUtils

//导航到工作地址
internal class GwCustomDetailActivityInitListenerClosure(private val activity: GwCustomDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val address = (it as TextView).text.toString()
        BottomMenu.show(activity.hints).setOnMenuItemClickListener(OnMenuItemClickListener<BottomMenu> { _, _, index ->
            if (index == 0) {
                if (!MapNanciUtils.isInstallGdMap(activity)) {
                    showToast("尚未安装高德地图")
                } else {
                    MapNanciUtils.openGaoDeNani(activity, app.latitude, app.longitude, "起点", activity.eLat, activity.eLng, address)
                }
            } else {
                if (!MapNanciUtils.isInstallBaiduMap(activity)) {
                    showToast("尚未安装百度地图")
                } else {
                    MapNanciUtils.openBaiDuNavi(activity, app.latitude, app.longitude, "起点", activity.eLat, activity.eLng, address)
                }
            }
            false
        })
    }
}
