/*
 * Builds a centred 296 by 232 dp dialog from go_real_name whose button and title colour depend on
 * app.userType. The button dismisses the dialog and then calls onSuccess, while the close icon
 * only dismisses, so onSuccess runs only on the button path. showDialog lets one instance be
 * reused by closing it first if it is already visible.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.color
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class goRealNameDialog(
    context: Context,
  onSuccess:()->Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {


    init {
        window?.run {
            decorView.run {
                setPadding(0, 0, 0, 0)
            }
        }
        // The params are edited and then written back through window.attributes so the window
        // picks them up; with a null window no size or gravity is applied.
        val lp = window?.attributes
        lp?.run {
            width = ConvertUtils.dp2px(296f)
        }
        lp?.run {
            height = ConvertUtils.dp2px(232f)
        }
        setCanceledOnTouchOutside(false)
        // 是否通过点返回键关闭
        setCancelable(false)
        lp?.run {
            gravity = Gravity.CENTER
        }
        window?.attributes = lp
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.go_real_name, null)
        setContentView(view)

        val on_jl = view.findViewById<XUIRelativeLayout>(R.id.on_jl)
        val colce = view.findViewById<ImageView>(R.id.colce)
        val title = view.findViewById<TextView>(R.id.title)
        // A userType of exactly "1" gives qzColor to both the button background and the title; any
        // other value, null included, gives zpColor.
        if (app.userType == "1"){
            on_jl.setBackgroundColor(context.color(R.color.qzColor))
            title.setTextColor(context.color(R.color.qzColor))
        }else{
            on_jl.setBackgroundColor(context.color(R.color.zpColor))
            title.setTextColor(context.color(R.color.zpColor))
        }

        // dismiss precedes onSuccess, so the callback runs with this dialog already closed.
        on_jl.setOnClickListener {
          dismiss()
          onSuccess()
        }
        colce.setOnClickListener {
           dismiss()
        }

    }
    /**
     * A visible instance is dismissed and shown again; a hidden one is simply shown.
     */
    fun showDialog(){
        if (isShowing()){
            dismiss()
        }
        show()
    }

}
