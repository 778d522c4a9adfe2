/*
 * Shows a bottom sheet with two share options; tapping one reports a type code to onShare and then
 * closes the dialog.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import uni.UNIAF9CAB0.R

class CouponShareDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onShare: (type: Int) -> Unit
) : Dialog(context, themeResId) {

    init {
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
        }
        val windowLayoutParams = window?.attributes
        windowLayoutParams?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
        window?.attributes = windowLayoutParams
        val view = LayoutInflater.from(context).inflate(R.layout.coupon_share_zp_dialog, null)
        setContentView(view)
        // Tapping outside the dialog or pressing back closes it without calling onShare.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The rr_chat row reports code 0 and the rr_pyq row reports code 1. The callback runs
        // before the dialog is dismissed.
        findViewById<RelativeLayout>(R.id.rr_chat).setOnClickListener {
            onShare(0)
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.rr_pyq).setOnClickListener {
            onShare(1)
            dismiss()
        }
    }

    fun dismissDialog() {
        dismiss()
    }

}
