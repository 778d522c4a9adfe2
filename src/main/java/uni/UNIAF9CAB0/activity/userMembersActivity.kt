/*
 * Shows the signed-in user's membership screen. The name and masked phone come from SPUtils when
 * the view is set up, and each onResume asks userViewModel for membership and profit data.
 * Observers set up in initMonitor switch the layout between a member view (dates, the go_more
 * link, the bonus line) and a non-member view (the ok button). The member branch also caches the
 * dates and flags in fields, which are sent as extras when userMembersModelActivity opens. Because
 * viewModel is lateinit, initViewModel must have run before onResume or initMonitor use it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel
import androidx.lifecycle.ViewModelProvider

class userMembersActivity : myBaseActivity() {
    /**
     * Both flags are written only when a member response carries a userId, so a non-member
     * response leaves them as they were.
     */
    var isAutoRenew = false //是否自动续费
    var isValid = false //账号是否有效
    /**
     * These strings stay empty until a member response arrives, and they are forwarded unchanged
     * to userMembersModelActivity.
     */
    var openingTime = ""  //开通时间
    var deadline = "" //到期时间
    var memberNumber = ""
    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutID(): Int {
        return R.layout.user_members
    }

    override fun initView() {
        findViewById<TextView>(R.id.user_name).text = SPUtils.getInstance().getString("nick_name")
        findViewById<TextView>(R.id.phone).text = SPUtils.getInstance().getString("user_phone_encryption")
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from either child screen reloads both membership
        // and profit data.
        viewModel.getUserMember()
        viewModel.getProfit()
    }

    override fun initListener() {
        //修改会员信息
        findViewById<TextView>(R.id.go_more).click {
            ActivityMessenger.startActivityForResult(
                this,
                userMembersModelActivity::class.java,
                "isAutoRenew" to isAutoRenew,
                "isValid" to isValid,
                "openingTime" to openingTime,
                "deadline" to deadline,
                "memberNumber" to memberNumber
            ) {
                // initData has an empty body, so the refresh after the child screen returns comes
                // from onResume.
                initData()
            }
        }
        //开通会员
        findViewById<XUIRelativeLayout>(R.id.ok).click {
            ActivityMessenger.startActivityForResult(
                this,
                openUserPriceActivity::class.java
            ) {
                initData()
            }
        }
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
    }

    private lateinit var viewModel: userViewModel

    override fun initViewModel() {
        // The provider is keyed to this activity, so the model survives configuration changes
        // while the activity stays alive.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        //盈利
        viewModel.getProfitData.observe(this) { state ->
            when (state) {
                is VmState.Success -> {
                    val data = state.data
                    // The safe call lets a null payload through without throwing.
                    findViewById<TextView>(R.id.user_price).text= "累积奖励金：" + data?.bonusAll.toString()
                }
                is VmState.Error -> {
                    // An empty message is not shown. This observer ignores Loading, so profit
                    // requests never open the loading dialog.
                    if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                }
                else -> {
                }
            }
        }
        //用户会员信息
        viewModel.userMemberData.observe(this) { state ->
            when (state) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val data = state.data
                    // Membership is decided only by a non-null userId. A null payload also takes
                    // the non-member branch.
                    if (data?.userId != null) {
                        //是会员
                        memberNumber=data.memberNumber
                        openingTime = data.openingTime //开通时间
                        deadline = data.deadline //到期时间
                        findViewById<TextView>(R.id.start_time).text =  "开通时间：" + openingTime
                        findViewById<TextView>(R.id.start_time).visible()
                        findViewById<TextView>(R.id.end_time).text =  "截止时间：" + deadline
                        findViewById<TextView>(R.id.end_time).visible()
                        findViewById<TextView>(R.id.go_more).visible()
                        findViewById<TextView>(R.id.user_price).visible()
                        findViewById<XUIRelativeLayout>(R.id.ok).gone()
                        // Only the string "1" counts as true; any other value, including null,
                        // gives false.
                        isValid = data.isValid == "1"
                        isAutoRenew = data.isAutoRenew == "1"
                    } else {
                        findViewById<XUIRelativeLayout>(R.id.ok).visible()
                        findViewById<TextView>(R.id.start_time).gone()
                        findViewById<TextView>(R.id.end_time).gone()
                        findViewById<TextView>(R.id.go_more).gone()
                        findViewById<TextView>(R.id.user_price).gone()
                    }
                    // The dialog is closed in both result branches; states other than Loading,
                    // Success and Error leave it unchanged.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") showToast(state.error.errorMsg)
                    dismissLoadingDialog()
                }
                else -> {
                }
            }
        }
    }
}
