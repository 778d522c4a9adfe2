/*
 * Opens a full-width dialog pinned to the bottom of the screen that shows a fixed layout and
 * offers an icon that closes it.
 */
package uni.UNIAF9CAB0.view.rz

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import uni.UNIAF9CAB0.R

class rzDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style
    ) : Dialog(context,themeResId) {
    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = -1
        // Only outside touches are blocked. setCancelable is not called, so the Dialog default
        // still lets the back key dismiss it.
        setCanceledOnTouchOutside(false)
        //set gravity
        params?.gravity = Gravity.BOTTOM
        window?.setAttributes(params)
        setContentView(LayoutInflater.from(context).inflate(R.layout.agree_enroll_dialog, null))
        findViewById<ImageView>(R.id.gb_icon).setOnClickListener {
            dismiss()
        }

    }
}
