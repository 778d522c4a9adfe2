/*
 * Shows a centered, modal success notice built from the dhsuccessdialog layout, keeping the texts
 * that layout already holds. The OK button is the only way to close it.
 */
package uni.UNIAF9CAB0.view.dh

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R

class dhSuccessDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {


    init {
        val window = window
        window?.decorView?.setPadding(100, 0, 100, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ConvertUtils.dp2px(369F)
        // Outside touches and back-key cancel are both off, so the ok_btn listener below is the
        // only path to dismiss().
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        setContentView(LayoutInflater.from(context).inflate(R.layout.dhsuccessdialog, null))
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
           dismiss()
        }
     }

}
