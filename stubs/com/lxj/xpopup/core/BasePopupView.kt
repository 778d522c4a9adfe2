// 替身（stand-in）：XPopup 未在 Maven Central 提供，此为按调用方写的最小实现
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * 弹窗基类：自身是一个 FrameLayout，首次显示时把 getImplLayoutId() 填充进来，
 * 再放进 android.app.Dialog 中显示
 */
open class BasePopupView(context: Context) : FrameLayout(context) {

    /** 返回键可关闭 */
    internal var dismissOnBackPressed = true

    /** 点击外部可关闭 */
    internal var dismissOnTouchOutside = true

    /** 依附的 View（依附类弹窗用） */
    internal var atView: View? = null

    /** 最大高度，0 为不限 */
    internal var maxHeight = 0

    private var created = false

    /** 承载弹窗的对话框 */
    val dialog: Dialog by lazy { createDialog() }

    /** 是否正在显示 */
    val isShow: Boolean
        get() = created && dialog.isShowing

    /** 内容布局，0 表示由子类在 onCreate 中自行添加 */
    protected open fun getImplLayoutId(): Int = 0

    /** 窗口在屏幕上的位置 */
    protected open fun getWindowGravity(): Int = Gravity.CENTER

    /** 是否铺满全屏 */
    protected open fun isFullScreen(): Boolean = false

    /** 首次显示时调用一次，布局已填充 */
    protected open fun onCreate() {}

    /** 每次显示后调用 */
    protected open fun onShow() {}

    /** 依附类弹窗在显示前调整窗口位置 */
    protected open fun onApplyWindow(window: Window) {}

    private fun createDialog(): Dialog {
        val d = Dialog(context)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 不允许返回键关闭时吞掉返回键
        d.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !dismissOnBackPressed }
        return d
    }

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            val layoutId = getImplLayoutId()
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this, true)
            }
            dialog.setContentView(this)
            onCreate()
        }
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        dialog.window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val full = isFullScreen()
            w.setLayout(
                if (full || getWindowGravity() == Gravity.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (full) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            w.setGravity(getWindowGravity())
            onApplyWindow(w)
        }
        if (!dialog.isShowing) {
            dialog.show()
            onShow()
        }
        return this
    }

    open fun dismiss() {
        if (created && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var hSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight
            else minOf(size, maxHeight)
            hSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, hSpec)
    }
}
