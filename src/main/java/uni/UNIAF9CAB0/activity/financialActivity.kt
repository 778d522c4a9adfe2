/*
 * Shows the user's finance summary: each time the screen resumes it asks the view model to load
 * finance data, and the observer on financeManageData fills the membership, team and wallet rows
 * while showing or hiding a loading dialog. The observer also stores the wallet flag in isWallet.
 * The wallet row's click handler reads that flag to decide which screen to open. viewModel is
 * lateinit, so initViewModel must run before onResume calls financeManage.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class financialActivity : myBaseActivity() {
    /**
     * Assigned in initViewModel; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int {
        return R.layout.financial_activity
    }

    override fun initView() {
        setWhiteTitle("财务中心")
    }

    override fun onResume() {
        // Runs on every resume, so values changed on the screens opened from here show up again
        // when the user returns.
        viewModel.financeManage()
        super.onResume()
    }

    override fun initData() {
    }

    /**
     * A value of 1 means the wallet is open. It stays 0 until the first Success that carries data,
     * so tapping the wallet row before then opens openWalletActivity.
     */
    var isWallet = 0
    override fun initMonitor() {
        viewModel.financeManageData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }

                is VmState.Success -> {
                    // When data is null the views keep their previous text, but the dialog below
                    // is still dismissed.
                    it.data?.let {

                        this.isWallet = it.isWallet
                        // For example, isJobMember 1 with jobMemberOverdueTime X gives the text
                        // "会员X到期".
                        if (it.isJobMember == 1) {
                            findViewById<TextView>(R.id.wo_yh).text =
                                "会员" + it.jobMemberOverdueTime + "到期"
                        } else {
                            findViewById<TextView>(R.id.wo_yh).text = "未开通"
                        }
                        if (it.isOpenTeam == 1) {
                            findViewById<TextView>(R.id.wo_td).text = "${it.teamNumber}人"
                        } else {
                            findViewById<TextView>(R.id.wo_td).text = "未开通"
                        }
                        // A null walletTotalAmount is shown as "0" followed by the "元" label.
                        if (isWallet == 1) {
                            findViewById<TextView>(R.id.tv_all_title).visible()
                            findViewById<TextView>(R.id.wo_qb).visible()
                            findViewById<TextView>(R.id.wo_qb).text = it.walletTotalAmount ?: "0"
                            findViewById<TextView>(R.id.tv_wallet).text = "元"
                        } else {
                            findViewById<TextView>(R.id.tv_all_title).gone()
                            findViewById<TextView>(R.id.wo_qb).gone()
                            findViewById<TextView>(R.id.tv_wallet).text = "未开通"
                        }
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message shows no toast; the dialog is still dismissed.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        // The membership and team rows send users who are not logged in to loginActivity instead.
        findViewById<RelativeLayout>(R.id.user_yh_view).click {
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            } else {
                startActivity(Intent(this, userMembersActivity::class.java).putExtras())
            }

        }
        findViewById<RelativeLayout>(R.id.user_td_view).click {
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            } else {
                startActivity(Intent(this, teamUserActivity::class.java).putExtras())
            }
        }
        findViewById<RelativeLayout>(R.id.user_yhq_view).click {
        }
        findViewById<RelativeLayout>(R.id.user_qb_view).click {
            // This row does no login check and relies only on the last loaded isWallet flag.
            if (this.isWallet == 1) {
                startActivity(Intent(this, walletActivity::class.java).putExtras())
            } else {
                startActivity(Intent(this, openWalletActivity::class.java).putExtras())
            }
        }
    }
}
