/*
 * Shows a centred dialog fixed at 296 by 324dp that a tap outside does not close. on_jl only
 * closes it, while on_fx calls onBack and then closes it. Because onBack comes last, callers can
 * pass it as a trailing lambda and keep the default theme.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R

class hyZpDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onBack:()->Unit
) : Dialog(context, themeResId) {

    init {
        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp?.width = ConvertUtils.dp2px(296f)
            lp?.height = ConvertUtils.dp2px(334f)
            // Within run this resolves to the Dialog, not the Window.
            setCanceledOnTouchOutside(false)
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
        }
        val inflate = LayoutInflater.from(context).inflate(R.layout.hy_zp_dialog, null)
        setContentView(inflate)

        val  on_jl = inflate.findViewById<TextView>(R.id.on_jl)
        val  on_fx = inflate.findViewById<TextView>(R.id.on_fx)



        on_jl.setOnClickListener {
            dismiss()
        }
        on_fx.setOnClickListener {
            onBack.invoke()
            dismiss()
        }
    }
}
