/*
 * Shows the review status of a real-name (type 1) or enterprise (type 2) certification, fills in
 * the holder's name and ID number from the user view model, and lets the user reopen the matching
 * certification form. The launching extras set type and status. initView turns status into a
 * label, and initData requests one of two records. initMonitor writes whichever record arrives
 * into the same two text views.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 认证状态
 */
class certificationStatusActivity : myBaseActivity() {
    /**
     * type:1 实名认证 2企业认证
     */
    private var type: Int = 0
    private var status: String = ""
    /**
     * Assigned only in initViewModel; initMonitor and initData read it, so reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel

    override fun getLayoutID(): Int {
        return R.layout.certification_status_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getInt("type") ?: 0
        // Kept as text and compared as strings, so both "2" and "2.0" forms must be listed
        // wherever a code is matched.
        status = extras?.getString("status") ?: ""
    }

    override fun initMonitor() {
        // Loading is ignored, an Error shows a toast only when its message is non-empty, and a
        // Success with null data leaves the views unchanged.
        viewModel.businessAuthData.observe(this, Observer<VmState<companyStatusModel>> {
            state ->
            when (state) {
                is VmState.Loading -> {}
                is VmState.Success -> {
                    val data = state.data
                    if (data != null) {
                        findViewById<TextView>(R.id.name_hint).text = data.enterprise_person
                        findViewById<TextView>(R.id.number).text = data.identity_card_number
                    }
                }
                is VmState.Error -> if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })
        // Handled the same way as the enterprise record, and it writes to the same name_hint and
        // number views.
        viewModel.idAuthData.observe(this, Observer<VmState<userStatusModel>> {
            state ->
            when (state) {
                is VmState.Loading -> {}
                is VmState.Success -> {
                    val data = state.data
                    if (data != null) {
                        findViewById<TextView>(R.id.name_hint).text = data.name
                        findViewById<TextView>(R.id.number).text = data.idCardNum
                    }
                }
                is VmState.Error -> if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })
    }

    override fun initView() {
        if (app.userType == "1") {
            findViewById<RelativeLayout>(R.id.bg).setBackgroundResource(R.mipmap.sm_bg)
            findViewById<ImageView>(R.id.user_icon).setImageResource(R.mipmap.sm_icon)
        } else {
            findViewById<RelativeLayout>(R.id.bg).setBackgroundResource(R.mipmap.user_top_bj)
            findViewById<ImageView>(R.id.user_icon).setImageResource(R.mipmap.user_more)
        }
        setWhiteTitle("认证状态")
        if (type == 1) {
            // Real-name codes: 1 under review, 2 passed, 3 rejected; any other string, including
            // the empty default, shows the abnormal label.
            findViewById<TextView>(R.id.status_hint).text = when (status) {
                "1" -> "证件审核中"
                "2" -> "证件审核通过"
                "3" -> "证件审核未通过"
                "1.0" -> "证件审核中"
                "2.0" -> "证件审核通过"
                "3.0" -> "证件审核未通过"
                else -> "异常"
            }
        } else {
            // Enterprise codes are shifted by one, so status "3" shows passed here but rejected in
            // the real-name branch above.
            findViewById<TextView>(R.id.status_hint).text = when (status) {
                "2" -> "证件审核中"
                "3" -> "证件审核通过"
                "4" -> "证件审核未通过"
                "2.0" -> "证件审核中"
                "3.0" -> "证件审核通过"
                "4.0" -> "证件审核未通过"
                else -> "异常"
            }
        }
        findViewById<TextView>(R.id.title_name).text = if (type == 1) "实名认证" else "企业认证"
    }

    override fun initData() {
        // Only type 2 requests the enterprise record; any other value, including the 0 default for
        // a missing extra, requests the real-name record.
        if (type == 2)
            viewModel.getBusinessAuth()
        else
            viewModel.getIdAuth()
    }

    override fun initListener() {
        // Real-name always opens its form, passing status along; the enterprise form is skipped
        // when status is "2" or "2.0", the under-review code.
        findViewById<XUILinearLayout>(R.id.go_act).click {
            if (type == 1) {
                startActivity(
                    Intent(this, nikeNameCertificationActivity::class.java).putExtras(
                        "status" to status
                    )
                )
            } else {
                if (status != "2.0" && status != "2")
                    startActivity(
                        Intent(this, companyCertificationActivity::class.java).putExtras(
                            "status" to status
                        )
                    )
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
