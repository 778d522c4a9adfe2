/*
 * Runs a callback only when the user is both real-name verified and a member, trusting the cached
 * flags on app first and refreshing them from the server otherwise. On a refresh it shows a shared
 * loading popup, fetches the user's info in the activity's lifecycle scope, hides the popup and
 * writes the returned fields back onto app. It then opens the real-name dialog, the membership
 * dialog or the callback. A 201 code instead posts a message on the "login" bus.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

import cody.bus.ElegantBus

import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

/**
 * 实名和权益判断
 */
object IsQzVipMember {
   var loadingPopup: LoadingPopupView? = null
   fun isUserRealName(context: AppCompatActivity, onOk: () -> Unit) {
       //已实名且已开通会员时直接回调
       if ((app.user_autonym == "2" || app.user_autonym == "2.0") &&
           (app.isQzMember == "1.0" || app.isQzMember == "1")) {
           onOk()
       } else {
           showLoadingDialog(context)
           context.rxLifeScope.launch {
               // tryAwait yields null on any request failure, so the when below falls to else and
               // nothing happens.
               val await = RxHttp.get("user/new/myInfo").toClass<BaseData<Any>>().tryAwait()
               dismissLoadingDialog()
               when (await?.code) {
                   200 -> {
                       if (await!!.data is LinkedTreeMap<*, *>) {
                           val data: LinkedTreeMap<*, *> = await.data as LinkedTreeMap<*, *>
                           // Gson stores untyped JSON numbers as Double, so a numeric 2 becomes
                           // "2.0" after this template.
                           app.user_autonym = "${data["user_autonym"]}"
                           app.isQzMember = "${data["isMember"]}"
                           if (app.user_autonym != "2.0") {
                               //还需要去实名认证
                               goRealNameDialog(context, {
                                   context.startActivityForResult<nikeNameCertificationActivity> { }
                               }).showDialog()
                           } else {
                               //判断权益
                               if (app.isQzMember != "1.0") {
                                   hyDialog(context) {
                                       context.startActivity<openUserPriceActivity>()
                                   }.show()
                               } else {
                                   // The callback runs only when both refreshed flags pass this
                                   // check.
                                   if ((app.user_autonym == "2" || app.user_autonym == "2.0") &&
                                       (app.isQzMember == "1.0" || app.isQzMember == "1")) {
                                       onOk()
                                   }
                               }
                           }
                       }
                   }
                   201 -> {
                       ElegantBus.getDefault("login").post("账户在其他地方登录")
                   }
                   else -> {}
               }
           }
       }
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        // Reference comparison: the popup is rebuilt for a different activity and reused for the
        // same one.
        if (loadingPopup == null || loadingPopup?.context !== activity) {
            loadingPopup = XPopup.Builder(activity)
                .dismissOnBackPressed(false).asLoading("请求中").show() as LoadingPopupView
        } else {
            loadingPopup?.show()
        }
    }

    fun dismissLoadingDialog() {
        if (loadingPopup != null) {
            // Dismisses only a showing popup, so repeated calls do nothing.
            if (loadingPopup?.isShow == true ) {
                loadingPopup?.dismiss()
            }
        }
    }
}
