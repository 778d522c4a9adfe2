/*
 * Collects a project name and a boss name in a centred dialog that can only be closed by its
 * buttons. Confirming checks that both fields are non-empty, hides the soft keyboard, passes both
 * texts to onAgree and dismisses. Cancelling dismisses without calling onAgree.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R

class CreateIncomeTypeDialog constructor(context: Context, themeResId: Int = R.style.bottom_dialog_style,
                                         onAgree: (title:String, boss:String) -> Unit) : Dialog(context, themeResId) {


    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        attributes?.gravity = Gravity.CENTER //设置dialog 在界面中的显示位置
        window?.attributes = attributes     //设置窗体的属性
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.create_income_type_dialog, null)
        setContentView(view)//设置view
        // An exactly empty field shows a toast and leaves the dialog open; text made only of
        // spaces passes the check.
        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            if(findViewById<clearableEditText>(R.id.tv_desc).text.toString()==""){
                showToast("请输入项目名称")
                return@setOnClickListener
            }
            if(findViewById<clearableEditText>(R.id.tv_desc2).text.toString()==""){
                showToast("请输入老板名称")
                return@setOnClickListener
            }

            // The keyboard is hidden while the dialog and its window token still exist, before the
            // dialog is dismissed.
            hideKeyBoard()
            // Both fields are read again here, so the callback gets their text at the moment of
            // the click.
            onAgree.invoke(findViewById<clearableEditText>(R.id.tv_desc).text.toString(),findViewById<clearableEditText>(R.id.tv_desc2).text.toString() )
            dismissDialog()
        }
        findViewById<TextView>(R.id.tv_not_agree)?.setOnClickListener {
            dismissDialog()
        }
    }

    private fun hideKeyBoard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the name field's window token, which closes the keyboard whichever field has focus,
        // as both are in the same window.
        imm.hideSoftInputFromWindow(findViewById<clearableEditText>(R.id.tv_desc).windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Public so callers can close the dialog through the same path the buttons use.
     */
    fun dismissDialog() {
        dismiss()
    }
}
