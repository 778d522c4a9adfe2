/*
 * Sets the click listener on the wallet and membership grid. A logged-out tap goes to login.
 * Otherwise the tapped item is read from the adapter's own data, and its title chooses the screen.
 * Unmatched titles are ignored.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity

import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.userMembersActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.itemModel

/**
 * 钱包、会员宫格的点击事件
 */
internal class WoFragmentInitListenerInlinedApplyLambda2(
    private val gridAdapter: CommonGridViewAdapter,
    private val owner: woFragment
) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!app.isLogin()) {
                    owner.startActivity<loginActivity>()
                } else {
                    // Reading gridAdapter.data keeps the position and the item in step with what
                    // the grid shows. The lookup happens only after the login check passes.
                    val item: itemModel = (gridAdapter.data[position] as itemModel)
                    when (item.title) {
                        "我的钱包" -> {
                            // isWallet is compared as a Double. Only exactly 1.0 opens the wallet
                            // itself; any other value, such as 0.0, opens the wallet-opening flow.
                            if (owner.isWallet == 1.0) {
                                owner.startActivity<walletActivity>()
                            } else {
                                owner.startActivity<openWalletActivity>()
                            }
                        }
                        "会员中心" -> {
                            owner.startActivity<userMembersActivity>()
                        }
                    }
                }
            }
        })
    }
}
