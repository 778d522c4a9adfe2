/*
 * Shows one enrollment record looked up by the "id" extra and lets the user pay for it or cancel
 * it. initData asks userViewModel for the detail, and the observers in initMonitor react to it:
 * they fill the text views, keep the amount, and show or hide the pay and cancel buttons. The pay
 * button opens pullPayActivity for a result, and the cancel button calls securityCancel. A
 * successful payment result or a successful cancel closes the screen with "type" set to "1".
 * viewModel is lateinit, so initViewModel has to run before the other init methods use it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.zensatra.base.common.toJsonString
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.goonToBean
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

// 参保详情
class ginsengDetailsActivity : myBaseActivity() {
    /**
     * Record key from the "id" extra. It is sent to securityDetail, to securityCancel and, as
     * "recruitId", to the payment screen.
     */
    var id: String = ""
    /**
     * Set only when a detail model parses. Until then it stays empty, so pressing pay early sends
     * an empty "sum".
     */
    var amount: String = ""

    private lateinit var viewModel: userViewModel
    override fun getBundleExtras(extras: Bundle?) {
        // A missing Bundle or a missing key both leave id as an empty string instead of null.
        id = extras?.getString("id") ?: ""
    }

    override fun initMonitor() {
        viewModel.securityCancelData.observe(this) { page ->
            when (page) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    page.data
                    // A successful cancel ends the screen, passing "type" to "1" to finish.
                    finish("type" to "1")

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (page.error.errorMsg != "") {
                        showToast(page.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        viewModel.securityDetailData.observe(this) { page ->
            when (page) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val data = page.data
                    data?.let { it ->
                        val model = goonToBean(toJsonString(it), ginsengListModel::class.java)
                        model?.let {
                            amount = it.amount
                            // A security_type of 1 shows the social-insurance label. Any other
                            // value, 0 included, shows the five-insurances-and-fund label.
                            findViewById<TextView>(R.id.title_name).text = if (it.security_type == 1) {
                                "社保"
                            } else "五险一金"
                            findViewById<TextView>(R.id.address).text = "参保社区：${it.province}${it.city}"
                            findViewById<TextView>(R.id.year).text = "参保月份：${it.security_month}"
                            findViewById<TextView>(R.id.security_amount).text = "社保费用：${it.security_amount}"
                            findViewById<TextView>(R.id.fund_amount).text = "公积金费用：${it.fund_amount}"
                            findViewById<TextView>(R.id.cover_charge).text = "技术服务费：${it.cover_charge}"
                            findViewById<TextView>(R.id.order_bl).text = "服务费比例：${it.cover_charge_scale}"
                            findViewById<TextView>(R.id.pull_user).text = "参保人姓名：${it.user_name}"
                            findViewById<TextView>(R.id.order_phone).text = "联系电话：${it.user_phone}"
                            findViewById<TextView>(R.id.pull_code).text = "身份证号码：${it.user_id_code}"

                            // Only pay_status 0 counts as unpaid. Any other value shows the
                            // payment time, or an empty string when payment_time is null.
                            if (it.pay_status == 0) {
                                findViewById<TextView>(R.id.pay_status).text = "是否付款：未支付"
                            } else {
                                val payment_time = it.payment_time ?: ""
                                findViewById<TextView>(R.id.pay_status).text = "缴纳时间：$payment_time"
                            }

                            // Review status 1 to 4 maps to applying, approved, rejected and
                            // cancelled. Any other value shows "unknown".
                            findViewById<TextView>(R.id.order_status).text =
                                "审核状态：${
                                    when (it.security_status) {
                                        1 -> "申请中"
                                        2 -> "已通过"
                                        3 -> "已驳回"
                                        4 -> "已取消"
                                        else -> "未知"
                                    }
                                }"
                            // add_time is treated as epoch milliseconds and formatted with
                            // TimeUtils' default pattern.
                            findViewById<TextView>(R.id.pull_time).text = "申请时间：${
                                TimeUtils.millis2String(
                                    it.add_time
                                )
                            }"

                            // Buttons depend on payment first. pay_status 1 hides both. Otherwise
                            // status 1 keeps only cancel, 2 shows cancel and leaves pay as the
                            // layout has it, 3 and 4 hide both, and other values change nothing.
                            if (it.pay_status == 1) {
                                findViewById<TextView>(R.id.on_ok).gone()
                                findViewById<TextView>(R.id.on_cancel).gone()
                            } else {
                                when (it.security_status) {
                                    1 -> {
                                        findViewById<TextView>(R.id.on_cancel).visible()
                                        findViewById<TextView>(R.id.on_ok).gone()
                                    }
                                    2 -> {
                                        findViewById<TextView>(R.id.on_cancel).visible()
                                    }
                                    3, 4 -> {
                                        findViewById<TextView>(R.id.on_cancel).gone()
                                        findViewById<TextView>(R.id.on_ok).gone()
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                    // Runs even when data or the model is null, so the loading dialog never stays
                    // up after a success.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty message shows no toast, but the dialog is still dismissed.
                    if (page.error.errorMsg != "") {
                        showToast(page.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun initView() {
        setWhiteTitle("参保详情")
        // User type "1" keeps only the white title and the qzColor pay background. Every other
        // type also sets the top title and uses zpColor.
        if (app.getUserType() == "1") {
            findViewById<TextView>(R.id.on_ok).setBackgroundResource(R.color.qzColor)
        } else {
            setTopTitle("参保详情")
            findViewById<TextView>(R.id.on_ok).setBackgroundResource(R.color.zpColor)
        }
    }

    override fun initData() {
        viewModel.securityDetail(id)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.on_ok).click {
            // Sends type 6, the stored amount as "sum" and id as "recruitId". The screen closes
            // only when a non-null result comes back.
            ActivityMessenger.startActivityForResult(
                this,
                Intent(this, pullPayActivity::class.java).putExtras(
                    "type" to 6,
                    "sum" to amount,
                    "recruitId" to id
                ),
            ) {
                it?.let {
                    finish("type" to "1")
                }
            }
        }

        findViewById<TextView>(R.id.on_cancel).click {
            // The outcome comes back through the securityCancelData observer, not here.
            viewModel.securityCancel(id)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int =
        R.layout.ginseng_details_activity
}
