/*
 * Fills WxInviteWorkerActivity from the current-user result. The nickname, or the phone if the
 * nickname is empty, becomes the user name. The observer then builds the invite URL from
 * api.accountInviteWorkerUrl, the encoded user name, the user id and the encoded project name. It
 * writes the project name into two text views and encodes the URL as a QR bitmap shown in two
 * image views. Error states only toast a non-empty message. Every non-loading state closes the
 * dialog.
 */
package uni.UNIAF9CAB0.accuntZpModel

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
import uni.UNIAF9CAB0.model.woUserModel

class WxInviteWorkerObserver<T>(
    baseActivity: BaseActivity,
    owner: WxInviteWorkerActivity
) : Observer<T> {
    private val baseActivity = baseActivity
    private val owner = owner
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val vData = t.data as woUserModel?
                vData?.let {

                    owner.mUserId=it.userId
                    // The nickname is used only when it is neither null nor empty. Otherwise the
                    // phone is taken, and the !! throws if the phone is also null.
                    if (it.nick_name!=null&&it.nick_name!="")
                        owner.mUserName=it.nick_name!!
                    else
                        owner.mUserName= it.user_phone!!

                    // There is no separator, and a null nickname adds nothing, so only the phone
                    // remains.
                    owner.shareNamePhone=(it.nick_name?:"")+it.user_phone
                    // The user name and project name go through form URL encoding, which turns
                    // spaces into "+". The user id is inserted raw.
                    owner.mInviteUrl=api.accountInviteWorkerUrl + "username=" +
                            URLEncoder.encode(owner.mUserName, "UTF-8")+"&" +
                            "userid=${owner.mUserId}&" +
                            "projectname=" +URLEncoder.encode( owner.projectName, "UTF-8")
                    owner.findViewById<TextView>(R.id.tv_project_name).setText(owner.projectName)
                    owner.findViewById<TextView>(R.id.tv_work_name).setText(owner.projectName)

                    // One bitmap, with size argument 280 and drawn in black, is reused for both
                    // image views below.
                    val bitmap = QRCodeEncoder.syncEncodeQRCode(
                        owner.mInviteUrl,
                        280,
                        owner.mContext.resources.getColor(R.color.black)
                    )
                    owner.findViewById<ImageView>(R.id.img_share_code).setImageBitmap(bitmap)
                    owner.findViewById<ImageView>(R.id.img_share_img).setImageBitmap(bitmap)

                }
                // The dialog is closed even when the payload is null and nothing was filled in.
                baseActivity.dismissLoadingDialog()

            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
