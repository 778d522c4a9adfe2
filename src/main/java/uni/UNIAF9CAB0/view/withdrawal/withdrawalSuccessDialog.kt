package uni.UNIAF9CAB0.view.withdrawal

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * 提现申请成功提示
 */
class withdrawalSuccessDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {

    init {
        this.window?.decorView?.setPadding(100, 0, 100, 0)
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.CENTER
        this.window?.setAttributes(lp)
        setCanceledOnTouchOutside(false)
        setContentView(LayoutInflater.from(context).inflate(R.layout.withdrawal_success_dialog, null))
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
    }
}
