package uni.UNIAF9CAB0.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.hyZpDialog

//列表子项：收藏 / 打电话
internal class HomeFragmentInitListenerInlinedApplyLambda1(private val owner: homeFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!app.isLogin()) {
            owner.startActivity<loginActivity>()
            return
        }
        val item = owner.homeLists[position]
        when (view.id) {
            R.id.sc_icon -> {
                owner.collectIndex = position
                owner.viewModel.collectResume(item.resumeId ?: "", if (item.tcollection == "1") "2" else "1")
            }
            com.zbhlw.zyxsg.R.id.rr_tel -> {
                if (item.isCompanyMember == "1") {
                    (owner.activity as myBaseActivity).callPhone(item.userPhone)
                } else {
                    hyZpDialog(owner.mContext) {
                        owner.startActivity<openUserPriceXmlActivity>()
                    }.show()
                }
            }
        }
    }
}
