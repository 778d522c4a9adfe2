// 替身（stand-in）：DateTimePicker（loper7）未在 Maven Central 提供，此为按调用方写的最小实现
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar

/**
 * 日期时间选择对话框：按 displayType 显示年(0)/月(1)/日(2)/时(3)/分(4)/秒(5) 滚轮，
 * 选择结果限制在 [minTime, maxTime] 内，以毫秒时间戳回调
 */
class CardDatePickerDialog private constructor(context: Context, private val b: Builder) : Dialog(context) {

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)

        private val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
        )
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var displayTypes: List<Int> = listOf(0, 1, 2, 3, 4, 5)
        internal var backGroundModel = 0
        internal var themeColor = Color.parseColor("#0A7AFF")
        internal var showBackNow = true
        internal var minTime = 0L
        internal var maxTime = 0L
        internal var showDateLabel = true
        internal var showFocusDateInfo = true
        internal var labels = arrayOf("年", "月", "日", "时", "分", "秒")
        internal var chooseText = "确定"
        internal var onChoose: ((Long) -> Unit)? = null
        internal var cancelText = "取消"
        internal var onCancel: (() -> Unit)? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        /** 要显示的滚轮 */
        fun setDisplayType(types: List<Int>): Builder = apply { displayTypes = types.sorted() }

        /** 0 居中卡片，其余为贴底 */
        fun setBackGroundModel(model: Int): Builder = apply { backGroundModel = model }

        fun setThemeColor(color: Int): Builder = apply { themeColor = color }

        /** 是否显示“回到现在”按钮 */
        fun showBackNow(show: Boolean): Builder = apply { showBackNow = show }

        fun setMinTime(millis: Long): Builder = apply { minTime = millis }

        fun setMaxTime(millis: Long): Builder = apply { maxTime = millis }

        /** 是否在滚轮旁显示单位 */
        fun showDateLabel(show: Boolean): Builder = apply { showDateLabel = show }

        /** 是否在顶部显示当前选中的日期 */
        fun showFocusDateInfo(show: Boolean): Builder = apply { showFocusDateInfo = show }

        fun setLabelText(
            year: String = labels[0], month: String = labels[1], day: String = labels[2],
            hour: String = labels[3], min: String = labels[4], second: String = labels[5]
        ): Builder = apply { labels = arrayOf(year, month, day, hour, min, second) }

        fun setOnChoose(text: String = chooseText, listener: (Long) -> Unit): Builder = apply {
            chooseText = text
            onChoose = listener
        }

        fun setOnCancel(text: String = cancelText, listener: () -> Unit): Builder = apply {
            cancelText = text
            onCancel = listener
        }

        fun build(): CardDatePickerDialog = CardDatePickerDialog(context, this)
    }

    private val cal = Calendar.getInstance()
    private val minCal = Calendar.getInstance()
    private val maxCal = Calendar.getInstance()
    private val pickers = arrayOfNulls<NumberPicker>(6)
    private var focusView: TextView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val now = System.currentTimeMillis()
        if (b.minTime > 0) minCal.timeInMillis = b.minTime else minCal.add(Calendar.YEAR, -100)
        if (b.maxTime > 0) maxCal.timeInMillis = b.maxTime else maxCal.add(Calendar.YEAR, 100)
        cal.timeInMillis = now
        // 未显示的较小单位取最小值
        val last = b.displayTypes.maxOrNull() ?: 5
        for (i in last + 1..5) cal.set(FIELDS[i], if (i == 2) 1 else 0)
        clamp()
        setContentView(createContent())
        refresh()
    }

    private fun dp(v: Int) = (v * context.resources.displayMetrics.density).toInt()

    private fun createContent(): LinearLayout {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(dp(16), dp(16), dp(16), dp(8))
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(12).toFloat()
        }
        b.title?.let {
            root.addView(TextView(context).apply {
                text = it
                textSize = 17f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#333333"))
            })
        }
        if (b.showFocusDateInfo) {
            focusView = TextView(context).apply { setTextColor(b.themeColor) }
            root.addView(focusView)
        }
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER
        for (type in b.displayTypes) {
            if (type !in 0..5) continue
            val picker = NumberPicker(context)
            picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            picker.setOnValueChangedListener { _, _, v -> onPicked(type, v) }
            pickers[type] = picker
            row.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (b.showDateLabel) {
                row.addView(TextView(context).apply { text = b.labels[type] })
            }
        }
        root.addView(row)
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        if (b.showBackNow) {
            buttons.addView(button("回到现在", b.themeColor) {
                cal.timeInMillis = System.currentTimeMillis()
                clamp()
                refresh()
            })
        }
        buttons.addView(button(b.cancelText, Color.parseColor("#999999")) {
            b.onCancel?.invoke()
            dismiss()
        })
        buttons.addView(button(b.chooseText, b.themeColor) {
            b.onChoose?.invoke(cal.timeInMillis)
            dismiss()
        })
        root.addView(buttons)
        return root
    }

    private fun button(label: String, color: Int, click: () -> Unit) = TextView(context).apply {
        text = label
        textSize = 15f
        setTextColor(color)
        setPadding(dp(14), dp(12), dp(14), dp(12))
        setOnClickListener { click() }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (b.backGroundModel == 0) {
                it.setLayout(context.resources.displayMetrics.widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setGravity(Gravity.CENTER)
            } else {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /** 滚轮变化：写回日历，日期越界时收拢到月末，再限制到可选范围 */
    private fun onPicked(type: Int, value: Int) {
        when (type) {
            0, 1 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                cal.set(Calendar.DAY_OF_MONTH, 1)
                if (type == 0) cal.set(Calendar.YEAR, value) else cal.set(Calendar.MONTH, value - 1)
                cal.set(Calendar.DAY_OF_MONTH, minOf(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
            }
            else -> cal.set(FIELDS[type], value)
        }
        clamp()
        refresh()
    }

    private fun clamp() {
        if (cal.before(minCal)) cal.timeInMillis = minCal.timeInMillis
        if (cal.after(maxCal)) cal.timeInMillis = maxCal.timeInMillis
    }

    private fun refresh() {
        for (type in 0..5) {
            val p = pickers[type] ?: continue
            val (lo, hi) = when (type) {
                0 -> minCal.get(Calendar.YEAR) to maxCal.get(Calendar.YEAR)
                1 -> 1 to 12
                2 -> 1 to cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                3 -> 0 to 23
                else -> 0 to 59
            }
            p.minValue = lo
            p.maxValue = hi
            p.value = if (type == 1) cal.get(Calendar.MONTH) + 1 else cal.get(FIELDS[type])
        }
        focusView?.text = b.displayTypes.filter { it in 0..5 }.joinToString(" ") {
            val v = if (it == 1) cal.get(Calendar.MONTH) + 1 else cal.get(FIELDS[it])
            "$v${b.labels[it]}"
        }
    }
}
