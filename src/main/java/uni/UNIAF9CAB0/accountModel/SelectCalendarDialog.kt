package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.SelectTimeBeanModel

/**
 * 记账日期选择（可多选，可翻月；single 为单选）
 */
open class SelectCalendarDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    single: Boolean = false,
    onSave: (MutableList<SelectTimeBeanModel>) -> Unit
) : Dialog(context, themeResId) {

    private var mCurrentYear = getYear()
    private var mCurrentMonth = getMonth()
    private val mCalendarList = mutableListOf<CalendarDateBean>()
    private val mAdapter: CalendarIncomeSelectAdapter by lazy { CalendarIncomeSelectAdapter(mCalendarList) }

    // 已选日期（yyyy-MM-dd 排序）
    private val mSelectMap = sortedMapOf<String, CalendarDateBean>()

    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes = window?.attributes
        setCanceledOnTouchOutside(false)
        setContentView(LayoutInflater.from(context).inflate(R.layout.select_calendar_dialog, null))

        val rvWeek = findViewById<RecyclerView>(R.id.rv_list_week)
        rvWeek.layoutManager = GridLayoutManager(context, 7)
        rvWeek.adapter = CalendarIncomeWeekAdapter(mutableListOf("日", "一", "二", "三", "四", "五", "六"))

        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(context, 7)
        rvList.adapter = mAdapter
        showMonth()

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mCalendarList[position]
            if (!item.isVisible) return@setOnItemClickListener
            if (single) {
                mSelectMap.clear()
                mSelectMap[item.formatDate()] = item
                showMonth()
                return@setOnItemClickListener
            }
            item.isSelect = !item.isSelect
            if (item.isSelect) mSelectMap[item.formatDate()] = item else mSelectMap.remove(item.formatDate())
            mAdapter.notifyItemChanged(position)
        }
        //上个月
        findViewById<ImageView>(R.id.img_time_left).setOnClickListener {
            if (mCurrentMonth == 1) {
                mCurrentMonth = 12
                mCurrentYear -= 1
            } else {
                mCurrentMonth -= 1
            }
            showMonth()
        }
        //下个月
        findViewById<ImageView>(R.id.img_time_right).setOnClickListener {
            if (mCurrentMonth == 12) {
                mCurrentMonth = 1
                mCurrentYear += 1
            } else {
                mCurrentMonth += 1
            }
            showMonth()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            if (mSelectMap.isEmpty()) {
                showToast("请选择日期")
                return@setOnClickListener
            }
            val list = mutableListOf<SelectTimeBeanModel>()
            for (item in mSelectMap.values) {
                list.add(SelectTimeBeanModel(item.formatDate(), item.formatDateYear()))
            }
            onSave(list)
            dismiss()
        }
    }

    // 显示当前月，保留已选
    private fun showMonth() {
        findViewById<TextView>(R.id.tv_current_time).text = "${mCurrentYear}.${mCurrentMonth}"
        mCalendarList.clear()
        for (item in getMonthOfDayList(mCurrentYear, mCurrentMonth)) {
            item.isSelect = item.isVisible && mSelectMap.containsKey(item.formatDate())
            mCalendarList.add(item)
        }
        mAdapter.setList(mCalendarList)
    }
}
