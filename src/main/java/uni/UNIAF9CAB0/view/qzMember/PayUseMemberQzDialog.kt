/*
 * Shows a bottom sheet that asks the user to confirm spending card coins on an action, with the
 * option to open membership instead. The constructor sizes the window to full width at the bottom
 * and inflates the layout. It then writes the discount text and a coin summary, and picks the
 * subtitle and confirm-button text from the type code. Back presses and outside touches are turned
 * off, so the close icon, the membership row and the confirm row are the only ways to close it.
 * The last two run their callback before dismissing.
 */
package uni.UNIAF9CAB0.view.qzMember

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R

class PayUseMemberQzDialog constructor(
    context: Context,
    type: String,
    payCardCoin: String,
    cardCoin: String,
    memberDiscountStr: String,
    openMember: () -> Unit,
    onSee: () -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) :
    Dialog(context, themeResId) {


    init {
        //去掉窗口之外的padding
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        // The window attributes are read, changed, and then written back so that the full width
        // and bottom gravity take effect.
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        this.window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(
            R.layout.pay_use_member_qz_dialog, null
        )
        // 设置内容
        this.setContentView(view)
        // Each lookup needs setContentView to have run first, and an id missing from this layout
        // makes the !! throw.
        var tvPriceDesc = findViewById<TextView>(R.id.tv_price_desc)
        tvPriceDesc!!.text = memberDiscountStr
        // fromHtml renders the font tags. With payCardCoin 10 and cardCoin 50, for example, both
        // numbers appear inside the sentence in the tagged color.
        var tvTitle1 = findViewById<TextView>(R.id.tv_title1)
        tvTitle1!!.text =
            Html.fromHtml("需支付<font color=\"#FF4734\">${payCardCoin}</font>卡币，剩余卡币<font color=\"#FF4734\">${cardCoin}</font>个")

        // Types 3 to 7 each tie the subtitle and button to one action: sending a message, viewing,
        // calling, taking an order or signing up. Any other value matches no branch, so both views
        // keep the layout's own text.
        when (type) {
            "3" -> {
                var tvTitle2 = findViewById<TextView>(R.id.tv_title2)
                tvTitle2!!.text = "开通会员可免费发消息"
                var tvSee = findViewById<TextView>(R.id.tv_see)
                tvSee!!.text = "确认发信息"
            }
            "4" -> {
                var tvTitle2 = findViewById<TextView>(R.id.tv_title2)
                tvTitle2!!.text = "开通会员可免费查看"
                var tvSee = findViewById<TextView>(R.id.tv_see)
                tvSee!!.text = "确认查看"
            }
            "5" -> {
                var tvTitle2 = findViewById<TextView>(R.id.tv_title2)
                tvTitle2!!.text = "开通会员可免费打电话"
                var tvSee = findViewById<TextView>(R.id.tv_see)
                tvSee!!.text = "确认打电话"
            }
            "6" -> {
                var tvTitle2 = findViewById<TextView>(R.id.tv_title2)
                tvTitle2!!.text = "开通会员可免费接单"
                var tvSee = findViewById<TextView>(R.id.tv_see)
                tvSee!!.text = "确认接单"
            }
            "7" -> {
                var tvTitle2 = findViewById<TextView>(R.id.tv_title2)
                tvTitle2!!.text = "开通会员可免费报名"
                var tvSee = findViewById<TextView>(R.id.tv_see)
                tvSee!!.text = "确认报名"
            }
        }



        var imgClose = findViewById<ImageView>(R.id.img_close)
        imgClose!!.setOnClickListener {
            dismiss()
        }

        var rrOpenMember = findViewById<RelativeLayout>(R.id.rr_open_member)
        rrOpenMember!!.setOnClickListener {
            openMember()
            dismiss()
        }

        var llSee = findViewById<XUILinearLayout>(R.id.ll_see)
        // onSee is the confirm action for whichever type was shown. It runs before dismiss, while
        // the dialog is still on screen.
        llSee!!.setOnClickListener {
            onSee()
            dismiss()
        }

    }

}
