/*
 * Builds a centered, full-width dialog from activity_finish2_dialog that closes only through its
 * two views: rr_ok_btn runs onOk and then dismisses, and img_close just dismisses.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

class ActivityFinishTwoDialog(context: Context, onOk: () -> Unit, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {
    init {
        window?.decorView?.setPadding(100, 0, 100, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // With both flags off, back presses and outside taps are ignored, so the OK button and the
        // close icon are the only ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = (lp)
        setContentView(LayoutInflater.from(context).inflate(R.layout.activity_finish2_dialog, null))
        findViewById<RelativeLayout>(R.id.rr_ok_btn).setOnClickListener {
            onOk()
            dismiss()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

    }
}
