/*
 * Shows a centered, non-cancelable dialog with the user's current price and a field for a new one.
 * Agree rejects an empty field, otherwise hides the keyboard, passes the new text with orderId to
 * onAgree and closes. Not-agree closes without calling back. onAgree is the last parameter, so
 * callers can pass it as a trailing lambda and keep the default theme.
 */
package uni.UNIAF9CAB0.view.qzhome

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText

import uni.UNIAF9CAB0.R

class BossModifyPriceDialog(
    context: Context,
    user_price: String,
    orderId: String,
    themeResId: Int = R.style.bottom_dialog_style,
    onAgree: (String, String) -> Unit
) : Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp

        setContentView(LayoutInflater.from(context).inflate(R.layout.boss_modify_price_dialog, null))

        // Shown as given; the value is not parsed or formatted.
        findViewById<TextView>(R.id.tv_user_price).text = user_price

        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            if (findViewById<clearableEditText>(R.id.tv_desc).text.toString() == "") {
                "请输入您要修改后的价格".showToast()
                return@setOnClickListener
            }
            // Hidden before dismissing, while the field's window token is still attached.
            hideKeyBoard()
            onAgree(
                findViewById<clearableEditText>(R.id.tv_desc).text.toString(),
                orderId
            )
            // Runs only after onAgree returns, so the callback sees the dialog still open.
            dismissDialog()
        }
        findViewById<TextView>(R.id.tv_not_agree)?.setOnClickListener {
            dismissDialog()
        }
    }

    /**
     * With HIDE_NOT_ALWAYS, the keyboard is hidden only if the user did not explicitly force it
     * open.
     */
    private fun hideKeyBoard() {
        //隐藏软键盘
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<clearableEditText>(R.id.tv_desc).windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Both buttons close through this wrapper around dismiss.
     */
    fun dismissDialog() {
        dismiss()
    }
}
