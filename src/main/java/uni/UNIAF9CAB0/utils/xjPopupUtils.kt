package uni.UNIAF9CAB0.utils

import android.content.Context
import android.view.View
import android.widget.PopupMenu

/**
 * 列表"更多"按钮弹出的下架菜单
 */
object xjPopupUtils {

    fun initNormalPopupIfNeed(context: Context, view: View, onTakeDown: () -> Unit) {
        val popup = PopupMenu(context, view)
        popup.menu.add("下架")
        popup.setOnMenuItemClickListener {
            onTakeDown()
            true
        }
        popup.show()
    }
}
