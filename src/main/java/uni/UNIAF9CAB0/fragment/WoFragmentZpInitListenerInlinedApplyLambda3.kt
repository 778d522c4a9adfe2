/*
 * Installs the item click handler for the common-functions grid. It sends logged-out users to
 * loginActivity and otherwise opens one of four screens chosen by the tapped item's title;
 * unmatched titles are ignored.
 */
package uni.UNIAF9CAB0.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.AdvertiseManagerActivity
import uni.UNIAF9CAB0.activity.CommunicateListActivity
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity
import uni.UNIAF9CAB0.activity.ToDealWithActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import android.view.View

class WoFragmentZpInitListenerInlinedApplyLambda3(private val gridAdapter: CommonGridViewAdapter, private val zp: woFragmentZp) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener{
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (!app.isLogin()){
                zp.startActivity<loginActivity>()
            } else {
                // Items come from zp.itemCommonList at the tapped position, so that list has to
                // mirror the adapter's data in order and size.
                val gridBean=zp.itemCommonList[position]
                when(gridBean.title){
                    "招聘管理"->{zp.startActivity<AdvertiseManagerActivity>()}
                    "待办"->{zp.startActivity<ToDealWithActivity>()}
                    "收到简历"->{zp.startActivity<ReceiveResumeListActivity>()}
                    "已沟通过"->{zp.startActivity<CommunicateListActivity>()}
                }
            }
        }
    }
}
