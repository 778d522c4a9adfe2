/*
 * Shows a centered dialog that collects a worker name and phone number and hands both to the
 * caller's onAgree callback. The constructor sets up the window, inflates the layout and wires
 * both buttons. Confirming checks that both fields are non-empty, then hides the keyboard, calls
 * onAgree and dismisses. Cancel only dismisses.
 */
package uni.UNIAF9CAB0.accuntZpModel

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

/**
 * 创建工人弹窗
 */
class CreateWorkerDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style, onAgree: (name: String, phone: String) -> Unit) :
    Dialog(context, themeResId) {
        init {
            // 去除内边距
            window?.decorView?.setPadding(0, 0, 0, 0)

            // The attributes are edited here and written back below so the window applies the new
            // width and gravity.
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            setCanceledOnTouchOutside(false)  //外部点击不取消
            // Back press cannot dismiss either, so the dialog closes only through its two buttons.
            setCancelable(false)

            layoutParams?.gravity = Gravity.CENTER
            window?.attributes = layoutParams
            val view = LayoutInflater.from(context).inflate(R.layout.create_worker_dialog, null)
            setContentView(view)

            findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
                // Only an exactly empty field is rejected, so whitespace-only text passes. The
                // name is checked before the phone, so each tap shows at most one toast.
                if (findViewById<clearableEditText>(R.id.tv_desc).text.toString() == ""){
                    showToast("请输入工人名称")
                }else if (findViewById<clearableEditText>(R.id.tv_desc2).text.toString() == ""){
                    showToast("请输入工人联系电话")
                }else{
                    hideKeyBoard()
                    // The callback runs before dismissal and receives the text exactly as typed,
                    // untrimmed.
                    onAgree(findViewById<clearableEditText>(R.id.tv_desc).text.toString(),findViewById<clearableEditText>(R.id.tv_desc2).text.toString())
                    dismissDialog()
                }
            }
            findViewById<TextView>(R.id.tv_not_agree)?.setOnClickListener {
                dismissDialog()
            }
        }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        // Flag 2 is HIDE_NOT_ALWAYS. The name field's token serves because both fields share the
        // dialog's window.
        imm.hideSoftInputFromWindow(findViewById<clearableEditText>(R.id.tv_desc).windowToken, 2);
    }

    fun dismissDialog() {
        dismiss()
    }
}
