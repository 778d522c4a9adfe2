/*
 * Shows a centered, non-cancelable prompt with the endTime text. Its button triggers onExchange,
 * and its icon closes the dialog.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import uni.UNIAF9CAB0.R

/**
 * 立即兑换 提示
 */

class ExchangeNowDialog(
    context: Context,
    endTime: String,
    onExchange :()->Unit,
    themeResId: Int = R.style.bottom_dialog_style,

) : Dialog(context, themeResId) {
    init {
        val window = window
        window?.decorView?.setPadding(100, 0, 100, 0)
        val params = window?.attributes
        params?.width = -1
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        //set gravity
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.exchangedialog1, null)
        )
        // endTime appears inside a colored span within two lines of fixed text.
        findViewById<TextView>(R.id.ty_hint).text =
            Html.fromHtml("本期金豆将在<font color=\"#FF4734\">${endTime}</font>清空<br/>您可能是最后一名兑换者哦！")
        // This listener does not dismiss, so the dialog stays open after onExchange. Closing it is
        // then left to the colce icon or to code that holds the dialog.
        findViewById<RelativeLayout>(R.id.ok_btn).setOnClickListener {
            onExchange.invoke()
        }
        findViewById<ImageView>(R.id.colce).setOnClickListener {
            dismiss()
        }
    }
}
