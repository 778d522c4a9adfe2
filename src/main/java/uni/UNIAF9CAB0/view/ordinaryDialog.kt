/*
 * A centred dialog with cancel and confirm buttons: the constructor sizes the window to full width
 * and 110dp high, inflates ordinary_dialog and wires both buttons.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R

class ordinaryDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onOk: (() -> Unit)
) : Dialog(context, themeResId) {
    init {
        window?.apply {
            // Padding the decor view by 20 raw pixels on each side keeps the full-width window off
            // the screen edges.
            decorView.setPadding(20, 0, 20, 0)
        }
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = ConvertUtils.dp2px(110f)
        setCanceledOnTouchOutside(true)
        attributes?.gravity = Gravity.CENTER
        // The edited attributes are written back here so width, height and gravity take effect.
        window?.attributes = attributes
        setContentView(LayoutInflater.from(context).inflate(R.layout.ordinary_dialog, null))
        val qxTv = findViewById<TextView>(R.id.qx)
        val qrTv = findViewById<TextView>(R.id.qr)
        qxTv.setOnClickListener {
            dismiss()
        }
        // Confirm dismisses the dialog before running onOk.
        qrTv.setOnClickListener {
            dismiss()
            onOk()
        }
    }

}
