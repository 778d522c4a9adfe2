package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

//删除已添加的指定用户
internal object PushWorkActivityNewInitListenerClosure6x1 : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.removeAt(position)
    }
}
