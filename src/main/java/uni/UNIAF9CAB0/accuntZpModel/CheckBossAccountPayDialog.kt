/*
 * A centered confirmation dialog: the agree button runs the onSave callback and then dismisses,
 * and the other button only dismisses. Back presses and outside touches are disabled, so these two
 * buttons are the only ways the dialog closes itself.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.zensatra.base.ext.click
import uni.UNIAF9CAB0.R

//判断同意并支付
class CheckBossAccountPayDialog constructor(
    context: Context,
    onSave: () -> Unit
) :
    Dialog(context, R.style.bottom_dialog_style) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        //居中显示
        window?.run {
            lp?.gravity = Gravity.CENTER
            attributes = lp
        }
        //加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.check_boss_account_pay_dialog, null)
        setContentView(view)
        findViewById<TextView>(R.id.tv_agree).click {
            // onSave runs before dismiss, so the callback executes while the dialog is still
            // showing.
            onSave.invoke()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_not_agree).click {
            dismiss()

        }

    }
}
