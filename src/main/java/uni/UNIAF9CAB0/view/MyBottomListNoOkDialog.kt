/*
 * Builds a 280dp-high bottom sheet from the coupon layout with its confirm button hidden, leaving
 * a title and a cancel button that closes the sheet. The list view is exposed through recyclerView
 * so the caller can attach its own adapter and items after construction.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.gone

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class MyBottomListNoOkDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
) : Dialog(context, themeResId) {

    /**
     * Filled from the inflated layout during init; callers set its adapter after constructing the
     * dialog.
     */
    var recyclerView: RecyclerView? = null

    private var data: dialogItemModel? = null
    private var titleText: TextView? = null
    private var cancel: TextView? = null
    private var ok: TextView? = null

    init {
        var dialogWindow: Window? = window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is fixed at 280dp, converted to pixels for the screen density.
        lp?.height = ConvertUtils.dp2px(280f)
        // Touching outside closes the sheet, as does the cancel text.
        setCanceledOnTouchOutside(true)
        //弹窗贴底显示
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.setAttributes(lp)

        val mShareView = LayoutInflater.from(context).inflate(R.layout.coupon_dialog, null)
        setContentView(mShareView)
        recyclerView = mShareView.findViewById(R.id.coupon_rv)
        titleText = mShareView.findViewById(R.id.title)
        cancel = mShareView.findViewById(R.id.cancel)
        ok = mShareView.findViewById(R.id.ok)
        // Hidden so the sheet has no confirm action; the built-in ways to close it are cancel and
        // touching outside.
        ok?.gone()
        cancel?.setOnClickListener { dismiss() }

    }

    fun set(data: dialogItemModel?) {
        this.data = data
    }

    fun dismissDialog() {
        dismiss()
    }

}
