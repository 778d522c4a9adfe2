/*
 * Centered, cancelable dialog that inflates its own layout and closes when its close image is
 * tapped; showDialog shows it again, dismissing it first if it is already visible.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView

import uni.UNIAF9CAB0.R

class DevelopingDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    init {
        val window = window
        if (window != null) {
            // Clears the decor view's default padding so the inflated layout can reach the window
            // edges.
            window.decorView.setPadding(0, 0, 0, 0)
        }

        val wl = window?.attributes
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        wl?.gravity = Gravity.CENTER
        window?.attributes = wl
        val view = LayoutInflater.from(context).inflate(R.layout.developing_dialog, null)
        setContentView(view)

        view.findViewById<ImageView>(com.zbhlw.zyxsg.R.id.colce).setOnClickListener { dismiss() }
    }

    fun showDialog() {
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
