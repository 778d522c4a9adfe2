/*
 * Shows a centered notice that touch and back cannot cancel, with the given amount and 100 pixels
 * of padding on each side. The confirm button runs openMembers and then closes the dialog, while
 * the close icon only closes it.
 */
package uni.UNIAF9CAB0.view.withdrawal

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import uni.UNIAF9CAB0.R

class withdrawalHintDialog(context: Context, redEnvelopesAmount: String, openMembers: () -> Unit,
                           themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    init {
        this.window?.decorView?.setPadding(100, 0, 100, 0)
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置触摸屏幕不能取消
        setCanceledOnTouchOutside(false)
        //设置物理返回键不能取消
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        this.window?.setAttributes(lp)
        setContentView(LayoutInflater.from(context).inflate(R.layout.withdrawal_hint_dialog, null))
        // The amount string is shown exactly as passed, with no formatting.
        findViewById<TextView>(R.id.price).text = redEnvelopesAmount

        // openMembers runs before dismiss, so it is called while the dialog is still showing.
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
            openMembers()
            dismiss()
        }

        findViewById<ImageView>(R.id.colce).setOnClickListener {
            dismiss()
        }

    }
}
