/*
 * Shows a centered dialog of fixed size, 296 by 234 dp, with a close icon and an action button.
 * The action button is visible only when str equals a fixed literal. Clicking it dismisses the
 * dialog and then calls onBack, while the close icon only dismisses.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class ktDialog (context: Context,str:String, themeResId: Int= R.style.bottom_dialog_style,onBack:()->Unit):Dialog(context,themeResId){
    init{
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ConvertUtils.dp2px(296f)
        lp?.height = ConvertUtils.dp2px(234f)
        // Taps outside the window do not close it, so the user has to choose one of its controls.
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.kt_dialog, null)
        val qd=view.findViewById<XUIRelativeLayout>(R.id.on_jl)
        val colce=view.findViewById<ImageView>(R.id.colce)
        if (str=="当前不是会员"){
            qd.visible()
        }else{
            qd.gone()
        }
        // The listener is attached even when the button is gone; dismiss runs before onBack so the
        // callback starts with the dialog already closed.
        qd.click {
            dismiss()
            onBack()
        }
        colce.click {
            dismiss()
        }
        setContentView(view)
    }
}
