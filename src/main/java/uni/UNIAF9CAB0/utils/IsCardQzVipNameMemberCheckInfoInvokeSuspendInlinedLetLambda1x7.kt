/*
 * Acts as a no-argument callback that checks a fetched card-coin query result and either passes
 * the activity, type and recruit id to vertifyLook or shows a real-name dialog.
 */
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity

import androidx.fragment.app.FragmentActivity

import com.zensatra.base.ext.ActivityMessenger

import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.view.goRealNameDialog

// Users with autonym status "2" and types "4"/"5" go straight to the lookup;
// everyone else is first asked to certify their real name.
internal class IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x7(
    private val model: queryCardCoinModel,
    private val context: AppCompatActivity,
    private val type: String,
    private val recruitId: String
) : () -> Unit {

    override fun invoke() {
        // Exact string match, so a null or any other status falls through to the type check.
        if (model.userAutonym == "2") {
            IsCardQzVipNameMember.vertifyLook(
                context, type, recruitId
            )
        } else {
            if (type == "4" || type == "5") {
                IsCardQzVipNameMember.vertifyLook(
                    context, type, recruitId
                )
            } else {
                goRealNameDialog(context, {
                    // The cast always holds because AppCompatActivity extends FragmentActivity;
                    // the empty result block means nothing runs when certification returns.
                    ActivityMessenger.startActivityForResult<nikeNameCertificationActivity>(
                        context as FragmentActivity
                    ) { }
                }).showDialog()
            }
        }
    }
}
