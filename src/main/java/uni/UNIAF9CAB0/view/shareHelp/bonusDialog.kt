/*
 * Shows a fixed-height dialog from the bonus_dialog layout that cannot be cancelled by back press
 * or outside taps. It has two image buttons, and each calls app.setShow(true) before dismissing;
 * only go_td then runs onLink.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class bonusDialog(context: Context, onLink: () -> Unit, themeResId: Int = R.style.bottom_dialog_style) :
    Dialog(context, themeResId) {
        init {
            // The padding is in raw pixels, while the height below is converted from dp.
            window?.decorView?.setPadding(44, 0, 44, 0)
            val lp = window?.attributes
            // -1 is MATCH_PARENT, so the width fills the window minus the 44px side padding.
            lp?.width = -1
            lp?.height= ConvertUtils.dp2px(569f)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            lp?.gravity = Gravity.CENTER
            window?.attributes = (lp)
            setContentView(LayoutInflater.from(context).inflate(R.layout.bonus_dialog,null))
            findViewById<ImageView>(R.id.go_td).setOnClickListener {
                app.setShow(true)
                dismiss()
                onLink()
            }
            findViewById<ImageView>(R.id.colce).setOnClickListener {
                app.setShow(true)
                dismiss()
            }

        }
}
