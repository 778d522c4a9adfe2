/*
 * Shows a non-cancellable bottom dialog that states how many card coins an action costs and how
 * many remain. The type code selects the title and button wording. The only way out is the close
 * icon or the confirm row, and only the confirm row invokes onSee before dismissing.
 */
package uni.UNIAF9CAB0.view.qzMember

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R

/**
 * type is compared as a string; payCardCoin and cardCoin are inserted into HTML markup as given.
 */
class PayMemberSeeQzDialog(context: Context,type:String,payCardCoin:String,cardCoin:String,
                     private val onSee: () -> Unit,
                     themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {
    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Back key and outside taps are both ignored, so the dialog closes only through img_close
        // or ll_see.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        setContentView(LayoutInflater.from(context).inflate(R.layout.pay_member_see_dialog, null))

        // Overwrites all paint flags of tv_title1 with strike-through alone.
        findViewById<TextView>(R.id.tv_title1).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Both numbers are wrapped in font tags so they render in #FF4734, e.g. "10" and "3" read
        // as 需支付10卡币，剩余卡币3个.
        findViewById<TextView>(R.id.tv_title1).text = Html.fromHtml("需支付<font color=\"#FF4734\">${payCardCoin}</font>卡币，剩余卡币<font color=\"#FF4734\">${cardCoin}</font>个")


        // Only "3" through "7" are matched; any other type leaves tv_title2 and tv_see with the
        // layout's default text.
        when(type){
            "3"->{
                findViewById<TextView>(R.id.tv_title2).text = "会员免费发消息"
                findViewById<TextView>(R.id.tv_see).text = "会员发信息"
            }
            "4"->{
                findViewById<TextView>(R.id.tv_title2).text = "会员免费免费查看"
                findViewById<TextView>(R.id.tv_see).text = "会员确认查看"
            }

            "5"->{
                findViewById<TextView>(R.id.tv_title2).text = "会员免费打电话"
                findViewById<TextView>(R.id.tv_see).text = "会员确认打电话"
            }

            "6"->{
                findViewById<TextView>(R.id.tv_title2).text = "会员免费免费接单"
                findViewById<TextView>(R.id.tv_see).text = "会员确认接单"
            }
            "7"->{
                findViewById<TextView>(R.id.tv_title2).text = "会员免费免费报名"
                findViewById<TextView>(R.id.tv_see).text = "会员确认报名"
            }
        }

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
           dismiss()
        }

        findViewById<XUILinearLayout>(R.id.ll_see).setOnClickListener {
            onSee()
            dismiss()
        }
    }
}
