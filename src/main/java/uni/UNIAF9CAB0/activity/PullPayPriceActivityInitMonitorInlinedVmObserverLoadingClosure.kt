/*
 * Reacts to the loading states of a teamwork detail request and fills the deposit payment page
 * from the result. Loading shows the base activity's loading dialog. Success copies the fee, URLs
 * and id into fields of the owning pullPayPriceActivity and picks which page sections to show from
 * the application state. Error shows the message as a toast. Both Success and Error end by
 * dismissing the dialog, so each Loading is closed by whichever outcome follows.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.teamWorkDetailModel

/**
 * 合作详情加载后，按申请状态刷新支付定金页面
 */

class PullPayPriceActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val owner:pullPayPriceActivity
) : Observer<T> {



    override fun onChanged(booleanVmState: T) {
        when (booleanVmState) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Non-null cast: a null payload or one of another type throws here, before the
                // dialog is dismissed.
                val data = booleanVmState.data as teamWorkDetailModel
                // Both a real null and the literal text "null" count as no user; in that case no
                // field or view is touched, and only the dialog is dismissed.
                if(data.user_name != null&&data.user_name!="null"){
                    // A missing fee becomes an empty string, so the price line reads "¥ " with
                    // nothing after it until the fee arrives.
                    owner.pay_amount = data.pay_amount ?: ""
                    owner.findViewById<TextView>(R.id.price_count).text = "¥ ${owner.pay_amount}"
                    (owner.findViewById<TextView>(R.id.price_content)).text = "申请区域承包，平台将收取${owner.pay_amount}的定金，以确保双方合作顺利进行。申请成功后，平台客服会介入审核，审核不通过将全额退还报名费。 "

                    // With no fee in the detail, the view model is asked for the entry fee
                    // separately, and that result is handled elsewhere; the texts set above keep
                    // the empty value meanwhile.
                    if (owner.pay_amount == ""||owner.pay_amount == null){
                        owner.viewModel.queryEntryFee()
                    }

                    // Stored on the owner as received, with no fallback, for the owner's own later
                    // use.
                    owner.missionUrl = data.missionUrl

                    // Account, password and deadline fall back to empty text when absent, while
                    // the URL is inserted as is.
                    owner.findViewById<TextView>(R.id.url).text = "官网地址：${data.missionUrl}"
                    owner.findViewById<TextView>(R.id.user_phone).text = "账号：${data.adminAccount ?: ""}"
                    owner.findViewById<TextView>(R.id.user_pass).text = "密码：${data.password ?: ""}"
                    owner.findViewById<TextView>(R.id.time).text = "截止日期：${data.contractEndTime ?: ""}"
                    // The contract URL and teamwork id are stored on the owner only when a user is
                    // present, so earlier values remain otherwise.
                    owner.contractUrl = data.contractUrl
                    owner.teamwork_id = data.teamwork_id
                    // Each handled state sets the visibility of every section it concerns. A state
                    // outside 1, 2, 3, 4 and 8 leaves the page as it was.
                    when(data.state){
                        // State 1: not yet paid. The status block is hidden, the payment block is
                        // shown, and the button reads "立即支付".
                        1 -> {
                            owner.findViewById<XUILinearLayout>(R.id.pay_status).gone()
                            owner.findViewById<XUILinearLayout>(R.id.pay_view).visible()
                            owner.findViewById<TextView>(R.id.go_pay_hint).text="立即支付"
                            owner.findViewById<XUILinearLayout>(R.id.go_pay).visible()
                            owner.findViewById<LinearLayout>(R.id.ok_view).gone()
                            owner.findViewById<XUILinearLayout>(R.id.user_view).gone()
                            owner.findViewById<RelativeLayout>(R.id.ht_view).gone()
                        }
                        // State 2: under review. The status block shows the review icon and title
                        // with no detail text, and the button reads "查看申请".
                        2 -> {
                            owner.findViewById<XUILinearLayout>(R.id.pay_status).visible()
                            owner.findViewById<XUILinearLayout>(R.id.pay_view).gone()
                            owner.findViewById<ImageView>(R.id.status_icon).setImageResource(R.mipmap.bm_sh)
                            owner.findViewById<TextView>(R.id.status_title).text = "合作入驻待审核"
                            owner.findViewById<TextView>(R.id.status_content).text = ""
                            owner.findViewById<TextView>(R.id.go_pay_hint).text="查看申请"
                            owner.findViewById<XUILinearLayout>(R.id.go_pay).visible()
                            owner.findViewById<LinearLayout>(R.id.ok_view).gone()
                            owner.findViewById<XUILinearLayout>(R.id.user_view).gone()
                            owner.findViewById<RelativeLayout>(R.id.ht_view).gone()
                        }
                        // State 3: rejected. The server's remarks, or empty text, explain the
                        // rejection, and the button reads "重新申请".
                        3 -> {
                            owner.findViewById<XUILinearLayout>(R.id.pay_status).visible()
                            owner.findViewById<XUILinearLayout>(R.id.pay_view).gone()
                            owner.findViewById<ImageView>(R.id.status_icon).setImageResource(R.mipmap.bm_jj)
                            owner.findViewById<TextView>(R.id.status_title).text = "合作入驻已驳回"
                            owner.findViewById<TextView>(R.id.status_content).text = data.remarks ?: ""
                            owner.findViewById<TextView>(R.id.go_pay_hint).text="重新申请"
                            owner.findViewById<XUILinearLayout>(R.id.go_pay).visible()
                            owner.findViewById<LinearLayout>(R.id.ok_view).gone()
                            owner.findViewById<XUILinearLayout>(R.id.user_view).gone()
                            owner.findViewById<RelativeLayout>(R.id.ht_view).gone()
                        }
                        // States 4 and 8 are shown the same way, as approved. The action button is
                        // hidden, and the success, account and contract sections appear.
                        4,8->{
                            owner.findViewById<XUILinearLayout>(R.id.pay_status).visible()
                            owner.findViewById<XUILinearLayout>(R.id.pay_view).gone()
                            owner.findViewById<ImageView>(R.id.status_icon).setImageResource(R.mipmap.bm_cg)
                            owner.findViewById<TextView>(R.id.status_title).text = "合作入驻已通过"
                            owner.findViewById<TextView>(R.id.status_content).text = ""
                            owner.findViewById<XUILinearLayout>(R.id.go_pay).gone()
                            owner.findViewById<LinearLayout>(R.id.ok_view).visible()
                            owner.findViewById<XUILinearLayout>(R.id.user_view).visible()
                            owner.findViewById<RelativeLayout>(R.id.ht_view).visible()
                        }
                    }
                }

                // Runs whether or not the user check passed.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val exception = booleanVmState
                // An empty message shows no toast, but the dialog is still dismissed.
                if (exception.error.errorMsg != "") {
                    showToast(exception.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
