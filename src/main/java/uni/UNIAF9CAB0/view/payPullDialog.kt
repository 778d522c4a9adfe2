/*
 * Bottom-anchored dialog that is full width and 320 dp tall and inflates a layout with a
 * RecyclerView and a confirm row. Callers reach the RecyclerView through the public field. Tapping
 * confirm dismisses the dialog first and then runs onSave, and tapping outside closes it without
 * calling onSave.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R

class payPullDialog(context: Context, themeResId: Int= R.style.bottom_dialog_style,onSave: () -> Unit//确定

) : Dialog(context, themeResId) {
    private var cancel: TextView? =null
    var recyclerView: RecyclerView? =null
    init {
        val dialogWindow = this.window

        dialogWindow?.decorView?.setPadding(0, 0, 0, 0);

        val lp = dialogWindow?.attributes

        // -1 is MATCH_PARENT, so the window spans the whole screen width.
        lp?.width = -1;
        lp?.height = ConvertUtils.dp2px(320f)

        this.setCanceledOnTouchOutside(true)
        lp?.gravity = Gravity.BOTTOM
        // The changed attributes only take effect once they are assigned back to the window.
        dialogWindow?.attributes = lp

        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.select_work_chat_dialog, null)
        this.setContentView(inflate)

        // The view is looked up on the inflated root right after setContentView, so it is
        // available when the init block ends.
        recyclerView = inflate.findViewById(com.zbhlw.zyxsg.R.id.coupon_rv)
        val ok=findViewById<XUIRelativeLayout>(R.id.rr_ok)
        ok?.setOnClickListener {
            dismiss()
            onSave()
        }
        cancel?.setOnClickListener {
            dismiss()
        }


    }

    //关闭弹窗
    fun dismissDialog() {
        dismiss()
    }
}
