/*
 * Shows the signed-in user's wallet balances and opens the recharge, withdrawal, frozen-funds and
 * detail screens. Each onResume asks the view model for account data, and the observer registered
 * in initView copies fields of the returned map into TextViews and string properties. The
 * withdrawal click later reads those properties and passes them on as extras. viewModel is
 * lateinit, so initViewModel must assign it before initView registers the observer.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class walletActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    var userBalance = ""
    var rewardAmount = ""
    var nonRewardAmount = ""
    var minWithAmount = ""
    /**
     * Starts as "-1" and is set back to "-1" whenever a response lacks isMember.
     */
    var isMember = "-1"

    override fun getLayoutID() = R.layout.wallet_activity

    override fun initData() {
    }

    override fun initView() {
        // A userType of "1" gets a different header background; every other value, including
        // empty, gets wallet_top.
        if(app.userType == "1"){
            findViewById<ImageView>(R.id.bj).setImageResource(R.mipmap.qz_wallet_bj)
        }else{
            findViewById<ImageView>(R.id.bj).setImageResource(R.mipmap.wallet_top)
        }
        setWhiteTitle("我的钱包")
        setRightTitle("查看明细")

        // Fires for each result of getAccount, so every resume refreshes the shown figures.
        viewModel.accountData.observe(this) {
            it.onError {
                if (it.errorMsg != "") showToast(it.errorMsg)
            }.onSuccess {
                // Any other success payload is ignored, leaving the previous values in place.
                if (it is LinkedTreeMap<*,*>){
                    // The string template turns both a missing key and a null value into the text
                    // "null", so either case shows "0". For example, a map without userAvailable
                    // gives userBalance "0".
                    userBalance = if("${it["userAvailable"]}" =="null"){
                        "0"
                    }else{
                        "${it["userAvailable"]}"
                    }
                   findViewById<TextView>(R.id.available_price).text = "${userBalance}"
                    // The total balance is not kept in a property; the withdrawal click reads it
                    // back from this TextView as priceTotal.
                    findViewById<TextView>(R.id.price).text = if("${it["userBalance"]}" =="null"){
                        "0"
                    }else{
                        "${it["userBalance"]}"
                    }
                    isMember = if("${it["isMember"]}" =="null"){
                        "-1"
                    }else{
                        "${it["isMember"]}"
                    }
                    rewardAmount = if("${it["rewardAmount"]}" =="null"){
                        "0"
                    }else{
                        "${it["rewardAmount"]}"
                    }
                    nonRewardAmount = if("${it["nonRewardAmount"]}" =="null"){
                        "0"
                    }else{
                        "${it["nonRewardAmount"]}"
                    }
                    minWithAmount = if("${it["minWithAmount"]}" =="null"){
                        "0"
                    }else{
                        "${it["minWithAmount"]}"
                    }

                    // Uses the same rewardAmount field and fallback as the property above.
                    findViewById<TextView>(R.id.jl_price).text = if("${it["rewardAmount"]}" =="null"){
                        "0"
                    }else{
                        "${it["rewardAmount"]}"
                    }

                    findViewById<TextView>(R.id.giving_price).text = if("${it["givingMoney"]}" =="null"){
                        "0"
                    }else{
                        "${it["givingMoney"]}"
                    }

                    // This view shows freezeMoney, not rewardAmount.
                    findViewById<TextView>(R.id.reward_price).text = if("${it["freezeMoney"]}" =="null"){
                        "0"
                    }else{
                        "${it["freezeMoney"]}"
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the account on every return to this screen, including after the two screens
        // started below finish.
        viewModel.getAccount()
    }

    override fun initMonitor() {
    }

    override fun initListener() {
        // Reload the account whenever the started screen returns, regardless of its result
        findViewById<RelativeLayout>(R.id.select_cz).click {
            startActivityForResult<rechargeActivity>{
                onResume()
            }
        }

        findViewById<RelativeLayout>(R.id.select_ye).click {
            // Sends whatever values the last response set; before any response arrives, these are
            // "" and "-1".
            startActivityForResult<withdrawalActivity>("userBalance" to userBalance,"priceTotal" to findViewById<TextView>(R.id.price).text.toString(),"isMember" to isMember,"rewardAmount" to rewardAmount,"nonRewardAmount" to nonRewardAmount,"minWithAmount" to minWithAmount){
                onResume()
            }
        }

        findViewById<LinearLayout>(R.id.ll_freeze_money).click {
            startActivity<FreezeWalletListActivity>()
        }
        // A second tap target that opens the same frozen-funds list.
        findViewById<RelativeLayout>(R.id.rr_frozzen).click {
            startActivity<FreezeWalletListActivity>()
        }
    }

    override fun initViewModel() {
        // Scoped to this activity, so the observer and getAccount share one instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * Handles taps on the right title set in initView.
     */
    override fun rightClick() {
        startActivity<SeeDetailActivity>()
    }

}
