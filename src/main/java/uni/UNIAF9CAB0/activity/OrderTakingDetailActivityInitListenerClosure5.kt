/*
 * Shows a bottom menu built from activity.hints and hands the chosen entry to an external
 * navigation app through MapNanciUtils. Index 0 goes to the isInstallGdMap/openGaoDeNani pair, and
 * every other index goes to the isInstallBaiduMap/openBaiDuNavi pair. Both calls pass the same
 * route: it starts at app.latitude/app.longitude labelled "起点" and ends at activity.eLat/eLng with
 * activity.detailed.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.MapNanciUtils

internal class OrderTakingDetailActivityInitListenerClosure5(private val activity: OrderTakingDetailActivity):
    (View) -> Unit {
    override fun invoke(it: View) {
        BottomMenu.show(activity.hints)
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu?> {
                override fun onClick(dialog: BottomMenu?, text: CharSequence?, index: Int): Boolean {
                    // Only index 0 gets its own case; a third or later entry in hints also takes
                    // the else branch.
                    if (index == 0) {
                        // If the required app is missing, only a toast is shown; the code never
                        // falls back to the other app.
                        if (!MapNanciUtils.isInstallGdMap(activity)) {
                            showToast("尚未安装高德地图")
                        } else {
                            MapNanciUtils.openGaoDeNani(
                                activity,
                                app.latitude,
                                app.longitude,
                                "起点",
                                activity.eLat,
                                activity.eLng,
                                activity.detailed
                            )
                        }
                    } else {
                        if (!MapNanciUtils.isInstallBaiduMap(activity)) {
                            showToast("尚未安装百度地图")
                        } else {
                            MapNanciUtils.openBaiDuNavi(
                                activity,
                                app.latitude,
                                app.longitude,
                                "起点",
                                activity.eLat,
                                activity.eLng,
                                activity.detailed
                            )
                        }
                    }
                    // Returning false lets the menu close after any choice, whether or not
                    // navigation started.
                    return false
                }
            })
    }

}
