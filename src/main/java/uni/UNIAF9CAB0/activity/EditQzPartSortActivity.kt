/*
 * Runs a filter screen that edits an EditQzSelectModel received under the "model" extra and
 * returns it to the caller. initData copies the model's pay method, start and end dates, recruit
 * type and selected items into views and fields, then asks dataViewModel for a first-level list.
 * Its result arrives through oneWorkData, and getRight uses the first entry to request a second
 * level, which twoWorkData's observer handles. Clicks change the selection fields, the date
 * pickers are bounded by the year/month/day fields of the opposite date, and tv_ok writes every
 * field back into the model before finishing with it under "gwModel".
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.getViewModel
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView
import uni.UNIAF9CAB0.viewModel.dataViewModel

class EditQzPartSortActivity : myBaseActivity() {

    /**
     * Rebuilt by initTimePicker on every date click, so initTimePicker must run before show() or
     * the lateinit access throws.
     */
    private lateinit var pvTime: TimePickerView

    /**
     * Start date split into year, zero-based Calendar month and day; a year of 0 means no start
     * date yet, which leaves the end picker unbounded below.
     */
    private var startYear = 0

    private var startMonth = 0

    private var startDay = 0

    /**
     * End date in the same form; a year of 0 leaves the start picker capped at the default upper
     * bound.
     */
    private var endYear = 0

    private var endMonth = 0

    private var endDay = 0

    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getParcelable returns null when the key is absent, so model becomes null and the
        // model?.run blocks in initData and on tv_ok are skipped.
        model = extras?.getParcelable("model")
    }

    var popupView: CustomLabelButtonPopupView? = null

    /**
     * Paints all three type labels in one colour, then the label matching type in another; any
     * value other than "1", "2" or "4" leaves all three unhighlighted.
     */
    fun changeSelectStatus(type: String) {
        findViewById<TextView>(R.id.tv_no_limit).setTextColor(Color.parseColor("#FF272727"))
        findViewById<TextView>(R.id.tv_time_work).setTextColor(Color.parseColor("#FF272727"))
        findViewById<TextView>(R.id.tv_day_work).setTextColor(Color.parseColor("#FF272727"))

        when (type) {
            "1" -> {
                findViewById<TextView>(R.id.tv_time_work).setTextColor(Color.parseColor("#ff0f76ff"))
            }
            "2" -> {
                findViewById<TextView>(R.id.tv_day_work).setTextColor(Color.parseColor("#ff0f76ff"))
            }
            "4" -> {
                findViewById<TextView>(R.id.tv_no_limit).setTextColor(Color.parseColor("#ff0f76ff"))
            }
        }
    }

    /**
     * An empty type hides the title, the date range row and the duration text; "5" clears both
     * dates and shows only the duration, "4" shows the date range; other values only reset the two
     * label colours.
     */
    fun payMethodSelectStatus(type: String) { //      4:线上 5:线下
        findViewById<TextView>(R.id.tv_offLine).setTextColor(Color.parseColor("#FF272727"))
        findViewById<TextView>(R.id.tv_oneLine).setTextColor(Color.parseColor("#FF272727"))
        when (type) {
            "" -> {
                gone(findViewById<TextView>(R.id.tv_part_title))
                gone(findViewById<RelativeLayout>(R.id.ll_time_select))
                gone(findViewById<TextView>(R.id.tv_time_long))
            }
            "5" -> {
                // Clearing the dates here also empties startTime and endTime, so switching to "5"
                // and confirming sends empty date strings back.
                findViewById<TextView>(R.id.tv_startTime).text = ""
                findViewById<TextView>(R.id.tv_endTime).text = ""
                findViewById<TextView>(R.id.tv_startTime).hint = "开工时间"
                findViewById<TextView>(R.id.tv_endTime).hint = "结束时间"
                startTime = ""
                endTime = ""
                visible(findViewById<TextView>(R.id.tv_part_title))
                gone(findViewById<RelativeLayout>(R.id.ll_time_select))
                visible(findViewById<TextView>(R.id.tv_time_long))
                findViewById<TextView>(R.id.tv_offLine).setTextColor(Color.parseColor("#ff0f76ff"))
            }
            "4" -> {
                visible(findViewById<TextView>(R.id.tv_part_title))
                visible(findViewById<RelativeLayout>(R.id.ll_time_select))
                gone(findViewById<TextView>(R.id.tv_time_long))
                findViewById<TextView>(R.id.tv_oneLine).setTextColor(Color.parseColor("#ff0f76ff"))
            }
        }
    }

    override fun initView() {
        setWhiteTitle("任务筛选")
    }

    override fun initViewModel() {
        viewModel = getViewModel()
    }

    /**
     * Default instance, replaced in getBundleExtras by whatever the caller passed.
     */
    private var model: EditQzSelectModel? = EditQzSelectModel()

    /**
     * Recruit type sent back on confirm; starts as "4", matching the tv_no_limit label.
     */
    private var selectTypeIndex = "4"

    override fun initData() {
        // Inside run the receiver is the model, so bare startDay and endDay name the model's
        // strings, while the activity's Int fields of the same name need the
        // this@EditQzPartSortActivity qualifier.
        model?.run {

            selectPayMethod = this.payMethod
            payMethodSelectStatus(selectPayMethod)

            if (startDay == "" || startDay == null) {
                findViewById<TextView>(R.id.tv_startTime).text = ""
            } else {
                startTime = this.startDay!!
                // A string whose month part is 06 yields startMonth 5, because getMonth subtracts
                // one to fit Calendar's zero-based months used in initTimePicker.
                val dateStart = strToDate(startDay)
                // strToDate returns null on text it cannot parse, in which case the view and the
                // Int fields are left unchanged while startTime keeps the raw string.
                if (dateStart != null) {
                    findViewById<TextView>(R.id.tv_startTime).text = getTime(dateStart)
                    startYear = getYear(dateStart)
                    startMonth = getMonth(dateStart)
                    this@EditQzPartSortActivity.startDay = getDay(dateStart)
                }
            }

            if (endDay == "" || endDay == null) {
                findViewById<TextView>(R.id.tv_endTime).text = ""
            } else {
                endTime = this.endDay!!
                val dateStart = strToDate(endDay)
                if (dateStart != null) {
                    findViewById<TextView>(R.id.tv_endTime).text = getTime(dateStart)
                    endYear = getYear(dateStart)
                    endMonth = getMonth(dateStart)
                    this@EditQzPartSortActivity.endDay = getDay(dateStart)
                }
            }

            if (this@EditQzPartSortActivity.model!!.recruitWork != "") findViewById<TextView>(R.id.tv_sx).text = this@EditQzPartSortActivity.model!!.recruitWork

            // Unknown recruit types keep the current selectTypeIndex, which is "4" unless already
            // changed.
            when (this.recruitType) {
                "1" -> selectTypeIndex = "1"
                "2" -> selectTypeIndex = "2"
                "4" -> selectTypeIndex = "4"
            }
            changeSelectStatus(selectTypeIndex)

            // Appends rather than replaces, so gwList gets the model's items added to whatever it
            // already holds.
            this@EditQzPartSortActivity.model!!.gwSelectModel?.forEach {
                gwList.add(it)
            }

            var temp = ""
            // Joins names with commas and no trailing comma, e.g. A, B, C becomes "A,B,C"; an
            // empty list blanks tv_sx.
            if (gwList.size > 0) {
                gwList.forEachIndexed { index, model ->
                    if (index != gwList.size - 1) {
                        temp += "${model.name},"
                    } else {
                        temp += model.name
                    }
                }
                findViewById<TextView>(R.id.tv_sx).text = temp
            } else {
                findViewById<TextView>(R.id.tv_sx).text = ""
            }
        }
        // Starts the two-step load whose results arrive in the observers registered in
        // initMonitor.
        viewModel.selectonework()
    }

    /**
     * Dates as "yyyy-MM-dd" strings, written by showTime and copied into the model on tv_ok; empty
     * means no date chosen.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Pay method code passed to payMethodSelectStatus; empty hides the date section.
     */
    private var selectPayMethod = ""

    var letList = listOf<typeModel>()
    /**
     * Currently selected items; shown in the popup and joined into recruitWork on confirm.
     */
    var gwList = mutableListOf<typeModel>()
    var leftName = ""

    override fun initMonitor() {

        viewModel.oneWorkData.observe(this, {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    // The success payload is turned into a string and parsed as a JSON list of
                    // typeModel; an empty list triggers no second request.
                    val list = it.data.toString().jsonToList(typeModel::class.java)
                    if (list.size > 0) {
                        val data = list[0]
                        getRight(data.positionId, list)
                    }
                }
                is VmState.Error -> {
                    // Errors with an empty message are swallowed without a toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })
        viewModel.twoWorkData.observe(this, EditQzPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2(this))
    }

    /**
     * Stores the first-level list in letList, then requests the second level for the id i, here
     * the first item's positionId.
     */
    fun getRight(i: Int, letList: List<typeModel>) {
        this.letList = letList
        viewModel.selecttwowork(i)
    }

    override fun initListener() {
        click(findViewById<TextView>(R.id.tv_offLine)) {
            selectPayMethod = "5"
            payMethodSelectStatus(selectPayMethod)
        }

        click(findViewById<TextView>(R.id.tv_oneLine)) {
            selectPayMethod = "4"
            payMethodSelectStatus(selectPayMethod)
        }

        click(findViewById<TextView>(R.id.tv_no_limit)) {
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
        }

        click(findViewById<TextView>(R.id.tv_time_work)) {
            selectTypeIndex = "1"
            changeSelectStatus(selectTypeIndex)
        }

        click(findViewById<TextView>(R.id.tv_day_work)) {
            selectTypeIndex = "2"
            changeSelectStatus(selectTypeIndex)
        }

        click(findViewById<TextView>(R.id.tv_sx)) {
            popupView?.setSelectList(gwList)
            popupView?.show()
        }

        // Resets the type to "4", both dates, the pay method (which hides the date section) and
        // the selected items, but only in the screen; the model changes only on tv_ok.
        click(findViewById<TextView>(R.id.tv_reset)) {
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
            findViewById<TextView>(R.id.tv_sx).text = ""
            findViewById<TextView>(R.id.tv_startTime).text = ""
            findViewById<TextView>(R.id.tv_endTime).text = ""
            findViewById<TextView>(R.id.tv_startTime).hint = "如：2022年06月16日"
            findViewById<TextView>(R.id.tv_endTime).hint = "如：2022年06月16日"
            startTime = ""
            endTime = ""

            selectPayMethod = ""
            payMethodSelectStatus(selectPayMethod)

            gwList.clear()
        }

        click(findViewById<TextView>(R.id.tv_ok)) {
            var temp = ""
            model?.run {
                this.recruitType = selectTypeIndex
                // The model receives gwList itself, so later changes to gwList also show in the
                // model's list.
                this.gwSelectModel = gwList
                if (gwList.size > 0) {


                    // Same comma join as initData, stored as recruitWork; with no items
                    // recruitWork becomes empty and leftName is blanked.
                    gwList.forEachIndexed { index, model ->
                        if (index != gwList.size - 1) {
                            temp += "${model.name},"
                        } else {
                            temp += model.name
                        }
                    }
                    this.recruitWork = temp
                    model?.leftName = leftName
                } else {
                    this.recruitWork = temp
                    model?.leftName = ""
                }
                this.startDay = startTime
                this.endDay = endTime
                this.payMethod = selectPayMethod
            }

            // Hands the edited model back under the key "gwModel" through the finish extension.
            finish(
                this@EditQzPartSortActivity, Pair("gwModel", this@EditQzPartSortActivity.model)
            )
        }

        click(findViewById<TextView>(R.id.tv_startTime)) {
            initTimePicker(1)
            pvTime.show()
        }

        click(findViewById<TextView>(R.id.tv_endTime)) {
            initTimePicker(2)
            pvTime.show()
        }
    }

    /**
     * Both pickers show only year, month and day. The start picker runs from 1 Jan 2021 up to the
     * chosen end date if there is one, otherwise up to 31 Dec of next year. The end picker runs
     * from the chosen start date, or 1 Jan 2021 if none, to 31 Dec of next year.
     */
    private fun initTimePicker(type: Int) { //1 起始 2 结束
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(2021f.toInt(), 0, 1)
        val endDate = Calendar.getInstance()
        // Month 11 is December in Calendar's zero-based months, so a current year of Y gives an
        // upper bound of 31 Dec of Y+1.
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31)
        if (type == 1) {
            if (endYear != 0) {
                val startDate1 = Calendar.getInstance()
                startDate1.set(2021f.toInt(), 0, 1)
                val endDate2 = Calendar.getInstance()
                // The stored end date is both the initial selection and the upper bound, so a
                // start date later than the end date cannot be picked.
                endDate2.set(endYear, endMonth, endDay)

                pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    showTime(date, type)
                }).setDate(endDate2).setRangDate(startDate1, endDate2).setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f).setTitleText("日期选择").build()
            } else {
                pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    showTime(date, type)
                }).setDate(selectedDate).setRangDate(startDate, endDate).setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f).setTitleText("日期选择").build()
            }
        } else {
            if (startYear == 0) {
                pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    showTime(date, type)
                }).setDate(selectedDate).setRangDate(startDate, endDate).setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f).setTitleText("日期选择").build()
            } else {
                val selectedDate3 = Calendar.getInstance()
                // The start date becomes both the initial selection and the lower bound of the end
                // picker.
                selectedDate3.set(startYear, startMonth, startDay)
                val endDate3 = Calendar.getInstance()
                endDate3.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31)
                pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    showTime(date, type)
                }).setDate(selectedDate3).setRangDate(selectedDate3, endDate3).setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f).setTitleText("日期选择").build()
            }
        }
    }

    private fun getTime(date: Date): String {
        return SimpleDateFormat("yyyy年MM月dd日").format(date)
    }

    private fun getYMDTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    private fun getYear(date: Date): Int {
        return SimpleDateFormat("yyyy").format(date).toInt()
    }

    private fun getMonth(date: Date): Int {
        // Subtracts one so the value can go straight into Calendar.set, e.g. "06" becomes 5.
        return SimpleDateFormat("MM").format(date).toInt() - 1
    }

    private fun getDay(date: Date): Int {
        return SimpleDateFormat("dd").format(date).toInt()
    }

    /**
     * Parsing with a ParsePosition reports failure by returning null instead of throwing.
     */
    fun strToDate(strDate: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    /**
     * Updates the Int parts used to bound the other picker, the display text in the "yyyy年MM月dd日"
     * form, and the "yyyy-MM-dd" string returned on confirm; type 1 is the start date, anything
     * else the end date.
     */
    private fun showTime(date: Date, type: Int) {
        if (type == 1) {
            startYear = getYear(date)
            startMonth = getMonth(date)
            startDay = getDay(date)
            findViewById<TextView>(R.id.tv_startTime).text = getTime(date)
            findViewById<TextView>(R.id.tv_startTime).hint = ""
            startTime = getYMDTime(date)
        } else {
            endYear = getYear(date)
            endMonth = getMonth(date)
            endDay = getDay(date)
            findViewById<TextView>(R.id.tv_endTime).text = getTime(date)
            findViewById<TextView>(R.id.tv_endTime).hint = ""
            endTime = getYMDTime(date)
        }
    }

    /**
     * Assigned in initViewModel, which must run before initData and initMonitor use it.
     */
    private lateinit var viewModel: dataViewModel

    override fun getLayoutID(): Int {
        return R.layout.edit_qz_partsort_activity
    }

}
