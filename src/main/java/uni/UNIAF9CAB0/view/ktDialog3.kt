/*
 * Shows a centered dialog of 296 by 214 dp built from the kt_dialog3 layout. Its title is always
 * set to a fixed literal, whatever the caller passes, and a close icon is its only control.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import uni.UNIAF9CAB0.R

class ktDialog3 (context: Context,str:String, themeResId: Int= R.style.bottom_dialog_style):Dialog(context,themeResId){
    init{
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ConvertUtils.dp2px(296f)
        lp?.height = ConvertUtils.dp2px(214f)
        // Taps outside are ignored, so the close icon or a back press is what dismisses it.
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.kt_dialog3, null)
        val title=view.findViewById<TextView>(R.id.title)
        title.text="当前没有可提现的奖励金"
        val colce=view.findViewById<ImageView>(R.id.colce)
        colce.click {
            dismiss()
        }
        setContentView(view)
    }
}
