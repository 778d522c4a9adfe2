/*
 * Runs an action only once the user passes a real-name check. isUserRealName calls onOk at once
 * when the cached app.user_autonym already matches. Otherwise it shows a loading popup, fetches
 * user/new/myInfo in the activity's lifecycle scope, refreshes the cache, then either runs onOk or
 * offers the certification screen. The popup lives in one shared field reused across calls, so
 * each show needs a matching dismiss.
 */
package uni.UNIAF9CAB0.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.ActivityMessenger
import cody.bus.ElegantBus
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.app.app

object isRealName {
    //是否实名认证
    fun isUserRealName(
        context: AppCompatActivity,
        onOk: () -> Unit
    ) {

        // Both forms are accepted because Gson maps untyped JSON numbers to Double, so a numeric 2
        // turns into the string "2.0".
        if (app.user_autonym=="2"|| app.user_autonym=="2.0") {
            onOk()
        }else{
            showLoadingDialog(context)

            context.rxLifeScope.launch {
               val data=RxHttp.get("user/new/myInfo")
                    .toClass<BaseData<Any>>()
                    .tryAwait()
                // The popup is closed before the result is checked, so it also closes when
                // tryAwait yields null on failure; in that case neither branch below runs and onOk
                // is not called.
                dismissLoadingDialog()

                if (data?.code == 200) {
                    if (data.data is LinkedTreeMap<*, *>) {

                        val xsg= data.data as LinkedTreeMap<*, *>

                        // A missing key yields null, and null.toString() gives "null", which fails
                        // the check below.
                        app.user_autonym =xsg["user_autonym"].toString()
                        if (app.user_autonym=="2"|| app.user_autonym=="2.0"){
                            onOk()
                        }else{
                            goRealNameDialog(context,{
                                // The callback runs onOk only if the started activity hands back a
                                // non-null Intent.
                                ActivityMessenger.startActivityForResult<nikeNameCertificationActivity>(
                                                    context
                                                ) { result: Intent? ->
                                                    if (result != null) {
                                                        onOk()
                                                    }
                                                }
                            }).showDialog()

                        }

                    }

                }else if (data?.code==201){
                    ElegantBus.getDefault("login").post("账户在其他地方登录")

                }




            }







        }
    }


    var loadingPopup: LoadingPopupView? = null
    fun showLoadingDialog(activity: AppCompatActivity) {
        // The popup is rebuilt when the cached one belongs to a different activity, compared by
        // reference; otherwise the same popup is shown again.
        if (loadingPopup == null || loadingPopup?.context !== activity) {
            loadingPopup = XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asLoading("请求中")
                .show() as LoadingPopupView
        } else {
            loadingPopup?.show()
        }
    }

    fun dismissLoadingDialog() {
        if (loadingPopup?.isShow == true) {
            loadingPopup?.dismiss()
        }
    }

}
