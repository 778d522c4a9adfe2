/*
 * Installs the item click handler for the grid adapter that lists the other functions. Each tap
 * first checks login, then picks the screen to open from the tapped item's title. The two
 * certification items choose their screen from the certification status stored on zp. run() must
 * be called once the adapter exists.
 */
package uni.UNIAF9CAB0.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.CustomCenterActivity
import uni.UNIAF9CAB0.activity.MyCollectListActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.companyCertificationActivity
import uni.UNIAF9CAB0.activity.evaluateListActivity
import uni.UNIAF9CAB0.activity.feedbackActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.pullEnterNewActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import android.view.View

class WoFragmentZpInitListenerInlinedApplyLambda1(private val gridAdapter: CommonGridViewAdapter, private val zp: woFragmentZp) : Runnable {
    override fun run() {
        gridAdapter.setOnItemClickListener{
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val gridBean=zp.itemOtherList[position]
            // The login check runs after the lookup, so a bad position fails even for logged-out
            // users.
            if (!app.isLogin()){
                zp.startActivity<loginActivity>()
            }else{
                // A title with no matching branch does nothing.
                when(gridBean.title){
                    "意见反馈" -> {
                        zp.startActivity<feedbackActivity>()
                    }
                    "我的收藏" -> {
                        zp.startActivity<MyCollectListActivity>()
                    }
                    "客服中心" -> {
                        zp.startActivity<CustomCenterActivity>()
                    }
                    "举报投诉" -> {
                        // type is passed as the string "1", not as a number.
                        zp.startActivity<ReportActivity>("type" to "1")
                    }
                    "合作入驻" -> {
                        zp.startActivity<pullEnterNewActivity>()
                    }
                    "评价" -> {
                        zp.startActivity<evaluateListActivity>()
                    }
                    "个人认证" -> {
                        // Any status other than "-1.0" opens the status screen with type 1 and the
                        // raw status string, while "-1.0" starts a new personal certification.
                        if (zp.userCertification!="-1.0"){
                            zp.startActivity<certificationStatusActivity>("status" to zp.userCertification,"type" to 1)
                        }else{
                            zp.startActivity<nikeNameCertificationActivity>()
                        }
                    }
                    "企业认证" ->{
                        // Here only "1.0" leads to companyCertificationActivity, which is given a
                        // fixed status of "-1.0". Every other value, "-1.0" included, goes to the
                        // status screen with type 2.
                        if (zp.companyCertification!="1.0"){
                            zp.startActivity<certificationStatusActivity>("status" to zp.companyCertification,"type" to 2)
                        }else {
                            zp.startActivity<companyCertificationActivity>("status" to "-1.0")
                        }
                    }
                }
            }
        }
    }
}
