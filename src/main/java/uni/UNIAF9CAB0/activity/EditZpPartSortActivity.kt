/*
 * Edits a task filter held in an EditQzSelectModel. The filter covers a wage type (no limit,
 * hourly or daily), a salary range, selected positions, a pay method and a start/end date window.
 * initData copies the incoming model into fields and views and builds mList, the FlowSortModel
 * chips shown by SortFlowAdapter; a chip's type marks its filter ("1" wage type, "2" salary range,
 * "3" position, "4" pay method). Each button handler updates its field, restyles through
 * changeSelectStatus or payMethodSelectStatus, swaps that type's chip and refreshes the title
 * count, while clicking a chip undoes its filter. tv_ok writes the fields back into the model and
 * finishes with it under "gwModel".
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.edit_zp_partsorts_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SortFlowAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.FlowSortModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration
import uni.UNIAF9CAB0.viewModel.dataViewModel

class EditZpPartSortActivity : myBaseActivity() {

    /**
     * Opened by the tv_sx click, which first hands it gwList; because of the ?. calls, that click
     * does nothing while this is null.
     */
    var popupView: CustomLabelButtonPopupView? = null
    /**
     * The filter being edited. getBundleExtras replaces it with the "model" extra, and the tv_ok
     * handler writes the edits back into it.
     */
    internal var model: EditQzSelectModel? = EditQzSelectModel()
    /**
     * Wage type: "4" no limit (the default), "1" hourly, "2" daily. It drives the button styling,
     * the salary hint and the picker lists built in selectPrice.
     */
    private var selectTypeIndex = "4"
    /**
     * Last picked positions of the salary picker's two columns, reapplied when the picker reopens;
     * changeSelectStatus sets both back to 0 on every wage-type change.
     */
    internal var indexOne = 0
    internal var indexTwo = 0

    /**
     * First-level position list from the latest oneWorkData success, stored by getRight.
     */
    internal var letList: List<typeModel> = ArrayList()
    /**
     * Selected positions. Each has a type "3" chip in mList keyed by its positionId, and their
     * names joined by commas fill tv_sx and model.recruitWork.
     */
    var gwList: MutableList<typeModel> = ArrayList()
    /**
     * Copied into the model on confirm only when gwList is non-empty; otherwise the model gets "".
     */
    var leftName = ""
    private lateinit var viewModel: dataViewModel
    override fun getLayoutID(): Int {
        return R.layout.edit_zp_partsorts_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // getParcelable yields null when extras or the key is absent. A null model makes initData
        // restore nothing and tv_ok finish with null.
        model = extras?.getParcelable("model")
    }

    override fun initView() {
        setWhiteTitle("任务筛选")
    }

    /**
     * Sets the three wage-type buttons to the neutral look and wipes the salary range (text,
     * min/max and picker indices). It then shows or hides the salary row and highlights the button
     * matching type. Because it clears min_salary and max_salary, a caller that wants to keep a
     * range must set it afterwards, as initData does.
     */
    fun changeSelectStatus(type: String) {
        tv_no_limit.setTextColor(Color.parseColor("#FF272727"))
        tv_time_work.setTextColor(Color.parseColor("#FF272727"))
        tv_day_work.setTextColor(Color.parseColor("#FF272727"))

        tv_no_limit.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_time_work.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_day_work.setBackgroundResource(R.drawable.sor_jz_shape)

        tv_money_select.text = ""
        min_salary = ""
        max_salary = ""
        indexOne = 0
        indexTwo = 0
        // No limit hides the salary row; "1" and "2" show it with an example hint in their own
        // unit.
        if (type == "4")
        {
            //不限
            tv_tv_money_title.gone()
            tv_money_select.gone()
        } else
        {
            tv_tv_money_title.visible()
            tv_money_select.visible()
            if (type == "1")
            {
                tv_money_select.hint = "如：50-80元/时"
            } else if (type == "2")
            {
                tv_money_select.hint = "如：300-500元/天"
            }

        }
        // userType "1" gets the orange selected drawables and text colour; any other value gets
        // the red set.
        if (app.userType == "1")
        {
            tv_sx.setTextColor(Color.parseColor("#FA6400"))
            tv_startTime.setTextColor(Color.parseColor("#FA6400"))
            tv_endTime.setTextColor(Color.parseColor("#FA6400"))
            tv_time_long.setTextColor(Color.parseColor("#FA6400"))
            tv_money_select.setTextColor(Color.parseColor("#FA6400"))

            tv_ok.setBackgroundResource(R.drawable.sor_qz_reset_shape)
            when (type) {

                "1" -> {
                    //时薪
                    tv_time_work.setBackgroundResource(R.drawable.sort_qz_selected_shape)
                    tv_time_work.setTextColor(Color.parseColor("#FA6400"))
                }

                "2" -> {
                    //天结
                    tv_day_work.setBackgroundResource(R.drawable.sort_qz_selected_shape)
                    tv_day_work.setTextColor(Color.parseColor("#FA6400"))
                }

                "4" -> {
                    //不限
                    tv_no_limit.setBackgroundResource(R.drawable.sort_qz_selected_shape)
                    tv_no_limit.setTextColor(Color.parseColor("#FA6400"))
                }

            }
        } else
        {
            tv_sx.setTextColor(Color.parseColor("#FFFF4734"))
            tv_startTime.setTextColor(Color.parseColor("#FFFF4734"))
            tv_endTime.setTextColor(Color.parseColor("#FFFF4734"))
            tv_time_long.setTextColor(Color.parseColor("#FFFF4734"))
            tv_money_select.setTextColor(Color.parseColor("#FFFF4734"))

            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)

            when (type) {

                "1" -> {
                    //时薪
                    tv_time_work.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_time_work.setTextColor(Color.parseColor("#FFFF4734"))
                }

                "2" -> {
                    //天结
                    tv_day_work.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_day_work.setTextColor(Color.parseColor("#FFFF4734"))
                }

                "4" -> {
                    //不限
                    tv_no_limit.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_no_limit.setTextColor(Color.parseColor("#FFFF4734"))
                }

            }
        }


    }

    /**
     * Styles the two pay-method buttons and the date area. "" hides the section title, the date
     * row and tv_time_long. "4" shows the date row and highlights tv_oneLine. "5" clears both
     * dates and their stored strings, hides the date row, shows tv_time_long and highlights
     * tv_offLine.
     */
    fun payMethodSelectStatus(type: String) {
        tv_offLine.setTextColor(Color.parseColor("#FF272727"))
        tv_oneLine.setTextColor(Color.parseColor("#FF272727"))

        tv_offLine.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_oneLine.setBackgroundResource(R.drawable.sor_jz_shape)
        when (type) {

            "" -> {
                tv_part_title.gone()
                ll_time_select.gone()
                tv_time_long.gone()
            }

            "4" -> {

                tv_part_title.visible()
                ll_time_select.visible()
                tv_time_long.gone()

                if (app.userType == "1") {
                    tv_oneLine.setBackgroundResource(R.drawable.sort_qz_selected_shape)
                    tv_oneLine.setTextColor(Color.parseColor("#FA6400"))
                } else
                {

                    tv_oneLine.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_oneLine.setTextColor(Color.parseColor("#FFFF4734"))

                }

            }

            "5" -> {
                // The date row is visible only under "4", so switching to "5" drops any picked
                // range instead of keeping hidden values.
                tv_startTime.text = ""
                tv_endTime.text = ""
                tv_startTime.hint = "开工时间"
                tv_endTime.hint = "结束时间"
                //开始时间选择//结束时间选择
                startTime = ""
                endTime = ""
                tv_part_title.visible()
                ll_time_select.gone()
                tv_time_long.visible()

                if (app.userType == "1") {
                    tv_offLine.setBackgroundResource(R.drawable.sort_qz_selected_shape)
                    tv_offLine.setTextColor(Color.parseColor("#FA6400"))
                } else
                {

                    tv_offLine.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_offLine.setTextColor(Color.parseColor("#FFFF4734"))

                }
            }
        }
    }

    /**
     * Sets up the chip list. If a model arrived, it restores every filter from it and adds one
     * chip per active filter, then requests the position list.
     */
    override fun initData() {
        val layoutManager = FlowLayoutManager();
        // FlowLayoutManager wraps the chips from line to line, with 4dp between them.
        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = layoutManager
        rv_flow.adapter = flowAdapter
        // Clicking a chip undoes the filter it stands for, then removes the chip and refreshes the
        // title count.
        flowAdapter.setOnItemClickListener { adapter, view, position ->

            val model = mList[position]
            when (model.type) {
                "1" -> {
                    // Wage-type chip: switch back to no limit, which also clears the salary range.
                    // The salary chip is removed after the clicked chip.
                    selectTypeIndex = "4"
                    changeSelectStatus(selectTypeIndex)
                    min_salary = ""
                    max_salary = ""
                    tv_money_select.text = ""
                }

                "2" -> {
                    // Salary chip: only the range is cleared; the wage type stays.
                    min_salary = ""
                    max_salary = ""
                    tv_money_select.text = ""
                }

                "3" -> {

                    // Position chip: drop the gwList entry whose positionId matches the chip id,
                    // then rebuild the comma-joined tv_sx text. For example, A,B,C minus B gives
                    // "A,C".
                    var value = ""
                    for (model1 in gwList) {
                        if (model1.positionId.toString() == model.id) {
                            gwList.remove(model1)
                            // Stops right after the removal so the for-each loop does not step on
                            // over the changed list.
                            break
                        }
                    }
                    if (gwList.size > 0) {
                        gwList.forEachIndexed { index, positionModel ->
                            value = value + if (index == gwList.size - 1) positionModel.name else positionModel.name + ","
                        }
                        tv_sx.text = value
                    } else {
                        tv_sx.text = ""
                    }
                }

                "4" -> {
                    // Pay-method chip: clears the dates and the pay method;
                    // payMethodSelectStatus("") then hides the whole date section.
                    tv_startTime.text = ""
                    tv_endTime.text = ""
                    startTime = ""
                    endTime = ""

                    selectPayMethod = ""

                    payMethodSelectStatus(selectPayMethod)
                }
            }
            // The branches above leave mList untouched, so position still points at the clicked
            // chip.
            mList.removeAt(position)

            // Branch "1" switched to no limit, which hides the salary row, so the first type "2"
            // chip is removed as well.
            if (model.type == "1") {
                for (model1 in mList) {
                    if (model1.type == "2") {
                        mList.remove(model1)
                        break
                    }
                }

            }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        if (model != null) {

            //支付方式
            selectPayMethod = model!!.payMethod!!

            // Runs before the dates are restored, because the "5" branch clears startTime and
            // endTime.
            payMethodSelectStatus(selectPayMethod)
            //开始时间选择//结束时间选择
            if (model!!.startDay != null && model!!.startDay != "") {
                // Stored dates are yyyy-MM-dd. The label shows MM月dd日, and the year/month/day
                // fields bound the pickers. If parsing fails, strToDate gives null: startTime
                // keeps the raw string, but the label and fields stay unset.
                startTime = model!!.startDay!!
                var startDate = strToDate(startTime)
                if (startDate != null) {
                    tv_startTime.text = getTime(startDate!!)
                    startYear = getYear(startDate!!)
                    startMonth = getMonth(startDate!!)
                    startDay = getDay(startDate!!)
                }
            } else {
                tv_startTime.text = ""
            }


            // Same restore for the end date. A non-zero endYear makes the start picker use this
            // date as its upper bound.
            if (model!!.endDay != null && model!!.endDay != "") {
                endTime = model!!.endDay!!
                var endDate = strToDate(endTime)
                if (endDate != null) {
                    tv_endTime.text = getTime(endDate!!)
                    endYear = getYear(endDate!!)
                    endMonth = getMonth(endDate!!)
                    endDay = getDay(endDate!!)
                }
            } else {
                tv_endTime.text = ""
            }

            if (model!!.recruitWork != "") {
                tv_sx.text = model!!.recruitWork
            }
            // Restores the wage type and, for hourly or daily, adds its type "1" chip.
            when (model?.recruitType) {

                "4" -> {
                    selectTypeIndex = "4"//不限
                }

                "2" -> {
                    selectTypeIndex = "2"//天
                    mList.add(FlowSortModel("1", "", "天"))
                }

                "1" -> {
                    selectTypeIndex = "1"//时薪
                    mList.add(FlowSortModel("1", "", "时薪"))
                }

            }
            // Must come before min/max are read from the model, because changeSelectStatus blanks
            // them.
            changeSelectStatus(selectTypeIndex)
            min_salary = model?.min_salary ?: ""
            max_salary = model?.max_salary ?: ""
            // With both bounds present, the label takes the wage type's unit (50 and 80 under
            // hourly give "50-80元/时") and is added as a type "2" chip.
            if (model?.min_salary != "" && model?.max_salary != "") {
                if (selectTypeIndex == "1") {
                    tv_money_select.text = min_salary + "-" + max_salary + "元/时"
                } else {
                    tv_money_select.text = min_salary + "-" + max_salary + "元/天"
                }
                val moneySelected = tv_money_select.text.toString()
                mList.add(FlowSortModel("2", "", moneySelected))

            } else {
                tv_money_select.text = ""
            }
            // The model's positions are added into this screen's own gwList, which tv_ok later
            // stores back into the model.
            model!!.gwSelectModel?.let {
                for (model1 in it) {
                    gwList.add(model1)
                }
            }

            // Builds the comma-joined names for tv_sx and adds one type "3" chip per position. The
            // chip id is the positionId as a string, so a chip click can find the entry again.
            if (gwList.size > 0) {
                var value = ""
                gwList.forEachIndexed { index, positionModel ->
                    value =
                        value + if (index == gwList.size - 1) positionModel.name else positionModel.name + ","
                    //筛选条件
                    mList.add(
                        FlowSortModel(
                            "3",
                            positionModel.positionId.toString(),
                            positionModel.name
                        )
                    )
                }
                tv_sx.text = value

            } else {
                tv_sx.text = ""
            }
            // Adds the pay-method chip with the label that matches "4" or "5".
            when (selectPayMethod) {

                "4" -> //平台结算
                    mList.add(FlowSortModel("4", "", "平台现结"))

                "5" -> //线下自结
                    mList.add(FlowSortModel("4", "", "线下自结"))
            }
        }
        // Title count is set once all restored chips are in mList.
        setTitleSize()
        // Starts the first-level position request; the result arrives in the oneWorkData observer.
        viewModel.selectonework()
    }

    override fun initMonitor() {

        // On success, parses a typeModel list and, if it is non-empty, requests the second level
        // for the first entry's positionId via getRight. Errors with an empty message show no
        // toast.
        viewModel.oneWorkData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {

                }

                is VmState.Success -> {
                    // This local list hides the letList field; getRight stores it there.
                    val letList = jsonToList(it.data.toString(), typeModel::class.java)
                    if (letList.size > 0) {
                        getRight(letList[0].positionId, letList)
                    }
                }

                is VmState.Error -> {
                    when (it.error.errorMsg) {
                        "" -> {}
                        else -> {
                            showToast(it.error.errorMsg)
                        }
                    }
                }
            }

        })
        // twoWorkData results go to a separate observer object built with this activity.
        viewModel.twoWorkData.observe(this, EditZpPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2(this))


    }


    /**
     * Keeps the first-level list and asks the view model for the second level under id i.
     */
    internal fun getRight(i: Int, letList: List<typeModel>) {
        this.letList = letList
        viewModel.selecttwowork(i)
    }

    override fun initListener() {

        // Offline settlement sets pay method "5" and swaps the pay-method chip for the matching
        // label.
        tv_offLine.click {
            selectPayMethod = "5"
            payMethodSelectStatus(selectPayMethod)

            // Removes the old pay-method chip first, so each tap leaves one type "4" chip.
            for (model in mList) {
                if (model.type == "4") {
                    mList.remove(model)
                    break
                }
            }

            mList.add(FlowSortModel("4", "", "线下自结"))
            flowAdapter.setList(mList)
            setTitleSize()
        }
        tv_oneLine.click {
            selectPayMethod = "4"
            payMethodSelectStatus(selectPayMethod)

            for (model in mList) {
                if (model.type == "4") {
                    mList.remove(model)
                    break
                }
            }

            mList.add(FlowSortModel("4", "", "平台现结"))
            flowAdapter.setList(mList)
            setTitleSize()
        }

        // No limit: drops the wage-type chip and every salary chip, matching the range that
        // changeSelectStatus has just cleared.
        tv_no_limit.click {
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
            for (model in mList) {
                if (model.type == "1") {
                    mList.remove(model)
                    flowAdapter.setList(mList)
                    break
                }
            }
            mList.removeAll { it.type == "2" }
            flowAdapter.setList(mList)
            setTitleSize()
        }

        // Hourly: replaces the wage-type chip with "时薪" and drops the salary chip, since the range
        // was cleared and must be picked again in the new unit.
        tv_time_work.click {
            selectTypeIndex = "1"

            changeSelectStatus(selectTypeIndex)

            for (model in mList) {
                if (model.type == "1") {
                    mList.remove(model)
                    break
                }
            }

            mList.removeAll { it.type == "2" }
            mList.add(FlowSortModel("1", "", "时薪"))
            flowAdapter.setList(mList)
            setTitleSize()
        }

        // Daily follows the hourly steps, with a "天" chip.
        tv_day_work.click {
            selectTypeIndex = "2"
            changeSelectStatus(selectTypeIndex)

            for (model in mList) {
                if (model.type == "1") {
                    mList.remove(model)
                    break
                }
            }

            mList.removeAll { it.type == "2" }
            mList.add(FlowSortModel("1", "", "天"))
            flowAdapter.setList(mList)
            setTitleSize()
        }

        tv_sx.click {
            // The popup gets the current gwList, so it opens with the positions already chosen.
            popupView?.setSelectList(gwList)
            popupView?.show()

        }

        // Resets every filter and chip. Only startYear and endYear are zeroed for the dates,
        // because the pickers test just those for "no date chosen".
        tv_reset.click {
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
            min_salary = ""
            max_salary = ""
            tv_money_select.text = ""
            tv_sx.text = ""
            tv_startTime.text = ""
            tv_endTime.text = ""
            //开始时间选择//结束时间选择
            startTime = ""
            endTime = ""
            startYear = 0
            endYear = 0
            selectPayMethod = ""
            payMethodSelectStatus(selectPayMethod)
            gwList.clear()
            mList.clear()
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Writes the edits into the model and finishes with it paired with "gwModel". When model
        // is null nothing is written, and null is what gets passed.
        tv_ok.click {
            if (model != null) {
                model!!.recruitType = selectTypeIndex
                // Stores this screen's gwList instance itself in the model.
                model!!.gwSelectModel = gwList
                if (gwList.size > 0) {
                    var value = ""
                    gwList.forEachIndexed { index, positionModel ->
                        //筛选条件
                        value =
                            value + if (index == gwList.size - 1) positionModel.name else positionModel.name + ","
                    }
                    model!!.recruitWork = value
                    model!!.leftName = leftName
                } else {
                    model!!.recruitWork = ""
                    model!!.leftName = ""
                }
                //开始时间选择//结束时间选择
                model!!.startDay = startTime
                model!!.endDay = endTime

                model!!.payMethod = selectPayMethod
                model!!.min_salary = min_salary
                model!!.max_salary = max_salary
            }

            finish(
                "gwModel" to model
            )
        }

        tv_startTime.click {

            // The picker is rebuilt on each click, so its range reflects the other date's current
            // value.
            initTimePicker(1)
            pvTime.show()
        }

        tv_endTime.click {
            initTimePicker(2)
            pvTime.show()
        }

        tv_money_select.click {
            selectPrice()
        }


    }

    /**
     * Builds the two-column salary picker for the current wage type and shows it; column one is
     * the minimum, and column two holds the maximums allowed for that minimum.
     */
    private fun selectPrice() {
        val oneItemList = ArrayList<String>()
        val twoItemList = ArrayList<List<String>>()
        if (selectTypeIndex == "1") {
            // Hourly minimums run 10..100 in steps of 10. Each gets maximums from min+10 up to 100
            // in steps of 10 (30 gives 40..100), while 100 gets 200..1000 in steps of 100.
            for (i in 10..100 step 10) {
                oneItemList.add(i.toString())
                val item = ArrayList<String>()
                if (i < 100) {
                    for (l in i + 10..100 step 10) {
                        item.add(l.toString())
                    }
                } else {
                    for (l in i + 100..1000 step 100) {
                        item.add(l.toString())
                    }
                }
                twoItemList.add(item)
            }
        } else if (selectTypeIndex == "2") {
            // Daily has a single minimum, 100, with maximums 150..2000 in steps of 50, which is 38
            // entries.
            for (i in 100..100 step 100) {
                oneItemList.add(i.toString())
                val item = ArrayList<String>()
                for (l in i + 50..2000 step 50) {
                    item.add(l.toString())
                }
                twoItemList.add(item)
            }
        } else
        {
            // No limit has no salary range, so no picker opens.
            return
        }
        // On confirm: stores the indices and bounds, builds the label in the wage type's unit, and
        // swaps the type "2" chip for it.
        val selectPricePvOptions =  OnOptionsSelectListener { v, options1, options2, options3 ->
            indexOne = options1
            indexTwo = options2
            min_salary = oneItemList[options1]
            max_salary = twoItemList[options1][options2]
            if (selectTypeIndex == "1") {
                tv_money_select.text =
                    oneItemList[options1] + "-" + twoItemList[options1][options2] + "元/时"

            } else {
                tv_money_select.text =
                    oneItemList[options1] + "-" + twoItemList[options1][options2] + "元/天"
            }
            for (model in mList) {
                if (model.type == "2") {
                    mList.remove(model)
                    break
                }
            }
            val moneySelected = tv_money_select.text.toString()
            mList.add(FlowSortModel("2", "", moneySelected))
            flowAdapter.setList(mList)
            setTitleSize()
            false
        }
        val pvOptions: OptionsPickerView<Any?> =
            OptionsPickerBuilder(this, selectPricePvOptions)
                .setContentTextSize(18) //设置滚轮文字大小
                .setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setSelectOptions(0, 0) //设置选择的三级单位
                .setTitleBgColor(Color.DKGRAY) //标题背景颜色
                .setTitleColor(Color.parseColor("#FF333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#ff2a00"))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOptionsSelectChangeListener(EditZpPartSortActivitySelectPricePvOptionsClosure2)
                .build<Any?>()

        // Restores the last picked positions. These are 0 after any wage-type change, so an hourly
        // position is never applied to the one-entry daily list.
        pvOptions.setSelectOptions(indexOne, indexTwo)

        //设置选项数据
        pvOptions.setPicker(oneItemList, twoItemList)
        pvOptions.show()
    }


    /**
     * Builds pvTime for the start date (type 1) or the end date, with day precision. The default
     * upper bound is the last day of the month six months ahead. The when maps Calendar's
     * zero-based month m to (m+6) mod 12, with 6 falling to else, and sets that month's day count;
     * for example, 7 maps to 1 with day 28.
     */
    private fun initTimePicker(type: Int) {
        val instance = Calendar.getInstance()

        var months = instance.get(Calendar.MONTH)


        var endMonths = 2
        var endDays = 30
        when (months) {

            0 -> {
                endMonths = 6
                endDays = 31
            }

            1 -> {
                endMonths = 7
                endDays = 31
            }

            2 -> {
                endMonths = 8
                endDays = 30
            }

            3 -> {
                endMonths = 9
                endDays = 31
            }

            4 -> {
                endMonths = 10
                endDays = 30
            }

            5 -> {
                endMonths = 11
                endDays = 31
            }

            7 -> {
                endMonths = 1
                endDays = 28
            }

            8 -> {
                endMonths = 2
                endDays = 31
            }

            9 -> {
                endMonths = 3
                endDays = 30
            }

            10 -> {
                endMonths = 4
                endDays = 31
            }

            11 -> {
                endMonths = 5
                endDays = 30
            }

            else -> {
                endMonths = 0
                endDays = 31
            }

        }
        // the latest selectable date lies in the next year once the month wraps around
        val endYears = if (endMonths < months) instance.get(Calendar.YEAR) + 1 else instance.get(Calendar.YEAR)

        when (type) {
            // Start picker: with an end date chosen (endYear not 0), the range runs from today to
            // that date and opens on it; otherwise it runs from today to the six-month bound and
            // opens on today.
            1 -> {
                if (endYear != 0) {
                    val startDate = Calendar.getInstance()
                    val endData = Calendar.getInstance()
                    // Calendar.set(year, month, day) with the stored zero-based month.
                    endData[endYear, endMonth] = endDay
                    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                        showTime(date, type)
                    })
                        .setDate(endData)
                        .setRangDate(startDate, endData)
                        .setType(true, true, true, false, false, false)
                        .setLineSpacingMultiplier(2.0F)
                        .setTitleText("日期选择")
                        .build()
                } else {
                    val startDate = Calendar.getInstance()
                    val endData = Calendar.getInstance()
                    endData[endYears, endMonths] = endDays
                    val selectDate = Calendar.getInstance()
                    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                        showTime(date, type)
                    })
                        .setDate(selectDate)
                        .setRangDate(startDate, endData)
                        .setType(true, true, true, false, false, false)
                        .setLineSpacingMultiplier(2.0F)
                        .setTitleText("日期选择")
                        .build()
                }
            }

            else -> {
                // End picker: with no start date, the range runs from today to the six-month
                // bound; otherwise it begins at the start date and opens there.
                if (startYear == 0) {
                    val startDate = Calendar.getInstance()
                    val endData = Calendar.getInstance()
                    endData[endYears, endMonths] = endDays
                    val selectDate = Calendar.getInstance()
                    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                        showTime(date, type)
                    })
                        .setDate(selectDate)
                        .setRangDate(startDate, endData)
                        .setType(true, true, true, false, false, false)
                        .setLineSpacingMultiplier(2.0F)
                        .setTitleText("日期选择")
                        .build()
                } else {
                    //开始时间 结束时间的select选择不能早于或者等于开始时间
                    val startData = Calendar.getInstance()
                    startData[startYear, startMonth] = startDay
                    val endData = Calendar.getInstance()
                    endData[endYears, endMonths] = endDays
                    //最大日期
                    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                        showTime(date, type)
                    })
                        .setDate(startData)
                        .setRangDate(startData, endData)
                        .setType(true, true, true, false, false, false)
                        .setLineSpacingMultiplier(2.0F)
                        .setTitleText("日期选择")
                        .build()
                }

            }
        }
    }

    /**
     * Display label, e.g. 03月05日.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("MM月dd日")
        return format.format(date)
    }

    /**
     * Stored form; it uses strToDate's pattern, so saved dates parse back when the screen reopens.
     */
    private fun getYMDTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    private fun getYear(date: Date): Int {
        val format = SimpleDateFormat("yyyy")
        return format.format(date).toInt()
    }

    /**
     * Zero-based to match Calendar.MONTH, because the pickers pass it to Calendar.set.
     */
    private fun getMonth(date: Date): Int {
        val format = SimpleDateFormat("MM")
        return format.format(date).toInt() - 1
    }

    private fun getDay(date: Date): Int {
        val format = SimpleDateFormat("dd")
        return format.format(date).toInt()
    }


    /**
     * Parses yyyy-MM-dd. SimpleDateFormat.parse with a ParsePosition returns null instead of
     * throwing when the text does not match.
     */
    fun strToDate(strDate: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    internal lateinit var pvTime: TimePickerView
    /**
     * Year 0 marks a date as not chosen; initTimePicker checks only startYear and endYear.
     */
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    private var startTime = ""
    private var endTime = ""
    private var selectPayMethod = ""
    /**
     * Picker callback: type 1 fills the start fields, label and yyyy-MM-dd string, and any other
     * type fills the end ones. The hint is cleared once a date is shown.
     */
    private fun showTime(date: Date, type: Int) {

        if (type == 1) {
            startYear = getYear(date)
            startMonth = getMonth(date)
            startDay = getDay(date)

            tv_startTime.text = getTime(date)
            tv_startTime.hint = ""
            startTime = getYMDTime(date!!)

        } else {
            endYear = getYear(date)
            endMonth = getMonth(date)
            endDay = getDay(date)

            tv_endTime.text = getTime(date)
            tv_endTime.hint = ""
            endTime = getYMDTime(date!!)
        }

    }

    /**
     * Chips for the active filters. Handlers remove the existing chip of type "1", "2" or "4"
     * before adding a new one.
     */
    val mList: MutableList<FlowSortModel> = ArrayList()
    /**
     * Lazy, so it is built around mList on first access in initData.
     */
    internal val flowAdapter: SortFlowAdapter by lazy { SortFlowAdapter(mList) }

    /**
     * The title shows the chip count in red, so three chips give 任务筛选·3; with no chips it is the
     * plain title.
     */
    internal fun setTitleSize() {
        if (mList.size > 0) {
            titleBar.titleView.text =
                Html.fromHtml("任务筛选·<font color=\"#FF4734\">" + mList.size + "</font>")
        } else {
            titleBar.titleView.text = "任务筛选"
        }
    }

    //人工费最低金额
    private var min_salary = ""

    //人工费最高金额
    private var max_salary = ""

    /**
     * Scoped to this activity; initData and initMonitor both use this lateinit field, so it must
     * be set before they run.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }
}
