/*
 * Shows a centred notice that back press and outside touches cannot close; only its ok button
 * does. isOK chooses the hint text: "0" and "3" each have their own message, and any other value
 * gets the third.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click

import uni.UNIAF9CAB0.R

class tipDialog(context: Context,isOK:String = "0", themeResId: Int = R.style.bottom_dialog_style) :
    Dialog(context, themeResId) {


    init {
        val dialogWindow = this.window
        // 100 pixels of side padding on the decor view keep the full-width window off the screen
        // edges.
        dialogWindow?.decorView?.setPadding(100, 0, 100, 0)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 369 dp, converted to pixels, whatever the content.
        lp?.height = ConvertUtils.dp2px(369f)
        setCanceledOnTouchOutside(false)
        //点击返回键不关闭
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = lp

        val inflate: View = LayoutInflater.from(context).inflate(R.layout.tipdialog, null)
        setContentView(inflate)
        //根据状态设置提示文字
        if(isOK =="0"){
            findViewById<TextView>(R.id.sq_hint).text = "需报名成功"
        }else if(isOK =="3"){
            findViewById<TextView>(R.id.sq_hint).text = "需投递成功"
        } else {
            findViewById<TextView>(R.id.sq_hint).text = "需接单成功"
        }

        findViewById<RelativeLayout>(R.id.ok_btn).click {
            dismiss()
        }


    }
}
