/*
 * Collects a complaint reason for one order and passes it, with the order id, to the view model.
 * The dialog is built once in init, can be reused for another order through setOrderId, and show
 * clears the earlier reason before each display.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * @Description:投诉订单
 */
class ComplainOrderDialog(
    context: Context, viewModel: userViewModel, orderId: String
) : Dialog(context, R.style.bottom_dialog_style) {

    private val mContext = context
    private var mOrderId = orderId

    init {
        setContentView(R.layout.dialog_complain_order)
        setCanceledOnTouchOutside(false)
        val dialogWindow: Window? = window
        // Clearing the decor padding and using the display width makes the dialog span the full
        // screen width.
        dialogWindow!!.decorView.setPadding(0, 0, 0, 0)
        val d: Display = dialogWindow.windowManager.defaultDisplay
        val wl: WindowManager.LayoutParams = dialogWindow.attributes
        wl.width = (d.width)
        wl.gravity = Gravity.CENTER
        dialogWindow.attributes = wl

        findViewById<TextView>(R.id.tv_agree).click {
            val text = findViewById<MultiLineEditText>(R.id.et_reason).editText.text.toString()
                .trim()
            // Whitespace-only input trims to empty, so it also shows the toast and leaves the
            // dialog open.
            if (text == "") {
                "请输入申诉理由".showToast()
                return@click
            }
            // Submitting does not dismiss the dialog; only the keyboard is hidden.
            viewModel.complainOrder(mOrderId,text)
            hideSoftInput()
        }
        findViewById<TextView>(R.id.tv_not_agree).click {
            dismiss()
            hideSoftInput()
        }
    }

    fun setOrderId(orderId: String) {
        // This takes effect on the next submit, because the click handler reads mOrderId at click
        // time.
        mOrderId = orderId
    }

    override fun show() {
        // Clearing the field stops a reused dialog from showing a reason typed for an earlier
        // order.
        findViewById<MultiLineEditText>(R.id.et_reason).editText.setText("")
        super.show()

    }

    fun hideSoftInput() {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(findViewById<MultiLineEditText>(R.id.et_reason).windowToken, 0)
    }
}
