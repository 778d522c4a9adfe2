/*
 * Top-aligned dialog that shows its layout at wrap-content width and closes through a back press
 * or dismissDialog.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import uni.UNIAF9CAB0.R

class PositionPermissionNewDialog(context: Context,
                                  themeResId: Int = R.style.bottom_dialog_style,
                                  onAgree: (Boolean) -> Unit) : Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCanceledOnTouchOutside(false)
        // Cancelable is turned on after outside-touch cancel is turned off, so a back press closes
        // the dialog but touches outside it do not.
        setCancelable(true)
        lp?.gravity = Gravity.TOP
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.position_permission_new_dialog, null, false))
    }
    fun dismissDialog(){
        dismiss()
    }
}
