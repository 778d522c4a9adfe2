/*
 * Runs a gated action for an activity. Each public call shows a shared loading popup, then
 * launches a coroutine in the activity's rxLifeScope with a closure object that holds its
 * arguments. isUserRealName stores the caller's callback in onResult before checkInfo runs,
 * because the closures read it from this singleton, and a later call overwrites it.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

object IsCardQzVipNameMember {

    const val TYPE_MESSAGE = "3"
    const val TYPE_RECRUIT = "4"
    const val TYPE_PHONE = "5"
    const val TYPE_ORDER = "6"
    const val TYPE_BM = "7"


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the payment
     * chooser lambda assigns a fresh PayDialog each time it runs.
     */
    internal lateinit var mayDialog: PayDialog

    var loadingPopup: LoadingPopupView? = null

    var onResult: (() -> Unit)? = null

    fun isUserRealName(context: AppCompatActivity, type: String, recruitId: String, onOk: () -> Unit) {
        onResult = onOk
        checkInfo(context, type, recruitId)
    }

    fun checkInfo(
        context: AppCompatActivity,
        type: String,
        recruitId: String
    ) {
        showLoadingDialog(context)
        context.rxLifeScope.launch(IsCardQzVipNameMemberCheckInfoClosure(recruitId, type, context))
    }



    fun goPay(
        context: AppCompatActivity,
        type: String,
        obtainId: String,
        payPassword: String,
        payType: Int
    ) {
        showLoadingDialog(context)
        context.rxLifeScope.launch(IsCardQzVipNameMemberGoPayClosure(payType, obtainId, type, payPassword, context))
    }

    fun vertifyLook(
        context: AppCompatActivity,
        type: String,
        obtainId: String
    ) {
        showLoadingDialog(context)
        context.rxLifeScope.launch(IsCardQzVipNameMemberVertifyLookClosure(obtainId, type))
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        // The popup is rebuilt when it is missing or belongs to another activity; otherwise the
        // existing popup is shown again.
        if (loadingPopup == null || loadingPopup!!.context !== activity)
            loadingPopup =
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                    .asLoading("请求中").show() as LoadingPopupView
        else
            loadingPopup!!.show()
    }

    fun dismissLoadingDialog() {
        if (loadingPopup != null) {
            if (loadingPopup!!.isShow) {
                loadingPopup?.dismiss()
            }
        }
    }




}
