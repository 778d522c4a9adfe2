/*
 * Shows a centred confirmation dialog for an account payment with agree and decline buttons.
 * Outside touches and the back key are both disabled, so only one of the two buttons can close it.
 * Agree runs the onSave callback and then dismisses; decline only dismisses.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zensatra.base.ext.click
import uni.UNIAF9CAB0.R

class CheckAccountPayDialog constructor(context: Context,
                                        onSave: () -> Unit) : Dialog(context, R.style.bottom_dialog_style) {


    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // With cancelling off, the dialog cannot close without a choice, so onSave runs only on an
        // explicit agree.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        attributes?.gravity = Gravity.CENTER //设置dialog 在界面中的显示位置
        window?.attributes = attributes     //设置窗体的属性
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.check_account_pay_dialog, null)
        setContentView(view)//设置view
        findViewById<TextView>(R.id.tv_agree).click {
            // The callback runs before dismissal, while the dialog is still showing.
            onSave.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_not_agree).click {
            dismiss()
        }
    }

}
