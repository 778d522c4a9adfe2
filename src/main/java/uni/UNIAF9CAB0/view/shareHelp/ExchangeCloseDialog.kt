/*
 * Shows a centered, non-cancelable dialog whose single button runs the closeActivity callback and
 * then dismisses it.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout

import uni.UNIAF9CAB0.R

class ExchangeCloseDialog(
    context: Context,
    closeActivity :()->Unit,
    themeResId: Int =R.style.bottom_dialog_style
) : Dialog(context,themeResId) {
    init {
        val window = window
        // Horizontal padding of 100 pixels on the decor view keeps the full-width window away from
        // the screen edges.
        window?.decorView?.setPadding(100, 0, 100, 0)
        val params = window?.attributes
        params?.width = -1
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        //set gravity
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.exchange_close_dialog, null)
        )
        // There is no other close control, so this button is the only way out of the dialog.
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
            closeActivity.invoke()
            dismiss()
        }

    }
}
