/*
 * Coupon wallet screen with three tabs (有效, 已用, 失效) sharing one navigation host. Tapping a tab
 * first restyles the tab row through changeSelect and then navigates the host to that tab's
 * fragment. Every onResume asks userViewModel for the coupon counts. The result comes back on
 * getCouponNumData, and the observer registered in initMonitor writes the three numbers into the
 * tab labels through showNum.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.blankj.utilcode.util.FragmentUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.CouponValidFragment
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 文件描述：优惠卷管理
 */
class CouponManagerActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel		//账号模块、用户
    /**
     * Resolved lazily, so the lookup of the coupon_list_fragment host runs on the first tab click,
     * not when the activity is constructed.
     */
    private val navHostController: NavController by lazy { Navigation.findNavController(this, R.id.coupon_list_fragment) }

    override fun getLayoutID() = R.layout.coupon_manager_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("券包")

        setButtonView()
    }

    override fun initData() {

        FragmentUtils.show(CouponValidFragment())
    }

    override fun onResume() {
        // Runs on every resume, not only at creation, so the counts are re-fetched whenever the
        // user returns to this screen; the reply arrives through the initMonitor observer.
        viewModel.getCouponNum()

        super.onResume()
    }

    override fun initListener() {

        // Each listener updates the tab styling before navigating, so the highlight changes even
        // if navigation to the destination fails.
        findViewById<LinearLayout>(R.id.ll_valid).click {
            changeSelect(0)
            navHostController.navigate(R.id.couponValidFragment)
        }

        findViewById<LinearLayout>(R.id.ll_used).click {
            changeSelect(1)
            navHostController.navigate(R.id.couponUsedFragment)
        }

        findViewById<LinearLayout>(R.id.ll_un_valid).click {
            changeSelect(2)
            navHostController.navigate(R.id.couponUnValidFragment)
        }
    }

    /**根据具体选择显示券的种类和颜色*/
    private fun changeSelect(select: Int) {
        // Resets all three labels to grey and hides every underline first, so the when below only
        // has to highlight one tab. For example, changeSelect(1) leaves only tv_used dark with
        // view_line2 shown; a value outside 0..2 leaves every tab unselected.
        findViewById<TextView>(R.id.tv_valid).setTextColor(Color.parseColor("#ff666666"))
        findViewById<TextView>(R.id.tv_used).setTextColor(Color.parseColor("#ff666666"))
        findViewById<TextView>(R.id.tv_un_valid).setTextColor(Color.parseColor("#ff666666"))

        findViewById<View>(R.id.view_line1).gone()
        findViewById<View>(R.id.view_line2).gone()
        findViewById<View>(R.id.view_line3).gone()

        when (select) {
            0 -> {
                findViewById<TextView>(R.id.tv_valid).setTextColor(Color.parseColor("#ff262626"))
                findViewById<View>(R.id.view_line1).visible()
            }
            1 -> {
                findViewById<TextView>(R.id.tv_used).setTextColor(Color.parseColor("#ff262626"))
                findViewById<View>(R.id.view_line2).visible()
            }
            2 -> {
                findViewById<TextView>(R.id.tv_un_valid).setTextColor(Color.parseColor("#ff262626"))
                findViewById<View>(R.id.view_line3).visible()
            }
        }
    }

    /**
     * Finishes without calling super, so back leaves the screen regardless of which tab is
     * showing.
     */
    override fun onBackPressed() {
        finish()
    }

    fun showNum(validNumber: String, useNumber: String, pastNumber: String) {
        // Counts arrive already as strings and are inserted unchanged, e.g. validNumber "3" gives
        // 有效(3).
        findViewById<TextView>(R.id.tv_valid).text = "有效($validNumber)"
        findViewById<TextView>(R.id.tv_used).text = "已用($useNumber)"
        findViewById<TextView>(R.id.tv_un_valid).text = "失效($pastNumber)"
    }

    override fun initMonitor() {
        viewModel.getCouponNumData.observe(this, {
            when (it) {
                is VmState.Loading -> {
                }

                is VmState.Success -> {
                    // Null data skips the update, so the labels keep their previous counts.
                    it.data?.run {
                        showNum(this.validNumber, this.useNumber, this.pastNumber)
                    }
                }

                is VmState.Error -> {
                    // An empty error message is ignored rather than shown as a blank toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })
    }


}
