/*
 * Runs a callback only when the user is both real-name verified and a member. If the cached `app`
 * fields already show both, the callback runs at once. Otherwise a loading popup is shown and the
 * profile is fetched inside the activity's `rxLifeScope`. The cached fields are then overwritten
 * and the user is sent to one of three places: the membership purchase screen, the real-name
 * dialog or the callback. The loading popup is held in a singleton field and reused while the
 * calling activity stays the same.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import cody.bus.ElegantBus
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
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

object IsQzVipNameMember {

    var loadingPopup: LoadingPopupView? = null

    fun isUserRealName(context: AppCompatActivity, onOk: () -> Unit) {
        // Both "2" and "2.0" (and "1" and "1.0") are accepted because the values may have been
        // stored from Gson-parsed numbers, which become doubles.
        if ((app.user_autonym == "2" || app.user_autonym == "2.0") && (app.isQzMember == "1.0" || app.isQzMember == "1")) {
            onOk()
        } else {
            showLoadingDialog(context)
            context.rxLifeScope.launch {
                // Refresh the cached real-name and membership state before deciding
                val result = RxHttp.get("user/new/myInfo")
                    .toClass<BaseData<Any>>()
                    .tryAwait()
                dismissLoadingDialog()
                // A failed request (`tryAwait` gives null) or any code other than 200 or 201 only
                // closes the popup, and `onOk` is not called.
                if (result != null && result.code == 200) {
                    // When `data` is not a JSON object, the cached fields are left unchanged and
                    // nothing further happens.
                    if (result.data is LinkedTreeMap<*, *>) {
                        // Gson reads untyped JSON numbers as Double, so a value of 2 becomes "2.0"
                        // here, and a missing key becomes "null".
                        app.user_autonym = (result.data as LinkedTreeMap<*, *>)["user_autonym"].toString()
                        app.isQzMember = (result.data as LinkedTreeMap<*, *>)["isMember"].toString()
                        // Membership is checked before real-name status, so a non-member is shown
                        // the purchase dialog even if already verified.
                        if (app.isQzMember != "1.0") {
                            hyDialog(context) {
                                context.startActivity<openUserPriceActivity>()
                            }.show()
                        } else if (app.user_autonym != "2.0") {
                            goRealNameDialog(context, {
                                context.startActivityForResult<nikeNameCertificationActivity> { }
                            }).showDialog()
                        } else {
                            if ((app.user_autonym == "2" || app.user_autonym == "2.0") && (app.isQzMember == "1.0" || app.isQzMember == "1")) {
                                onOk()
                            }
                        }
                    }
                } else if (result?.code == 201) {
                    ElegantBus.getDefault("login")
                        .post("账户在其他地方登录")
                }
            }
        }
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        // A new popup is built on first use or when the caller is a different activity, so the
        // popup belongs to the current activity's window.
        if (loadingPopup == null || loadingPopup?.context !== activity) {
            loadingPopup = XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asLoading("请求中")
                .show() as LoadingPopupView
        } else {
            loadingPopup?.show()
        }
    }

    /**
     * The popup reference is kept after dismissal so the same activity can show it again.
     */
    fun dismissLoadingDialog() {
        loadingPopup?.run {
            if (isShow) {
                dismiss()
            }
        }
    }
}
