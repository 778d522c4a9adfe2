/*
 * Displays a centered, non-cancelable dialog of fixed height whose only button runs onClose and
 * then dismisses it.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R

/**
 * 兑换 提示
 */

class ExchangeSuccessDialog (
    context: Context,
    onClose:() -> Unit,
    themeResId: Int =R.style.bottom_dialog_style
    ): Dialog(context,themeResId) {
    init {
        val window: Window? = window
        window?.decorView?.setPadding(100, 0, 100, 0)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = -1
        // The height is given in dp and converted to pixels; for example, on a screen with density
        // 3.0, 369 dp becomes 1107 px. The width still fills the screen minus the 100 px side
        // padding.
        params?.height= ConvertUtils.dp2px(369F)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        //set gravity
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.exchangedialog3, null)
        )
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
            onClose.invoke()
            dismiss()
        }
    }


}
