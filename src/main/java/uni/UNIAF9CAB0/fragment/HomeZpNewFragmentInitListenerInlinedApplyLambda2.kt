package uni.UNIAF9CAB0.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.activity.zx.zxDetailsActivity
import uni.UNIAF9CAB0.adapter.HomeInfoAdapter

//资讯点击：打开资讯详情
internal class HomeZpNewFragmentInitListenerInlinedApplyLambda2(
    private val infoAdapter: HomeInfoAdapter,
    private val owner: homeZpNewFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = infoAdapter.getItem(position)
        owner.startActivity<zxDetailsActivity>("id" to item.id)
    }
}
