package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * 记账：选择工时（小时数）
 */
class bookkeepingDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (hours: String) -> Unit
) : Dialog(context, themeResId) {

    // 0.5 ~ 24 小时，步长 0.5
    private val values = Array(48) { formatNum((it + 1) * 0.5) }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes = window?.attributes
        setContentView(LayoutInflater.from(context).inflate(R.layout.bookkeeping_select_dialog, null))
        findViewById<TextView>(R.id.tv_title).text = "选择工时"
        val picker = findViewById<NumberPicker>(R.id.np_value)
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.value = 1
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            onSave(values[picker.value])
            dismiss()
        }
    }
}

// 去掉多余的 .0
internal fun formatNum(value: Double): String =
    if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()
