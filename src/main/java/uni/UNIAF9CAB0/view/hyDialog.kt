/*
 * Shows a full-width, centred dialog from hy_dialog in which two images each call onBack and then
 * close it, while colse only closes it. Unlike the fixed-size dialogs, it leaves the height and
 * back-key cancelling at their defaults, so the back key can dismiss it without onBack.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import uni.UNIAF9CAB0.R

/**
 * onBack follows the defaulted theme, so callers can pass only a context and a trailing lambda.
 */
class hyDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,onBack:()->Unit
) : Dialog(context, themeResId) {

    init {
        window?.run {
            decorView.run {
                setPadding(0, 0, 0, 0)
            }
        }
        val lp = window?.attributes
        lp?.run {
            width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        }
        setCanceledOnTouchOutside(false)
        lp?.run {
            gravity = Gravity.CENTER
        }
        window?.attributes = lp
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.hy_dialog, null)
        setContentView(view)
        val colse:ImageView = view.findViewById(R.id.colse)
        val img_open_member:ImageView = view.findViewById(R.id.img_open_member)
        colse.setOnClickListener {
            dismiss()
        }
        img_open_member.setOnClickListener {
            // onBack runs before dismiss, so it executes while the dialog is still showing.
            onBack()
            dismiss()
        }
        // Looked up through the dialog rather than the inflated view, which works because
        // setContentView has already run.
        val img_member:ImageView = findViewById(R.id.img_member)
        img_member.setOnClickListener {
            onBack()
            dismiss()
        }


    }

}
