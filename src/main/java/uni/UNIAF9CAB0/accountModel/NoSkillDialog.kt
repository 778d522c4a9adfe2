/*
 * Shows a centred notice dialog with a single OK button that closes it. Outside touches do not
 * close it, but since cancelable is never set to false, the back key still can.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import uni.UNIAF9CAB0.R

class NoSkillDialog constructor(context: Context, themeResId: Int = R.style.bottom_dialog_style) :
    Dialog(context, themeResId) {


    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        // Only outside touches are blocked; the default Dialog setting leaves back-key cancelling
        // on.
        this.setCanceledOnTouchOutside(false)
        attributes?.gravity = Gravity.CENTER //设置dialog 在界面中的显示位置
        window?.attributes = attributes     //设置窗体的属性
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.no_skill_dialog, null)
        setContentView(view)//设置view
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismissDialog()
        }
    }


    /**
     * Public so callers can close the notice through the same path as the OK button.
     */
    fun dismissDialog() {
        dismiss()
    }
}
