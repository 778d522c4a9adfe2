/*
 * Shows a full-width bottom dialog, 320 dp tall, that exposes its RecyclerView for the caller to
 * fill and runs onSave when the rr_ok row is tapped.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class SelectWorkChatDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: () -> Unit
) : Dialog(context, themeResId) {
    private val cancel: TextView? = null
    /**
     * This is public so the caller can attach an adapter after construction. Its id comes from
     * com.zbhlw.zyxsg.R, not from this package's R.
     */
    var recyclerView: RecyclerView? = null

    fun dismissDialog() {
        dismiss()
    }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ConvertUtils.dp2px(320F)
        setCanceledOnTouchOutside(true)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        val view: View = LayoutInflater.from(context).inflate(R.layout.select_work_chat_dialog, null)
        setContentView(view)
        recyclerView = view.findViewById(com.zbhlw.zyxsg.R.id.coupon_rv)
        // The dialog is dismissed before onSave runs. Because of the ?., a layout without rr_ok
        // just gets no listener.
        findViewById<XUIRelativeLayout>(R.id.rr_ok)?.setOnClickListener {
            dismiss()
            onSave()
        }

        cancel?.setOnClickListener {
            dismiss()
        }
    }

}
