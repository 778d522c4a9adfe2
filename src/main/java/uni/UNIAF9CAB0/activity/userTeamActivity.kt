/*
 * Shows the user's membership page. It fills the name and the phone string from stored
 * preferences, then asks the view model for membership status on every resume and switches the
 * layout between a member view and a prompt to open membership. For members, a profit query
 * follows, and its result fills the discount total, the date fields and the visibility of the
 * validity section. Both observers show a loading dialog on Loading and dismiss it on Success or
 * Error.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class userTeamActivity : myBaseActivity(){
     /**
      * Assigned in initViewModel; initMonitor and onResume read it, so reading it before then
      * throws UninitializedPropertyAccessException.
      */
     private lateinit var viewModel: userViewModel
    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<TextView>(R.id.user_name).text = SPUtils.getInstance().getString("nick_name")
        findViewById<TextView>(R.id.phone).text = SPUtils.getInstance().getString("user_phone_encryption")
    }

    override fun initData() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]

    }

    override fun initMonitor() {
        // Observing with this activity as lifecycle owner means updates arrive only while it is at
        // least started, and observers are removed on destroy.
        viewModel.memberNotData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // Membership is decided only by a non-null id, so a Success whose data is null
                    // is treated as no membership.
                    if (it.data?.id!=null){
                        visible(findViewById<LinearLayout>(R.id.price_view))
                        visible(findViewById<TextView>(R.id.go_more))
                        visible(findViewById<XUILinearLayout>(R.id.yh_view))
                        visible(findViewById<TextView>(R.id.start_time))
                        visible(findViewById<TextView>(R.id.end_time))
                        gone(findViewById<XUIRelativeLayout>(R.id.ok))
                        // The profit query runs only for members, so its observer below fills
                        // fields this branch just made visible.
                        viewModel.queryProfit(1)
                    }else{
                        gone(findViewById<LinearLayout>(R.id.price_view))
                        gone(findViewById<TextView>(R.id.go_more))
                        gone(findViewById<XUILinearLayout>(R.id.yh_view))
                        visible(findViewById<XUIRelativeLayout>(R.id.ok))
                        gone(findViewById<TextView>(R.id.start_time))
                        gone(findViewById<TextView>(R.id.end_time))
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // Empty error messages are suppressed; the dialog is still dismissed.
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })


        viewModel.queryProfitData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // Only the exact value 1 shows the section; null data or any other value hides
                    // it.
                    if (it.data?.isValid==1) {
                        visible(findViewById<XUILinearLayout>(R.id.yh_view))
                    }else{
                        gone(findViewById<XUILinearLayout>(R.id.yh_view))
                    }
                    // If data is null, these templates render the literal text "null" after each
                    // label.
                    findViewById<TextView>(R.id.user_price).text = it.data?.totalDiscountedAmount
                    findViewById<TextView>(R.id.start_time).text = "开通时间:${it.data?.openingTime}"
                    findViewById<TextView>(R.id.end_time).text = "截止时间:${it.data?.deadline}"
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }

        })
    }

    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.ok).click(){
            startActivity<openUserPriceXmlActivity>()
        }

        findViewById<ImageView>(R.id.back).click { finish() }

        findViewById<TextView>(R.id.go_more).click(){
            startActivity<membersEquitiesActivity>()
        }
    }

    /**
     * Re-querying on each resume refreshes the layout after returning from the membership-opening
     * page.
     */
    override fun onResume() {
        super.onResume()
        viewModel.memberNot()
    }

    override fun getLayoutID(): Int {
        return R.layout.userteam
    }
}
