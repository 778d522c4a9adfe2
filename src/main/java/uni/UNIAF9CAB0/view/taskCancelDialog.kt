/*
 * Bottom confirmation sheet that shows the given title text in its price view. Only the confirm
 * button calls onClose, after dismissing, while the cancel button and close icon just dismiss.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R

class taskCancelDialog (context: Context,
                            title:String,
                            onClose:(()->Unit)): Dialog(context, R.style.bottom_dialog_style) {
    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        // Only the width is set here; the height stays at whatever the window attributes already
        // hold.
        layoutParams?.width = -1 //手机屏幕宽度
        //点击外部无法取消
        setCanceledOnTouchOutside(false)
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams

        //setContentView : 加载布局的方法
        var  view = LayoutInflater.from(context).inflate(R.layout.task_cancel_dialog, null)
        setContentView(view)
        //绑定内部控件
        var quxiao = view.findViewById<XUILinearLayout>(R.id.qx_view)
        var queding = view.findViewById<XUILinearLayout>(R.id.qr_view)
        var price = view.findViewById<TextView>(R.id.price)
        // The title argument goes into the view with id price.
        price.setText(title)
        quxiao.setOnClickListener(View.OnClickListener {

            dismiss()
        })

        // Dismisses before onClose, so the callback runs as the sheet closes.
        queding.setOnClickListener(View.OnClickListener {
            dismiss()
            onClose.invoke()
        })
        findViewById<ImageView>(R.id.mclose).setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }
}
