/*
 * Builds and shows a bottom-anchored date-and-time picker with five wheels, then hands the chosen
 * year, month, day, hour and minute to onSelect as zero-padded strings. Every wheel is filled from
 * one calendar shifted two hours ahead, so the first month, first day and earliest hour begin at
 * that shifted time. The month and day listeners rebuild the wheels below them: the first entry
 * keeps the restricted range and any other entry opens the full range. Local variables shared by
 * the listeners and the OK handler track the current selection.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import java.util.ArrayList
import java.util.Calendar
import uni.UNIAF9CAB0.R

object DialogFactory {
    fun createTimePickerDialog(
        context: Context,
        onSelect: (mYear: String, mMonth: String, mDay: String, mHour: String, mMinute: String) -> Unit
    ) {
        // mmonth, mday, mhour and mminute hold the selected values as displayed strings; each
        // refresh resets them to the first entry of the new list, each listener overwrites them,
        // and the OK handler reads them.
        val dialog: Dialog
        var mmonth = ""
        var mday = ""
        var mhour = ""
        var mminute = ""
        val date = Calendar.getInstance()
        val view = View.inflate(context, R.layout.dialog_timepicker, null)
        val numberPickerYear = view.findViewById<NumberPickerView>(R.id.numberPickerYear)
        val numberPickerMonth = view.findViewById<NumberPickerView>(R.id.numberPickerMonth)
        val numberPickerDay = view.findViewById<NumberPickerView>(R.id.numberPickerDay)
        val numberPickerHour = view.findViewById<NumberPickerView>(R.id.numberPickerHour)
        val numberPickerMinute = view.findViewById<NumberPickerView>(R.id.numberPickerMinute)
        val ok = view.findViewById<TextView>(R.id.tvOk)
        val cancle = view.findViewById<TextView>(R.id.tvCancel)

        //输入月日时分

//获取系统 月、日、时
        date.add(Calendar.HOUR_OF_DAY, 2)
        // The calendar was moved two hours ahead, so month and day come from the shifted time and
        // mHour is the shifted hour minus two; e.g. at 23:30 the calendar reads 01:30 next day,
        // mDay is tomorrow, mHour is -1, and hour lists start at mHour + 2 = 1.
        var mMonth = date[Calendar.MONTH] + 1
        var mDay = date[Calendar.DATE]
        var mHour = date[Calendar.HOUR_OF_DAY] - 2

//设置年
        if (mMonth > 6) {
            //超过6月
            numberPickerYear.refreshByNewDisplayedValues(arrayOf("2022", "2023"))
        } else {
            numberPickerYear.refreshByNewDisplayedValues(arrayOf("2022"))
        }

//设置月
        val listMonth: MutableList<String> = ArrayList()
        // Seven consecutive months from the shifted month, wrapping past December: mMonth 9 gives
        // 09, 10, 11, 12, 01, 02, 03.
        for (m in mMonth..mMonth + 6) {
            val i = (m - 1) % 12 + 1
            if (i < 10) {
                listMonth.add("0$i")
            } else {
                listMonth.add("$i")
            }
        }
        mmonth = listMonth[0]
        numberPickerMonth.refreshByNewDisplayedValues(listMonth.toTypedArray())
        numberPickerMonth.setOnValueChangedListener { picker, oldVal, newVal ->
            //获取value
            mmonth = picker.displayedValues[newVal]

            // newVal is used as a position in the month list; position 0 is the shifted current
            // month, so days start at mDay and hours at mHour + 2, which equals the shifted hour
            // (0 to 23), so neither list is empty.
            if (newVal < 1) {
                // 当月：日从今天开始，小时从当前小时 + 2 开始
                val listDay: MutableList<String> = ArrayList()
                var i = mDay
                while (i <= date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    if (i < 10) {
                        listDay.add("0$i")
                    } else {
                        listDay.add("$i")
                    }
                    i++
                }
                mday = listDay[0]
                numberPickerDay.refreshByNewDisplayedValues(listDay.toTypedArray())
                val listHour: MutableList<String> = ArrayList()
                var hour = mHour + 2
                while (hour <= 23) {
                    if (hour < 10) {
                        listHour.add("0$hour")
                    } else {
                        listHour.add("$hour")
                    }
                    hour++
                }
                mhour = listHour[0]
                numberPickerHour.refreshByNewDisplayedValues(listHour.toTypedArray())
            } else {
                val listDay: MutableList<String> = ArrayList()
                // The clone leaves the shared calendar unchanged for the other listeners; moving
                // to the 1st and then adding newVal months reaches the chosen month, and
                // getActualMaximum gives its length, e.g. 29 for a leap-year February.
                val monthDate = date.clone() as Calendar
                monthDate.set(Calendar.DAY_OF_MONTH, 1)
                monthDate.add(Calendar.MONTH, newVal)
                var i = 1
                while (i <= monthDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    if (i < 10) {
                        listDay.add("0$i")
                    } else {
                        listDay.add("$i")
                    }
                    i++
                }
                mday = listDay[0]
                numberPickerDay.refreshByNewDisplayedValues(listDay.toTypedArray())

                val listHour: MutableList<String> = ArrayList()
                for (i in 0..23) {
                    if (i < 10) {
                        listHour.add("0$i")
                    } else {
                        listHour.add("$i")
                    }
                }
                mhour = listHour[0]
                numberPickerHour.refreshByNewDisplayedValues(listHour.toTypedArray())
            }

        }
//日
        val listDay: MutableList<String> = ArrayList()
        for (i in mDay..date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            if (i < 10) {
                listDay.add("0$i")
            } else {
                listDay.add("$i")
            }
        }
        mday = listDay[0]
        numberPickerDay.refreshByNewDisplayedValues(listDay.toTypedArray())
        numberPickerDay.setOnValueChangedListener { picker, oldVal, newVal ->
            mday = picker.displayedValues[newVal]
            // Only the day's position is checked, so the first day shown offers hours from mHour +
            // 2 and any other day offers 00 to 23.
            if (newVal < 1) {
// 当天的小时从当前小时 + 2 开始
                val listHour: MutableList<String> = ArrayList()
                for (i in mHour + 2..23) {
                    if (i < 10) {
                        listHour.add("0$i")
                    } else {
                        listHour.add("$i")
                    }
                }
                mhour = listHour[0]
                numberPickerHour.refreshByNewDisplayedValues(listHour.toTypedArray())
            } else {
                val listHour: MutableList<String> = ArrayList()
                for (i in 0..23) {
                    if (i < 10) {
                        listHour.add("0$i")
                    } else {
                        listHour.add("$i")
                    }
                }
                mhour = listHour[0]
                numberPickerHour.refreshByNewDisplayedValues(listHour.toTypedArray())
            }
        }
//时
// 当天的小时从当前小时 + 2 开始
        val listHour: MutableList<String> = ArrayList()
        // The initial hour list matches the first month and first day being selected, which are
        // the defaults.
        for (i in mHour + 2..23) {
            if (i < 10) {
                listHour.add("0$i")
            } else {
                listHour.add("$i")
            }
        }
        mhour = listHour[0]
        numberPickerHour.refreshByNewDisplayedValues(listHour.toTypedArray())
        numberPickerHour.setOnValueChangedListener { picker, oldVal, newVal ->
            mhour = picker.displayedValues[newVal]
        }
//分
        val display = arrayOf("05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55")
        // Eleven fixed five-minute steps from 05 to 55, with no 00, so mminute starts at 05.
        numberPickerMinute.refreshByNewDisplayedValues(display)
        mminute = display[0]
        //设置监听器
        numberPickerMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            mminute = picker.displayedValues[newVal]
        }


        // The dialog is anchored to the bottom at full width with the share animation, and is
        // dismissed by back or by an outside touch.
        dialog = Dialog(context, R.style.dialog_bottom_full)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.share_animation)
            window.setContentView(view)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        ok.setOnClickListener {
            // The year is read from the picker position (value minus minValue, used as an index
            // into the displayed values), and the other four from the tracked strings; onSelect
            // runs before the dismiss.
            onSelect(
                numberPickerYear.displayedValues[numberPickerYear.value - numberPickerYear.minValue],
                mmonth,
                mday,
                mhour,
                mminute,
            )
            dialog.dismiss()
        }
        // Closes without calling onSelect.
        cancle.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
