/*
 * Shows a bottom menu built from activity.hints and, on a choice, starts navigation in an external
 * map app. The route runs from the stored position (app.latitude, app.longitude) to the job's
 * point (activity.eLat, activity.eLng), with activity.endWorkAddress as its label. If the chosen
 * app is not installed, a toast is shown and nothing is launched.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.showToast

import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.MapNanciUtils

internal class QzGwCustomDetailActivityInitListenerClosure2(private val activity:QzGwCustomDetailActivity):(View) -> Unit{
    override fun invoke(view: View) {
        BottomMenu.show(
            activity.hints,
        ).setOnMenuItemClickListener(OnMenuItemClickListener<BottomMenu> { _, _, index ->
            if (index == 0) {
                // Index 0 takes the isInstallGdMap/openGaoDeNani path, and every other index takes
                // the openBaiDuNavi path, so a new menu entry needs this test widened.
                if (!MapNanciUtils.isInstallGdMap(activity)) {
                    "尚未安装高德地图".showToast()
                } else {
                    MapNanciUtils.openGaoDeNani(
                        activity,
                        app.latitude,
                        app.longitude,
                        "起点",
                        activity.eLat,
                        activity.eLng,
                        activity.endWorkAddress
                    )
                }
            } else {
                if (!MapNanciUtils.isInstallBaiduMap(activity)) {
                    "尚未安装百度地图".showToast()
                } else {
                    MapNanciUtils.openBaiDuNavi(
                        activity,
                        app.latitude,
                        app.longitude,
                        "起点",
                        activity.eLat,
                        activity.eLng,
                        activity.endWorkAddress
                    )
                }
            }
            // The listener hands the same false back to BottomMenu for every index, whichever
            // branch ran.
            false
        })
    }
}
