/*
 * Shows a modal app-update prompt with the title after a "V" and the update message. On confirm it
 * passes apkUrl to MyUpdateUtil.start and then closes. Back press and outside touches are
 * disabled, so the confirm button is the only control here that closes it. type picks one of two
 * looks for the button colour, logo and background.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.MyUpdateUtil

class upAppDialog(
    context: Context,
    apkUrl:String,
    var title: String,
    var message: String,
    var type: String,
    themeResId: Int = R.style.bottom_dialog_style,
    util:MyUpdateUtil
) :
    Dialog(context, themeResId) {


    init {
        val dialogWindow = this.window
        dialogWindow?.decorView?.setPadding(100, 0, 100, 0)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 469 dp, converted to pixels, so the message must fit within it.
        lp?.height = ConvertUtils.dp2px(469f)
        setCanceledOnTouchOutside(false)
        //点击返回键不关闭
        setCancelable(false)
        lp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = lp

        val inflate: View = LayoutInflater.from(context).inflate(R.layout.up_app_dialog, null)
        setContentView(inflate)

        findViewById<TextView>(R.id.icon_number).text = "V${title}"
        findViewById<TextView>(R.id.up_content).text = message

        val okBnt = findViewById<XUILinearLayout>(R.id.pull_ok)
        okBnt.click {
            // The URL goes to util.start before dismiss runs, while the dialog is still showing.
            util.start(apkUrl)
            dismiss()
        }

        // Only the exact string "1" picks the second look; any other value, including "01", gets
        // the default set.
        if(type == "1"){
            findViewById<XUILinearLayout>(R.id.pull_ok).setBackgroundColor(color(context, R.color.qzOkColor))
            findViewById<ImageView>(R.id.icon_logo).setImageResource(R.mipmap.hj_icon2)
            findViewById<RelativeLayout>(R.id.bj).setBackgroundResource(R.mipmap.up_date_bj2)
        }else {
            findViewById<XUILinearLayout>(R.id.pull_ok).setBackgroundColor(color(context, R.color.zpColor))
            findViewById<ImageView>(R.id.icon_logo).setImageResource(R.mipmap.hj_icon)
            findViewById<RelativeLayout>(R.id.bj).setBackgroundResource(R.mipmap.up_date_bj)
        }

    }
}
