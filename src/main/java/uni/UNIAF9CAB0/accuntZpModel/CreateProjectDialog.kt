/*
 * Asks for a project name in a centered dialog that back presses and outside touches cannot
 * cancel. Confirm checks the field, hides the keyboard, passes the text to onAgree and dismisses,
 * while cancel only dismisses. tv_desc is reached through the synthetic accessors on the dialog,
 * so it resolves only after setContentView.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText
import kotlinx.android.synthetic.main.create_project_dialog.*
import uni.UNIAF9CAB0.R

/**
 * 创建项目的对话框
 */
class CreateProjectDialog constructor(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onAgree: (String) -> Unit
) : Dialog(context, themeResId) {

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
        val view = LayoutInflater.from(context).inflate(R.layout.create_project_dialog, null)
        setContentView(view)
        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            // Only an exactly empty string is rejected, with a toast while the dialog stays open.
            // Text made of spaces is passed on as it is.
            if (tv_desc.text.toString() == "") {
                showToast("请输入项目名称")
                return@setOnClickListener
            }
            // The keyboard is hidden before dismissing, while the field is still attached and its
            // window token is valid.
            hideKeyBoard()

            onAgree.invoke(tv_desc.text.toString())
            dismissDialog()
        }

        findViewById<TextView>(R.id.tv_not_agree)?.setOnClickListener {
            dismissDialog()

        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(tv_desc.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Can also be called from outside, and closing the dialog this way never calls onAgree.
     */
    fun dismissDialog() {
        dismiss()
    }

}
