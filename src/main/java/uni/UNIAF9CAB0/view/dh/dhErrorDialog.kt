/*
 * Shows a centered, modal failure notice. It reuses the success dialog's layout, overwrites its
 * two text views with failure wording, and closes only through its OK button.
 */
package uni.UNIAF9CAB0.view.dh

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R

class dhErrorDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {


    init {
        // The 100 px left and right decor padding narrows the full-width window, so the visible
        // card is slimmer than the screen. The height is fixed at 369 dp converted to pixels.
        val window = window
        window?.decorView?.setPadding(100, 0, 100, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ConvertUtils.dp2px(369F)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        // Reuses the success layout and swaps in the failure texts
        setContentView(LayoutInflater.from(context).inflate(R.layout.dhsuccessdialog, null))
        findViewById<TextView>(R.id.sq_hint).text = "兑换失败"
        findViewById<TextView>(R.id.ty_hint_txt).text = "您的积分不足无法兑换"
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
           dismiss()
        }
     }

}
