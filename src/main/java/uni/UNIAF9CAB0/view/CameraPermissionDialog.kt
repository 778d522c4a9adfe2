/*
 * Centered, non-cancelable dialog that reports the user's choice through onAgree, with true or
 * false, and then dismisses itself.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import uni.UNIAF9CAB0.R

class CameraPermissionDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onAgree: ((agreePermission: Boolean) -> Unit)
) : Dialog(context, themeResId) {
    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp =
            window?.attributes

        //  窗口的宽度
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        // With both cancel paths off, neither back press nor an outside tap can close the dialog
        // without onAgree being called.
        setCancelable(false)

        lp?.gravity = Gravity.CENTER
        window?.setAttributes(lp)
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.camera_permission_dialog,
                null
            )
        )

        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onAgree.invoke(true)
            dismissDialog()
        }
        findViewById<TextView>(R.id.tv_not_agree)?.setOnClickListener {
            onAgree.invoke(false)
            dismissDialog()
        }

    }

    fun dismissDialog() {
        dismiss()
    }
}
