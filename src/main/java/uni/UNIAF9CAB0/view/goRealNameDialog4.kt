/*
 * Builds a centred, non-cancellable 296 by 232 dp dialog from go_real_name4. Only the on_jl tap
 * reaches onSuccess, after the dialog has been dismissed; the close icon just dismisses.
 * showDialog closes an already visible instance before showing it again.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class goRealNameDialog4(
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
        // The params are edited and written back at 272; a null window leaves the default size and
        // position.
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
                .inflate(R.layout.go_real_name4, null)
        setContentView(view)

        val on_jl = view.findViewById<XUIRelativeLayout>(R.id.on_jl)
        val colce = view.findViewById<ImageView>(R.id.colce)

        // onSuccess is called after dismiss, so it never runs while this dialog is on screen.
        on_jl.setOnClickListener {
          dismiss()
          onSuccess()
        }
        colce.setOnClickListener {
           dismiss()
        }

    }
    fun showDialog(){
        if (isShowing()){
            dismiss()
        }
        show()
    }

}
