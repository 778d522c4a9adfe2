/*
 * Observes the state of the payment-detail load and draws the pay screen from it. Loading shows
 * the dialog. Success fills the header views of PlatformPayActivity from a PlatFormPayModel,
 * appends applyList to mList and gives that list to the adapter. It also stores the total in
 * mZfMoney and then calls changePayStatus. Error shows a toast with any non-empty message, and
 * both the Success and Error paths dismiss the loading dialog.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PlatFormPayModel

class PlatformPayActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity,private val payActivity: PlatformPayActivity) : Observer<T> {
    @SuppressLint("SetTextI18n")
    override fun onChanged(t: T) {
        when(t){
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                (t.data as PlatFormPayModel?)?.apply {
                    // Only the statuses "3", "4", "5", "7" and "9" change img_tip; any other value
                    // leaves whatever image it already shows.
                    when(auditStrutsInt){
                        "3" -> {
                            payActivity.findViewById<ImageView>(R.id.img_tip).setImageResource(R.mipmap.wait_zm)
                        }
                        "4" -> {
                            payActivity.findViewById<ImageView>(R.id.img_tip).setImageResource(R.mipmap.wait_work)

                        }
                        "5" -> {
                            payActivity.findViewById<ImageView>(R.id.img_tip).setImageResource(R.mipmap.wait_djs)
                        }
                        "7" -> {
                            payActivity.findViewById<ImageView>(R.id.img_tip).setImageResource(R.mipmap.wait_yxj)
                        }
                        "9" -> {
                            payActivity.findViewById<ImageView>(R.id.img_tip).setImageResource(R.mipmap.wait_finish)
                        }
                    }
                    payActivity.findViewById<TextView>(R.id.tv_zp_title).apply {
                        text = recruitTitle
                    }
                    payActivity.findViewById<TextView>(R.id.tv_person_num).apply {
                        text = "${workerNum}人"
                    }
                    payActivity.findViewById<TextView>(R.id.tv_hour_salary).apply {
                        text =salaryUnit
                    }
                    payActivity.findViewById<TextView>(R.id.tv_time_sum).apply {
                        text ="$recruitTime$priceUnit"
                    }
                    payActivity.adapter.priceUnit = priceUnit
                    payActivity.findViewById<TextView>(R.id.tv_work_time).apply {
                        text ="工作时间："+workingTime
                    }
                    payActivity.findViewById<TextView>(R.id.tv_totalAmount).apply {
                        // A null totalAmount is shown as 0, the same fallback mZfMoney gets below.
                        text =Html.fromHtml("共计<font color=\"#FF4734\"><big>￥" +(totalAmount ?: 0)+"</big></font> 支付后，薪资将直接到工作者钱包")
                    }
                    payActivity.findViewById<TextView>(R.id.tv_money_all).apply {
                        text =Html.fromHtml("(剩余<font color=\"#FF4734\">" +walletBalance+"</font>元)")
                    }
                    payActivity.mList.addAll(applyList)
                    payActivity.adapter.setList(payActivity.mList)
                    // Set before changePayStatus is called, so that call sees the new total; for
                    // example, a null totalAmount gives 0.0.
                    payActivity.mZfMoney = totalAmount?.toDouble()?:0.0
                    payActivity.changePayStatus()
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty errorMsg gives no toast, only the dialog dismissal.
                if (t.error.errorMsg!="") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
