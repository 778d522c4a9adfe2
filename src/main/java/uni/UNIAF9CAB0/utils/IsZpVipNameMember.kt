/*
 * Runs onOk only once the user is both real-name verified and a company member. If the cached
 * flags in app already pass, onOk runs at once. Otherwise a shared loading popup is shown while
 * the profile is fetched, the returned flags are written back into app, and the code either runs
 * onOk, offers membership, or asks for real-name verification. Gson reads untyped JSON numbers as
 * Double, so after toString a flag can be "2.0" rather than "2", and both forms are compared.
 */
package uni.UNIAF9CAB0.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.startActivityForResult
import cody.bus.ElegantBus
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyZpDialog

object IsZpVipNameMember {
    /**
     * Shared by showLoadingDialog and dismissLoadingDialog, and reused while it belongs to the
     * same activity.
     */
    var loadingPopup: LoadingPopupView? = null
    fun isUserRealName(context: AppCompatActivity, onOk: () -> Unit) {
        // This is the fast path, so no request is made. Example: user_autonym "2" with isZpMember
        // "1.0" calls onOk directly.
        if ((app.user_autonym == "2" || app.user_autonym == "2.0") && (app.isZpMember == "1.0" || app.isZpMember == "1")) {
            onOk()
        } else {
            showLoadingDialog(context)
            // Refresh real-name and membership state from the server before deciding
            context.rxLifeScope.launch {
                // tryAwait yields null on failure, so code is null, no branch below runs and onOk
                // is not called.
                val data = RxHttp.get("user/new/myInfo")
                    .toClass<BaseData<Any>>()
                    .tryAwait()
                // The popup is dismissed before any branch, so dialogs and onOk never appear
                // beneath it.
                dismissLoadingDialog()
                val code = data?.code
                val result = data?.data
                if (code == 200) {
                    // Because data is typed Any, Gson gives a LinkedTreeMap for a JSON object; any
                    // other shape is ignored.
                    if (result is LinkedTreeMap<*, *>) {
                        // The cache is overwritten so that later calls can take the fast path. A
                        // missing key is stored as the text "null".
                        app.user_autonym = result["user_autonym"].toString()
                        app.isZpMember = result["isCompanyMember"].toString()
                        val isOpenMember = result["isOpenMember"].toString()
                        // Only "2.0" passes here, which is the form a JSON number 2 takes after
                        // toString.
                        if (app.user_autonym == "2.0") {
                            // When isOpenMember is set, company membership is also required;
                            // otherwise verification alone runs onOk.
                            if (isOpenMember == "1" || isOpenMember == "1.0") {

                                if (app.isZpMember != "1.0") {
                                    // For a non-member, the dialog's action opens the membership
                                    // screen and onOk is not called.
                                    hyZpDialog(context) {
                                        context.startActivity(Intent(context, openUserPriceXmlActivity::class.java).putExtras())
                                    }.show()
                                } else if ((app.user_autonym == "2" || app.user_autonym == "2.0") && (app.isZpMember == "1.0" || app.isZpMember == "1")) {
                                    onOk()
                                }
                            }else{

                                onOk()
                            }
                        } else {
                            // For an unverified user, the dialog leads to the certification screen
                            // and onOk is not called.
                            goRealNameDialog(context, {
                                context.startActivityForResult<nikeNameCertificationActivity> {}
                            }).showDialog()
                        }
                    }
                } else if (code == 201) {
                    // Code 201 is not handled here; a message is posted on the "login" bus channel
                    // for a subscriber there.
                    ElegantBus.getDefault("login")
                        .post("账户在其他地方登录")
                }
            }
        }
    }

    /**
     * A new popup is built when none is stored or the stored one belongs to another activity;
     * otherwise the stored one is shown again. Back press cannot dismiss it.
     */
    fun showLoadingDialog(activity: AppCompatActivity) {
        if (loadingPopup == null || loadingPopup!!.context != activity) {
            loadingPopup = XPopup.Builder(activity).dismissOnBackPressed(false).asLoading("请求中")
                .show() as LoadingPopupView
        } else {
            loadingPopup!!.show()
        }
    }

    /**
     * The reference is cleared after dismissing, so the next showLoadingDialog builds a fresh
     * popup.
     */
    fun dismissLoadingDialog() {
        if (loadingPopup != null) {
            if (loadingPopup?.isShow == true) loadingPopup!!.dismiss()
            loadingPopup = null
        }
    }
}
