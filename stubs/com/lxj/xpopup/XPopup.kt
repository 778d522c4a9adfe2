// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

object XPopup {

    /**
     * 弹窗构建器：先设置选项，再用 asXxx 生成弹窗
     */
    class Builder(private val context: Context?) {

        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var atView: View? = null
        private var maxHeight = 0

        fun dismissOnBackPressed(enable: Boolean): Builder = apply { dismissOnBackPressed = enable }

        fun dismissOnTouchOutside(enable: Boolean): Builder = apply { dismissOnTouchOutside = enable }

        fun atView(view: View?): Builder = apply { atView = view }

        fun maxHeight(height: Int): Builder = apply { maxHeight = height }

        fun asCustom(popupView: BasePopupView): BasePopupView = setup(popupView)

        fun asLoading(title: CharSequence?): LoadingPopupView = setup(LoadingPopupView(context!!, title))

        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: OnSelectListener?): AttachListPopupView =
            setup(AttachListPopupView(context!!, data, iconIds, listener))

        private fun <T : BasePopupView> setup(popup: T): T {
            popup.dismissOnBackPressed = dismissOnBackPressed
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.atView = atView
            popup.maxHeight = maxHeight
            return popup
        }
    }
}
