/*
 * Installs the item click handler for a wallet-related grid adapter. Taps from a logged-out user
 * open loginActivity; otherwise the tapped item's title picks the screen, and the wallet item
 * branches on zp.isWallet.
 */
package uni.UNIAF9CAB0.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.CouponZpActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import android.view.View

class WoFragmentZpInitListenerInlinedApplyLambda2(private val gridAdapter: CommonGridViewAdapter, private val zp: woFragmentZp) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener{
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (!app.isLogin()){
                zp.startActivity<loginActivity>()
            }else{
                // Unlike the other grids, this one reads the item from the adapter's own data, so
                // the title matches the list the adapter displays.
                val gridBean=gridAdapter.data[position]
                when(gridBean.title){
                    "我的钱包"->{
                        // isWallet is compared as a number: exactly 1.0 opens walletActivity, and
                        // any other value, such as 0.0, opens openWalletActivity.
                        if (zp.isWallet==1.0){
                            zp.startActivity<walletActivity>()
                        }else{
                            zp.startActivity<openWalletActivity>()
                        }
                    }
                    "优惠券"->{
                        zp.startActivity<CouponZpActivity>()
                    }
                    "会员中心"->{
                        zp.startActivity<userTeamActivity>()
                    }
                }
            }
        }
    }
}
