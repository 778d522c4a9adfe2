package uni.UNIAF9CAB0.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory

/**
 * 跑马灯条目：每条公告一行文字
 */
class InfoNoticeMF(context: Context) : MarqueeFactory<TextView, String>(context) {

    override fun generateMarqueeItemView(data: String): TextView {
        val textView = TextView(mContext)
        textView.text = data
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }
}
