package uni.UNIAF9CAB0.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.model.homeUserModelPage

//列表点击：任务详情
internal class HomeQzFragmentInitListenerInlinedApplyLambda2(private val owner: homeQzFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val employ = adapter.getItem(position) as homeUserModelPage
            owner.startActivity<QzGwCustomDetailActivity>("recruitId" to employ.recruitId, "type" to "3")
            owner.mCurrentPosition = position
            owner.mCurretRecruitId = employ.recruitId
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
