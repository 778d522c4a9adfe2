/*
 * Opens a user's skill preview, or shows a no-skill dialog when that user has not added one. A
 * loading popup is shown first, then the user id is posted as JSON inside the activity's
 * `rxLifeScope`, and the popup is closed once the response arrives. Unlike `IsQzVipNameMember`,
 * closing the popup also drops the reference, so the next call builds a fresh one.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.zensatra.base.ext.startActivity
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.accountModel.NoSkillDialog
import uni.UNIAF9CAB0.activity.PreviewSkillActivity
import uni.UNIAF9CAB0.model.MySkillDetailModel
import rxhttp.toResponse

object IsSetSkill {

    var loadingPopup: LoadingPopupView? = null
    fun goSkillActivity(context: AppCompatActivity, userId: String) {
        showLoadingDialog(context)
        context.rxLifeScope.launch {
            val modelTest = RxHttp.postJson("tSkillsBank/boosSeeDetails")
                .add("userId", userId)
                .toResponse<MySkillDetailModel>()
                .tryAwait()
            dismissLoadingDialog()
            // `tryAwait` yields null on a failed request, so a failure just closes the popup with
            // no message.
            if (modelTest != null){
                // "2" means the user has not added a skill yet
                if (modelTest.isAdded == "2") {
                    NoSkillDialog(context).show()
                } else {
                    // The id goes to the preview screen as an extra named "userId".
                    context.startActivity<PreviewSkillActivity>("userId" to userId)
                }
            }
        }
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        // The else branch is reached only when the popup is shown again for the same activity
        // before being dismissed, because dismissal clears the field.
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
        loadingPopup?.run {
            if (isShow) {
                dismiss()
            }
        }
        // Clearing the field means the popup is never reused after a dismissal.
        loadingPopup = null
    }
}
