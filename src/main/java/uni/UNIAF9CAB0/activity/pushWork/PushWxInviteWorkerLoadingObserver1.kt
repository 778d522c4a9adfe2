/*
 * Fills PushWxInviteWorkerActivity with a task's invite data. On success it writes the boss's name
 * and phone, a project label and a URL-encoded invite link into the activity's fields. It shows
 * the label in two text views and renders the link as a QR code into two image views.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ailiwean.core.helper.QRCodeEncoder
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import java.net.URLEncoder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.PushInviteWorkerResponseModel

class PushWxInviteWorkerLoadingObserver1<T>(
    private val activity: BaseActivity,
    private val pushActivity: PushWxInviteWorkerActivity
) : Observer<T> {

    override fun onChanged(o: T?) {
        val state = o as VmState<*>?
        when (state) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                val data = state.data as PushInviteWorkerResponseModel?

                data?.let {
                    pushActivity.shareNamePhone = data.bossName + " " + data.bossPhone
                    // priceUnit "0" shows no price, only 面议. Otherwise the label is
                    // position/￥amount/hours plus the unit text; for example, amount 50 and
                    // workingHours 8 give position/￥50/8 followed by getPriceUnits().
                    if (data.priceUnit == "0")
                        pushActivity.projectName = data.positionName + "/面议"
                    else
                        pushActivity.projectName =
                            data.positionName + "/￥" + data.amount + "/" + data.workingHours + data.getPriceUnits()

                    pushActivity.mUserName = data.bossName
                    // bossName and projectName are URL-encoded as UTF-8 because projectName always
                    // contains slashes and either may hold Chinese text; taskId is appended as it
                    // is.
                    pushActivity.mInviteUrl =
                        api.pushInviteWorkerUrl + "username=" + URLEncoder.encode(data.bossName, "UTF-8") + "&taskId=" +
                                pushActivity.taskId + "&projectname=" +
                                URLEncoder.encode(pushActivity.projectName, "UTF-8")
                    Log.e("syy", "syy==inview " + pushActivity.mInviteUrl)
                    pushActivity.findViewById<TextView>(R.id.tv_project_name).text =
                        pushActivity.projectName
                    pushActivity.findViewById<TextView>(R.id.tv_work_name).text =
                        pushActivity.projectName
                    // Encodes the link as a 280-pixel black QR code; the same bitmap goes to both
                    // image views.
                    val easyEnCode = QRCodeEncoder.syncEncodeQRCode(
                        pushActivity.mInviteUrl,
                        280,
                        pushActivity.mContext.resources.getColor(R.color.black)
                    )
                    pushActivity.findViewById<ImageView>(R.id.img_share_code)
                        .setImageBitmap(easyEnCode)
                    pushActivity.findViewById<ImageView>(R.id.img_share_img)
                        .setImageBitmap(easyEnCode)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "")
                    showToast(state.error.errorMsg)

                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
