package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.activity.homeUserDataActivity
import uni.UNIAF9CAB0.model.Page

//列表点击：求职者详情
internal object HomeFragmentInitListenerClosure4x2 : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as Page
        view.context.startActivity(
            Intent(view.context, homeUserDataActivity::class.java).putExtras("id" to item.userId, "resumeId" to item.resumeId)
        )
    }
}
