/*
 * Runs a filter screen that edits the FullJobSelectModel2 received under "model" and returns it
 * under "selectModel". It edits a release status, chosen in a single-select grid, and a start/end
 * date range, chosen with date pickers. initView fills the status grid and date labels from the
 * incoming model, and initListener wires status clicks, the two pickers, reset and confirm. The
 * picked start and end dates are kept as year/month/day fields so each picker is bounded by the
 * other's choice. Confirm turns the labels into "yyyy-MM-dd 00:00" and "yyyy-MM-dd 23:59" strings
 * and writes them with the status back into the model.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.accept_selected_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.FullJobSelectModel2
import uni.UNIAF9CAB0.model.SelectItemModel

class acceptSelectedActivity : myBaseActivity(){
    /**
     * Stays null when no extras are passed; then the prefill in initView is skipped and confirm
     * returns null under "selectModel".
     */
    private var fullRequestModel:FullJobSelectModel2? = null
    /**
     * Shared by the grid adapter and the click and confirm handlers; its isSelect flags are the
     * only record of which status is chosen.
     */
    private val sendStatusList: List<SelectItemModel> by lazy(AcceptSelectedActivitySendStatusListClosure2)
    /**
     * Date parts of the last picked start date; zero means nothing picked yet, and the month is
     * zero-based. The same rules hold for the end fields below. They are written only in showTime,
     * never from the incoming model.
     */
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0

    /**
     * Rebuilt on every picker click, so it always reflects the current bounds.
     */
    private var pvTime: TimePickerView? = null
    override fun getBundleExtras(extras: Bundle?) {
        fullRequestModel = extras?.getParcelable<FullJobSelectModel2>("model")

    }

    override fun getLayoutID(): Int {
        return R.layout.accept_selected_activity
    }

    override fun initView() {
        setWhiteTitle("筛选")

        if (null != fullRequestModel){
            for (i in sendStatusList) {
                i.isSelect = false
            }

            // Values "1" to "9" select the list position of the same number, and a blank status
            // selects position 0; any other value leaves nothing selected.
            when (fullRequestModel?.releaseStatus) {
                "" -> {
                    sendStatusList[0].isSelect = true
                }
                "1" -> {
                    sendStatusList[1].isSelect = true
                }
                "2" -> {
                    sendStatusList[2].isSelect = true
                }
                "3" -> {
                    sendStatusList[3].isSelect = true
                }
                "4" -> {
                    sendStatusList[4].isSelect = true
                }
                "5" -> {
                    sendStatusList[5].isSelect = true
                }
                "6" -> {
                    sendStatusList[6].isSelect = true
                }
                "7" -> {
                    sendStatusList[7].isSelect = true
                }
                "8" -> {
                    sendStatusList[8].isSelect = true
                }
                "9" -> {
                    sendStatusList[9].isSelect = true
                }
            }

            // Keeps the part before the first space, e.g. "2021-03-05 00:00" gives "2021-03-05"; a
            // null time gives empty and shows the placeholder hint.
            val startTimeSt = fullRequestModel?.startTime?.split(" ")?.get(0)?:""
            val endTimeSt = fullRequestModel?.endTime?.split(" ")?.get(0)?:""

            if (startTimeSt == ""){
                tv_start_time.hint = "请选择开始时间"
            }else{
                tv_start_time.text = startTimeSt
            }

            if (endTimeSt == ""){
                tv_end_time.hint = "请选择结束时间"
            }else{
                tv_end_time.text = endTimeSt
            }
        }




        // Three-column grid: the selected title is drawn in FF0F76FF, the others in the bank
        // colour. The grid redraws after notifyDataSetChanged in the click handler.
        stauts_rv.vertical(3).bindData(sendStatusList, R.layout.custom_select_rv_item2){holder, _, positon ->
            holder.setText(R.id.title, sendStatusList[positon].title)
            val title = holder.getView<TextView>(R.id.title)
            if (sendStatusList[positon].isSelect) {
                title.setTextColor(color(R.color.FF0F76FF))
            }else{
                title.setTextColor(color(R.color.bank))
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // Clears every flag before setting the clicked one, so at most one status is selected
        // after a click.
        stauts_rv.itemClick<SelectItemModel> { data, _, positon ->
            for (i in sendStatusList) {
                i.isSelect = false
            }

            data[positon].isSelect = true
            stauts_rv.adapter?.notifyDataSetChanged()
        }

        // The start picker opens from the row container, the end picker from its label.
        rr_start_time.click {
            initTimePicker(1)
        }

        tv_end_time.click {
            initTimePicker(2)
        }

        // Clears only the labels; the status selection and the stored date parts used for picker
        // bounds stay as they were.
        cz_btn.click {
            tv_start_time.text = ""
            tv_end_time.text = ""
        }

        qr_btn.click {
            // Takes the index of the first selected item; if none is selected it stays "0", and
            // both cases become empty at the check below.
            var status = "0"
            for (index in sendStatusList){
                if (index.isSelect){
                    status = index.index.toString()
                    break
                }
            }

            val startTime = if (tv_start_time.text.toString() == ""){
                if (tv_start_time.hint.toString() != "请选择开始时间"){
                    tv_start_time.text.toString()+" 00:00"
                }else{
                    ""
                }
            }else{
                // Appends start of day, e.g. "2021-03-05" becomes "2021-03-05 00:00".
                tv_start_time.text.toString()+" 00:00"
            }

            // A start date without an end date blocks confirm with a toast and leaves the screen
            // open.
            if (tv_start_time.text.toString() != ""){
                if (tv_end_time.text == ""){
                    showToast("请选择结束时间")
                    return@click
                }
            }


            val endTime = if (tv_end_time.text.toString()==""){
                if (tv_end_time.hint.toString() != "请选择结束时间"){
                    tv_end_time.text.toString()+" 23:59"
                }else{
                    ""
                }
            }else{
                // Appends end of day so the range covers the whole last day, e.g. "2021-03-10
                // 23:59".
                tv_end_time.text.toString()+" 23:59"
            }
            if (status == "0"){
                status = ""
            }
            fullRequestModel?.releaseStatus = status
            fullRequestModel?.startTime = startTime
            fullRequestModel?.endTime = endTime

            finish("selectModel" to fullRequestModel)
        }
    }

    override fun initMonitor() {

    }

    override fun initViewModel() {

    }


    private fun initTimePicker(type:Int) {
        // Type 1 builds the start picker; any other value builds the end picker.
        if (type == 1){
            if (endYear == 0) {
                val startDate = Calendar.getInstance()
                // Calendar months are zero-based: (2021, 0, 1) is 1 January 2021, and month 11 day
                // 31 is 31 December of the current year.
                startDate.set(2021, 0, 1)
                val endDate = Calendar.getInstance()
                endDate.set(endDate.get(Calendar.YEAR), 11, 31)
                pvTime = TimePickerBuilder(this) { date, _ ->
                    showTime(date, type)
                }
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)
                    .setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择").build()
            }else{
                // Once an end date is chosen, the start picker opens on it and cannot go past it.
                val startDate = Calendar.getInstance()
                startDate.set(2021, 0, 1)
                val end = Calendar.getInstance()
                end.set(endYear, endMonth, endDay)
                pvTime = TimePickerBuilder(this) { date, _ ->
                    showTime(date, type)
                }
                    .setDate(end)
                    .setRangDate(startDate, end)
                    .setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择").build()
            }
        }else{
            if (startYear == 0){
                val startDate = Calendar.getInstance()
                startDate.set(2021, 0, 1)
                val endDate = Calendar.getInstance()
                endDate.set(endDate.get(Calendar.YEAR), 11, 31)
                pvTime = TimePickerBuilder(this) { date, _ ->
                    showTime(date, type)
                }
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)
                    .setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择").build()
            }else{
                // Once a start date is chosen, the end picker opens on it and cannot go before it;
                // the upper bound stays 31 December of the current year.
                val startDate = Calendar.getInstance()
                startDate.set(startYear, startMonth, startDay)
                val endDate = Calendar.getInstance()
                endDate.set(endDate.get(Calendar.YEAR), 11, 31)
                pvTime = TimePickerBuilder(this) { date, _ ->
                    showTime(date, type)
                }
                    .setDate(startDate)
                    .setRangDate(startDate, endDate)
                    .setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2f)
                    .setTitleText("日期选择").build()
            }

        }
        pvTime?.show()
    }


    private fun showTime(date: Date, type: Int) {
        // Stores the parts before setting the label so the next picker built by initTimePicker
        // sees the new bound.
        if (type == 1){
            startYear = getYear(date)
            startMonth = getMonth(date)
            startDay = getDay(date)
            tv_start_time.text = getYMDTime(date)
        }else{
            endYear = getYear(date)
            endMonth = getMonth(date)
            endDay = getDay(date)
            tv_end_time.text = getYMDTime(date)
        }
    }

    /**
     * Formats with the default locale, e.g. 5 March 2021 gives "2021-03-05".
     */
    private fun getYMDTime(date: Date): String =
        with(SimpleDateFormat("yyyy-MM-dd").format(date)){
            this
        }

    private fun getYear(date: Date): Int =
        with(SimpleDateFormat("yyyy").format(date)){
            this.toInt()
        }

    // Zero-based, as Calendar expects
    private fun getMonth(date: Date): Int {
        val str = SimpleDateFormat("MM").format(date)
        val month = str.toInt()
        // E.g. March formats as "03" and returns 2.
        return month-1
    }

    private fun getDay(date: Date): Int =
        with(SimpleDateFormat("dd").format(date)){
            this.toInt()
        }
}
