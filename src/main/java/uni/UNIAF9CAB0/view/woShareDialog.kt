/*
 * Shows a centered 296×264 dp popup that reports sharing progress from need_count, account and
 * gap_count and offers two actions. app.dialogText picks between team-opening wording and reward
 * wording for the title and description, and app.userType picks the color of both action texts.
 * The on_jl and on_fx texts run onBack or onOk and then dismiss the dialog; the cancel icon
 * dismisses it without calling either.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class woShareDialog(context: Context, need_count: Int?, account: Int?, gap_count:Int?, themeResId: Int = R.style.bottom_dialog_style, onBack:()->Unit,
                    onOk:()->Unit,
) : Dialog(context, themeResId){

    init {

        // 获取 DecorView
        val dialogWindow = this.window

        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialogWindow?.attributes
        lp?.width = ConvertUtils.dp2px(296f)
        lp?.height = ConvertUtils.dp2px(264f)
        // Only outside touches are blocked. setCancelable is left alone, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.CENTER

        dialogWindow?.attributes = lp
        //填充视图 setContentView()
        val view = LayoutInflater.from(context).inflate(R.layout.wo_share_pop, null)
        setContentView(view)
        val jl = view.findViewById<TextView>(R.id.on_jl)
        val fx = view.findViewById<TextView>(R.id.on_fx)
        // A userType of "1" selects qzColor for both actions; any other value selects zpColor.
        if (app.userType.equals("1")) {
            jl.setTextColor(context.resources.getColor(R.color.qzColor))
            fx.setTextColor(context.resources.getColor(R.color.qzColor))
        }else {
            jl.setTextColor(context.resources.getColor(R.color.zpColor))
            fx.setTextColor(context.resources.getColor(R.color.zpColor))
        }

        val title = view.findViewById<TextView>(R.id.tv_title)

        // The counts are nullable and go through string templates, so a null count appears in the
        // text as the word null.
        if(app.dialogText)title.text="通过分享邀请${need_count}位新用户、并完成注册登录,即可开通团队功能。"
        else title.text="分享${need_count}人,可获得${account}元奖励金。"

        if(app.dialogText){
            val _title = view.findViewById<TextView>(R.id.title)
            _title.text="分享开通团队"
        }

        val title_desc = view.findViewById<TextView>(R.id.tv_title_desc)
        if(app.dialogText){
            title_desc.text="您已成功邀请${account}个新用户,再分享邀请${gap_count}个新用户,将开通团队功能.获取奖励金"
        }else{
            title_desc.text="再分享${gap_count}人即可获取奖励金。奖励金自动发放到个人钱包。"
        }
        // The callback runs before the dialog is dismissed.
        jl.setOnClickListener {
            onBack()
            dismissDialog()
        }
        fx.setOnClickListener {
            onOk()
            dismissDialog()
        }


        val cancel = view.findViewById<ImageView>(R.id.on_cancel)
        cancel.setOnClickListener {
            this.dismiss()
        }
    }
    fun dismissDialog() {
        this.dismiss()
    }
}
