/*
 * Centred, non-cancelable prompt with agree and decline buttons that report the answer through
 * onAgree. The window width wraps its content, and the attributes are written back before the
 * layout is inflated and the buttons are wired.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import uni.UNIAF9CAB0.R

class PositionPermissionDialog(context: Context,
                               themeResId: Int = R.style.bottom_dialog_style,
                               onAgree: (Boolean) -> Unit) : Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Neither back presses nor outside touches close it, so the user must pick a button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.position_permission_dialog, null, false))
        findViewById<TextView> (R.id.tv_agree)?.apply {
            // Agree reports true before closing, while decline closes first and then reports
            // false.
            setOnClickListener{
                onAgree.invoke(true)
                dismissDialog()
            }
        }
        findViewById<TextView> (R.id.tv_not_agree)?.apply {
            setOnClickListener{
                dismissDialog()
                onAgree.invoke(false)
            }
        }
    }
    fun dismissDialog(){
        dismiss()
    }
}
