/*
 * Installs the item-click listener for the "other functions" grid; run has to be called once the
 * adapter exists. Each tap first sends a logged-out user to login. Otherwise it takes the item at
 * the same position in owner.itemOtherList and picks the target screen by matching its title text
 * exactly. Titles not listed do nothing. Real-name verification branches on
 * owner.userCertification, and the report and certification screens receive extras.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity

import uni.UNIAF9CAB0.activity.CustomCenterActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.evaluateQzListActivity
import uni.UNIAF9CAB0.activity.feedbackActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.pullEnterNewActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.itemModel

/**
 * 其他功能宫格的点击事件
 */
internal class WoFragmentInitListenerInlinedApplyLambda1(
    private val gridAdapter: CommonGridViewAdapter,
    private val owner: woFragment
) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is applied to owner.itemOtherList, not the adapter's data. So the
                // index only maps to the tapped item while that list holds the same items in the
                // same order as the grid.
                var item: itemModel = owner.itemOtherList[position] as itemModel

                if (!app.isLogin()) {
                    owner.startActivity<loginActivity>()
                } else {
                    when (item.title) {
                        "实名认证" -> {
                            // Any certification value other than "-1.0" opens the status screen,
                            // passing that value as "status" with "type" 1. Exactly "-1.0" opens
                            // the verification form instead.
                            if (owner.userCertification != "-1.0") {
                                owner.startActivity<certificationStatusActivity>(
                                    "status" to owner.userCertification,
                                    "type" to 1
                                )
                            } else {
                                owner.startActivity<nikeNameCertificationActivity>()
                            }
                        }
                        "合作入驻" -> {
                            owner.startActivity<pullEnterNewActivity>()
                        }
                        "客服中心" -> {
                            owner.startActivity<CustomCenterActivity>()
                        }
                        "举报投诉" -> {
                            owner.startActivity<ReportActivity>("type" to "1")
                        }
                        "意见反馈" -> {
                            owner.startActivity<feedbackActivity>()
                        }
                        "评论" -> {
                            owner.startActivity<evaluateQzListActivity>()
                        }
                    }
                }

            }
        })
    }
}
