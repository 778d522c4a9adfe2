/*
 * Attaches the click handler for the common-functions grid when run is called. A tap while logged
 * out goes to login. Otherwise the item at the same position in owner.itemCommonList is matched by
 * title to open team management, the order records or social security, or to start the resume
 * query. The resume case opens no screen here; its outcome comes back through the view model's
 * state instead.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity

import uni.UNIAF9CAB0.activity.ToOrderListActivity
import uni.UNIAF9CAB0.activity.ginsengListActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.itemModel

/**
 * 常用功能宫格的点击事件
 */
internal class WoFragmentInitListenerInlinedApplyLambda3(
    private val gridAdapter: CommonGridViewAdapter,
    private val owner: woFragment
) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!app.isLogin()) {
                    owner.startActivity<loginActivity>()
                } else {
                    // As with the other-functions grid, the index is applied to
                    // owner.itemCommonList, so that list must keep the grid's order.
                    val item: itemModel = owner.itemCommonList[position] as itemModel
                    when (item.title) {
                        "团队管理" -> {
                            if (!app.isLogin()) {
                                owner.startActivity<loginActivity>()
                            } else {
                                // owner.team_type is forwarded unchanged as the "team_type" extra.
                                owner.startActivity<teamUserActivity>("team_type" to owner.team_type)
                            }
                        }
                        "接单记录" -> {
                            owner.startActivity<ToOrderListActivity>()
                        }
                        "我的简历" -> {
                            if (!app.isLogin()) {
                                owner.startActivity<loginActivity>()
                            } else {
                                // information() only starts the query. Navigation to the resume
                                // list or editor follows when its state is observed.
                                owner.viewModel.information()
                            }
                        }
                        "社保" -> {
                            owner.startActivity<ginsengListActivity>()
                        }
                    }
                }
            }
        })
    }
}
