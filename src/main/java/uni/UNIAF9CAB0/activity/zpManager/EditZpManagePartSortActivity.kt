/*
 * Shows a filter screen for tasks and returns the chosen filters to the caller. The filters cover
 * pay type, salary range, positions, payment method, work dates and call requirement, and they
 * arrive in a parcelable EditZpManageSelectModel. initData copies that model into private fields
 * and builds mList, a list of removable chips shown through flowAdapter in rv_flow. Every click
 * handler updates both the matching field and mList, then calls setTitleSize so the title shows
 * the chip count. tv_reset clears everything, and tv_ok writes the fields back into the model and
 * finishes with it under "gwModel".
 */
package uni.UNIAF9CAB0.activity.zpManager

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.edit_zp_manage_partsort_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SortFlowAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditZpManageSelectModel
import uni.UNIAF9CAB0.model.FlowSortModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * Chips in mList are tagged by FlowSortModel type: "0" call requirement, "1" pay type, "2" salary
 * range, "3" one chip per selected position, "4" payment method. The handlers keep at most one
 * chip each of types "0", "1", "2" and "4". They do this by removing the old chip before adding
 * the new one.
 */
class EditZpManagePartSortActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    internal lateinit var pvTime: TimePickerView
    /**
     * Replaced in getBundleExtras by the "model" extra, so it is null when that extra is missing.
     * In that case the restore blocks in initData and the write-back in tv_ok are skipped.
     */
    internal var model: EditZpManageSelectModel? = EditZpManageSelectModel()
    /**
     * "4" selects tv_no_limit and hides the salary row. "1" and "2" select tv_time_work and
     * tv_day_work, and they choose the salary suffix and the picker ranges in selectPrice.
     */
    private var selectTypeIndex:String = "4"
    /**
     * A year of 0 means no start date has been picked. initTimePicker reads this to decide whether
     * the end picker gets a lower bound. Months are zero-based, as Calendar expects.
     */
    private var startYear: Int = 0
    private var startMonth: Int = 0
    private var startDay: Int = 0
    /**
     * Same convention as the start fields: an endYear of 0 means no end date, so the start picker
     * then has no upper bound.
     */
    private var endYear: Int = 0
    private var endMonth: Int = 0
    private var endDay: Int = 0
    var popupView: CustomLabelButtonPopupView? = null
    /**
     * Holds the first-level list from oneWorkData once getRight receives it.
     */
    internal var letList:List<typeModel> = mutableListOf()
    /**
     * Positions currently selected. This list is the source of the tv_sx text, of the type "3"
     * chips, and of model.gwSelectModel on confirm.
     */
    var gwList:MutableList<typeModel> = mutableListOf()
    var leftName:String = ""
    /**
     * Dates are stored as "yyyy-MM-dd" strings, which is the form strToDate parses when the screen
     * is restored. The text views show a different, localized format.
     */
    private var startTime:String = ""
    private var endTime:String = ""
    /**
     * "4" and "5" are the two payment methods, matching tv_oneLine and tv_offLine; an empty string
     * means none is chosen.
     */
    private var selectPayMethod:String = ""

    /**
     * The chips shown in rv_flow. Its size is the number in the title and, through
     * flowAdapter.data, the count stored on confirm.
     */
    val mList: MutableList<FlowSortModel> = mutableListOf()

    val flowAdapter: SortFlowAdapter  by lazy {
        SortFlowAdapter(mList)
    }
    //呼叫要求
    private var callRequire: String = ""
    /**
     * Rows are marked through isSelect, and the row index doubles as the stored callRequire and
     * isUrgent value. Index 0 is the row that adds no chip.
     */
    private val callRequireList: List<SelectItemModel> by lazy(EditZpManagePartSortActivityCallRequireListClosure2)
    /**
     * Salary bounds are kept as strings taken straight from the picker columns; empty means no
     * range.
     */
    private var min_salary = ""
    private var max_salary = ""
    /**
     * Remember the last picker position so selectPrice reopens on it. changeSelectStatus resets
     * both to 0, because the columns differ per pay type.
     */
    internal var indexOne = 0
    internal var indexTwo = 0

    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }

    override fun initView() {
        setWhiteTitle("任务筛选")
    }
    /**
     * Restyles the three pay-type buttons and highlights the one for type. It always clears the
     * salary range and the picker indices, since a range picked for one pay type does not fit the
     * other. The highlight colour and the tv_ok background depend on app.userType.
     */
    private fun changeSelectStatus(type: String){
        tv_no_limit.setTextColor(Color.parseColor("#FF272727"))
        tv_time_work.setTextColor(Color.parseColor("#FF272727"))
        tv_day_work.setTextColor(Color.parseColor("#FF272727"))
        tv_no_limit.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_time_work.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_day_work.setBackgroundResource(R.drawable.sor_jz_shape)
        tv_money_select.setText("")
        min_salary = ""
        max_salary = ""
        indexOne = 0
        indexTwo = 0
        // Type "4" has no salary range, so the salary title and field are hidden. Types "1" and
        // "2" show them with a hint in the matching unit.
        if (type == "4"){
            gone(tv_tv_money_title)
            gone(tv_money_select)
        }else{
            visible(tv_tv_money_title)
            visible(tv_money_select)
            when(type){
                "1"->{
                    tv_money_select.setHint("如：50-80元/时")
                }
                "2"->{
                    tv_money_select.setHint("如：300-500元/天")
                }
            }
        }
        // When app.userType is "1", the value texts and the selected button use #ff0f76ff.
        // Otherwise they use #FFFF4734. Any type other than "1", "2" or "4" leaves all three
        // buttons unselected.
        if (app.userType == "1"){
            tv_sx.setTextColor(Color.parseColor("#ff0f76ff"))
            tv_startTime.setTextColor(Color.parseColor("#ff0f76ff"))
            tv_endTime.setTextColor(Color.parseColor("#ff0f76ff"))
            tv_time_long.setTextColor(Color.parseColor("#ff0f76ff"))
            tv_money_select.setTextColor(Color.parseColor("#ff0f76ff"))
            tv_ok.setBackgroundResource(R.drawable.sor_reset_shape)
            when (type) {
                "4" -> {
                    tv_no_limit.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                    tv_no_limit.setTextColor(Color.parseColor("#ff0f76ff"))
                }
                "1" -> {
                    tv_time_work.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                    tv_time_work.setTextColor(Color.parseColor("#ff0f76ff"))
                }
                "2" -> {
                    tv_day_work.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                    tv_day_work.setTextColor(Color.parseColor("#ff0f76ff"))
                }
            }
        }else{
            tv_sx.setTextColor(Color.parseColor("#FFFF4734"))
            tv_startTime.setTextColor(Color.parseColor("#FFFF4734"))
            tv_endTime.setTextColor(Color.parseColor("#FFFF4734"))
            tv_time_long.setTextColor(Color.parseColor("#FFFF4734"))
            tv_money_select.setTextColor(Color.parseColor("#FFFF4734"))
            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
            when (type) {
                "4" -> {
                    tv_no_limit.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_no_limit.setTextColor(Color.parseColor("#FFFF4734"))
                }
                "1" -> {
                    tv_time_work.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_time_work.setTextColor(Color.parseColor("#FFFF4734"))
                }
                "2" -> {
                    tv_day_work.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                    tv_day_work.setTextColor(Color.parseColor("#FFFF4734"))
                }
            }
        }
    }
     /**
      * Restyles the two payment buttons and shows the date section for the chosen method. Any
      * value other than "4", "5" or "" only resets both buttons to the plain style.
      */
     private fun payMethodSelectStatus(type: String){
         tv_offLine.setTextColor(Color.parseColor("#FF272727"))
         tv_oneLine.setTextColor(Color.parseColor("#FF272727"))
         tv_offLine.setBackgroundResource(R.drawable.sor_jz_shape)
         tv_oneLine.setBackgroundResource(R.drawable.sor_jz_shape)
         when(type){
             "4"->{
                 visible(tv_part_title)
                 visible(ll_time_select)
                 gone(tv_time_long)
                 if (app.userType == "1"){
                     tv_oneLine.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                     tv_oneLine.setTextColor(Color.parseColor("#ff0f76ff"))
                 }else{
                     tv_oneLine.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                     tv_oneLine.setTextColor(Color.parseColor("#FFFF4734"))
                 }
             }
             "5"->{
                 tv_startTime.setText("")
                 tv_endTime.setText("")
                 tv_startTime.setHint("开工时间")
                 tv_endTime.setHint("结束时间")
                 startTime = ""
                 endTime = ""
                 visible(tv_part_title)
                 gone(ll_time_select)
                 visible(tv_time_long)
                 if (app.userType == "1"){
                     tv_offLine.setBackgroundResource(R.drawable.sor_qz_selected_shape)
                     tv_offLine.setTextColor(Color.parseColor("#ff0f76ff"))
                 }else{
                     tv_offLine.setBackgroundResource(R.drawable.sor_zp_selected_shape)
                     tv_offLine.setTextColor(Color.parseColor("#FFFF4734"))
                 }
             }
             ""->{
                 gone(tv_part_title)
                 gone(ll_time_select)
                 gone(tv_time_long)
             }
         }
     }
    /**
     * Sets up the chip list, then restores state from model. Chips are added in the order pay
     * type, salary, positions, payment method, and the call-requirement chip comes last. It then
     * binds the call-requirement list and requests the first-level position data.
     */
    override fun initData() {
        val flowLayoutManager = FlowLayoutManager()
        rv_flow.addItemDecoration(
            SpaceItemDecoration(
                dp2px(this, 4f)
            )
        )
        rv_flow.layoutManager = flowLayoutManager
        rv_flow.adapter = flowAdapter
        // Tapping a chip clears the filter it stands for and then removes the chip. model here is
        // the chip and shadows the activity field.
        flowAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mList[position]
            when (model.type){
                "0"->{
                    // 呼叫要求
                    callRequire = ""
                    // map is used only for its side effect of clearing every row; row 0 is then
                    // marked and the list redrawn.
                    callRequireList.map {
                        it.isSelect = false
                    }
                    callRequireList[0].isSelect = true
                    rv_call.adapter?.notifyDataSetChanged()
                }
                "1"->{
                    // Removing the pay-type chip falls back to "no limit". changeSelectStatus also
                    // clears the salary, and the matching "2" chip is removed further down.
                    selectTypeIndex = "4"
                    changeSelectStatus(selectTypeIndex)
                    min_salary = ""
                    max_salary = ""
                    tv_money_select.setText("")
                }
                "2"->{
                    min_salary = ""
                    max_salary = ""
                    tv_money_select.setText("")
                }
                "3"->{
                    // Chip id holds positionId as a string, so the match compares the string form.
                    // The loop breaks right after remove, so the iterator is never advanced over
                    // the changed list.
                    for (item in gwList){
                        if (item.positionId.toString() == model.id){
                            gwList.remove(item)
                            break
                        }
                    }
                    // The tv_sx text is rebuilt as comma-joined names. For example, names A, B, C
                    // give "A,B,C", with no comma after the last one.
                    if (gwList.size > 0) {
                        var strName = ""
                        for ((index, value) in gwList.withIndex()) {
                            if (index == gwList.size - 1) {
                                strName += value.name
                            } else {
                                strName += "${value.name},"
                            }
                        }
                        tv_sx.setText(strName)
                    }else{
                        tv_sx.setText("")
                    }
                }
                "4"->{
                    // Removing the payment chip clears the dates and the method.
                    // payMethodSelectStatus("") then hides the date section.
                    tv_startTime.setText("")
                    tv_endTime.setText("")
                    startTime = ""
                    endTime = ""
                    selectPayMethod = ""
                    payMethodSelectStatus(selectPayMethod)
                }
            }
            // position is still valid here because nothing above removes from mList.
            mList.removeAt(position)
            // A salary range only makes sense with a pay type, so dropping the type "1" chip also
            // drops the type "2" chip.
            if (model.type == "1"){
                for (item in mList){
                    if (item.type == "2"){
                        mList.remove(item)
                        break
                    }
                }
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Restores fields and chips from model. The inner it is rebound by date?.let, but the
        // values read still come from model.
        model?.let {
            selectPayMethod = it.payMethod
            payMethodSelectStatus(selectPayMethod)
            // strToDate returns null for text it cannot parse. In that case startTime keeps the
            // raw string, but the text view and the year/month/day fields stay unchanged.
            if (it.startDay != null && it.startDay != ""){
                startTime = it.startDay!!
                // For example, "2022-03-05" sets startYear 2022, startMonth 2 (zero-based) and
                // startDay 5.
                val date = strToDate(it.startDay)
                date?.let {
                    tv_startTime.setText(getTime(date))
                    startYear = getYear(date)
                    startMonth = getMonth(date)
                    startDay = getDay(date)
                }
            }else{
                tv_startTime.setText("")
            }
            if (it.endDay != null && it.endDay != "") {
                endTime = it.endDay!!
                val date = strToDate(it.endDay)
                date?.let {
                    tv_endTime.setText(getTime(date))
                    endYear = getYear(date)
                    endMonth = getMonth(date)
                    endDay = getDay(date)
                }
            }else{
                tv_endTime.setText("")
            }
            if (model!!.recruitWork != ""){
                tv_sx.setText(model!!.recruitWork)
            }

            // Only "1" and "2" add a pay-type chip. Any other value, including null, leaves
            // selectTypeIndex at its default of "4".
            when(model?.recruitType){
                "1"->{
                    selectTypeIndex = "1"
                    mList.add(FlowSortModel("1","","时薪"))
                }
                "2"->{
                    selectTypeIndex = "2"
                    mList.add(FlowSortModel("1","","天"))
                }
                "4"->{
                    selectTypeIndex = "4"
                }
            }
            // This call clears min_salary and max_salary, so the restored values are assigned
            // after it.
            changeSelectStatus(selectTypeIndex)

            min_salary = it.min_salary ?: ""
            max_salary = it.max_salary ?: ""

            // The salary chip is built only when both bounds are non-empty. Its text is read back
            // from tv_money_select, so the chip and the field match.
            if (it.min_salary != "" && it.max_salary != ""){
                if (selectTypeIndex == "1"){
                    tv_money_select.setText("${min_salary}-${max_salary}元/时")
                }else{
                    tv_money_select.setText("${min_salary}-${max_salary}元/天")
                }
                val strTitle = tv_money_select.text.toString()
                mList.add(FlowSortModel("2","",strTitle))
            }else{
                tv_money_select.setText("")
            }
            // Restored positions are appended to gwList, and each one also gets a type "3" chip
            // below.
            model!!.gwSelectModel?.let {gwSelectModel->
                for (item in gwSelectModel) {
                    gwList.add(item)
                }
            }
            if (gwList.size > 0) {
                var strName = ""
                for ((index, value) in gwList.withIndex()) {
                    if (index == gwList.size - 1) {
                        strName += value.name
                    } else {
                        strName += "${value.name},"
                    }
                    mList.add(FlowSortModel("3",value.positionId.toString(),value.name))
                }
                tv_sx.setText(strName)
            } else {
                tv_sx.setText("")
            }
            // Only "4" and "5" produce a payment chip; any other stored method produces none.
            when(selectPayMethod){
                "4"->{
                    mList.add(FlowSortModel("4","","平台现结"))
                }
                "5"->{
                    mList.add(FlowSortModel("4","","线下自结"))
                }
                else -> {}
            }
        }
        // 呼叫要求
        callRequireList.map {
            // Clears every row so the isUrgent switch below can mark exactly one. If isUrgent is
            // null or any value other than "", "0", "1" or "2", no row is marked.
            it.isSelect = false
        }
        model?.let {
            when(it.isUrgent){
                ""->{
                    callRequire = "0"
                    callRequireList[0].isSelect = true
                }
                "0"->{
                    callRequire = "0"
                    callRequireList[0].isSelect = true
                }
                "1"->{
                    callRequire = "1"
                    callRequireList[1].isSelect = true
                }
                "2"->{
                    callRequire = "2"
                    callRequireList[2].isSelect = true
                }
            }
        }

        // Only an isUrgent other than null, "" and "0" gets a chip. Its numeric value is used as
        // the index into callRequireList to find the chip text.
        if (model?.isUrgent != "0" && model?.isUrgent != null && model?.isUrgent != ""){
            val str = callRequireList[model?.isUrgent!!.toInt()].title
            mList.add(FlowSortModel("0","",str))
        }

        // 呼叫要求
        rv_call.vertical(3).bindData(
            callRequireList,
            R.layout.sort_full_select_item
        ){holder,_,position->
            holder.setText(R.id.title, callRequireList[position].title)
            // The selected row is coloured by app.userType like the other controls; the rest are
            // #FF272727.
            val tv = holder.getView<TextView>(R.id.title)
            if (callRequireList[position].isSelect){
                if (app.userType == "1"){
                    tv.setTextColor(Color.parseColor("#FF0F76FF"))
                }else{
                    tv.setTextColor(Color.parseColor("#FFFF4734"))
                }
            }else{
                tv.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            callRequire = position.toString()
            // Selecting a row makes it the only selected one and stores its index as callRequire.
            // The old type "0" chip is then removed before a new one is added.
            callRequireList.map {
                it.isSelect = false
            }
            callRequireList[position].isSelect = true
            rv_call.adapter?.notifyDataSetChanged()
            for (item in mList){
                if (item.type == "0"){
                    mList.remove(item)
                    break
                }
            }
            // Row 0 adds no chip, so choosing it just removes the existing call-requirement chip.
            if (position != 0){
                val str = callRequireList[position].title
                mList.add(FlowSortModel("0","",str))
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Sets the title count for the chips restored above.
        setTitleSize()
        // Starts the load that oneWorkData reports in initMonitor. viewModel must already be set
        // by initViewModel.
        viewModel.selectonework()
    }

    override fun initMonitor() {
        // On success the data is parsed into typeModel items. When the list is non-empty, the
        // first item's positionId drives the second-level request. Loading is ignored, and an
        // error shows a toast only when its message is non-empty.
        viewModel.oneWorkData.observe(this) {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val gwlist: List<typeModel> =
                        jsonToList(it.data.toString(), typeModel::class.java)
                    if(gwlist.count() > 0){
                        getRight(gwlist[0].positionId, gwlist)
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
        // The second-level result is handled by
        // EditZpManagePartSortActivityInitMonitorInlinedVmObserverDefaultClosure2.
        viewModel.twoWorkData.observe(this, EditZpManagePartSortActivityInitMonitorInlinedVmObserverDefaultClosure2(this))
    }
    /**
     * Stores the first-level list in letList and asks the view model for the second level under id
     * i.
     */
    fun getRight(i : Int, list:List<typeModel>) {
        letList = list
        viewModel.selecttwowork(i)
    }
    override fun initListener() {
        // Both payment buttons set the method, restyle the section and replace the single type "4"
        // chip with the chosen method's label.
        tv_offLine.click{
            selectPayMethod = "5"
            payMethodSelectStatus(selectPayMethod)
            for (item in mList){
                if (item.type == "4"){
                    mList.remove(item)
                    break
                }
            }
            mList.add(FlowSortModel("4","","线下自结"))
            flowAdapter.setList(mList)
            setTitleSize()
        }
        tv_oneLine.click{
            selectPayMethod = "4"
            payMethodSelectStatus(selectPayMethod)
            for (item in mList){
                if (item.type == "4"){
                    mList.remove(item)
                    break
                }
            }
            mList.add(FlowSortModel("4","","平台现结"))
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // "No limit" removes the pay-type chip and every salary chip, because changeSelectStatus
        // has already cleared the range.
        tv_no_limit.click {
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
            for (item in mList){
                if (item.type == "1"){
                    mList.remove(item)
                    flowAdapter.setList(mList)
                    break
                }
            }
            mList.removeAll { it.type == "2" }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Switching to hourly or daily replaces the pay-type chip and drops any salary chip. The
        // range is cleared anyway, so it has to be picked again in the new unit.
        tv_time_work.click {
            selectTypeIndex = "1"
            changeSelectStatus(selectTypeIndex)
            for (item in mList){
                if (item.type == "1"){
                    mList.remove(item)
                    break
                }
            }
            mList.removeAll { it.type == "2" }
            mList.add(FlowSortModel("1","","时薪"))
            flowAdapter.setList(mList)
            setTitleSize()
        }
        tv_day_work.click {
            selectTypeIndex = "2"
            changeSelectStatus(selectTypeIndex)
            for (item in mList){
                if (item.type == "1"){
                    mList.remove(item)
                    break
                }
            }
            mList.removeAll { it.type == "2" }
            mList.add(FlowSortModel("1","","天"))
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Opens the position popup on the current selection, if a popup exists.
        tv_sx.click {
            popupView?.setSelectList(gwList)
            popupView?.show()
        }
        // Returns every filter to its empty state and clears all chips. Only the year fields are
        // reset, which is enough because initTimePicker tests the years alone. callRequire becomes
        // "" even though row 0 is shown as selected.
        tv_reset.click{
            selectTypeIndex = "4"
            changeSelectStatus(selectTypeIndex)
            callRequire = ""
            callRequireList.map {
                it.isSelect = false
            }
            callRequireList[0].isSelect = true
            rv_call.adapter?.notifyDataSetChanged()
            min_salary = ""
            max_salary = ""
            tv_money_select.setText("")
            tv_sx.setText("")
            tv_startTime.setText("")
            tv_endTime.setText("")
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
        // Writes the chosen filters into model; recruitWork is the same comma-joined name list
        // shown in tv_sx. The count stored is the number of chips, in which each selected position
        // counts once. The result is returned under "gwModel" even when model is null.
        tv_ok.click {
            model?.let {
                model!!.recruitType = selectTypeIndex
                model!!.gwSelectModel = gwList
                if (gwList.size > 0) {
                    var strName = ""
                    for ((index, value) in gwList.withIndex()) {
                        if (index == gwList.size - 1) {
                            strName += value.name
                        } else {
                            strName += "${value.name},"
                        }
                    }
                    model!!.recruitWork = strName
                    model?.leftName = leftName
                } else {
                    model!!.recruitWork = ""
                    model?.leftName = ""
                }
                it.startDay = startTime
                it.endDay = endTime
                it.payMethod = selectPayMethod
                it.min_salary = min_salary
                it.max_salary = max_salary
                it.isUrgent = callRequire
            }
            model?.count = flowAdapter.data.size
            finish("gwModel" to model)
        }
        // Each tap rebuilds pvTime so its range reflects the other date chosen so far.
        tv_startTime.click {
            initTimePicker(1)
            pvTime.show()
        }
        tv_endTime.click {
            initTimePicker(2)
            pvTime.show()
        }
        tv_money_select.click{
            selectPrice()
        }
    }

    /**
     * 选择价格
     */
    private fun selectPrice(){
        // Builds two linked picker columns: the second column at index k holds the allowed upper
        // bounds for the k-th lower bound. Type "4" has no salary, so the method returns without
        // showing a picker.
        var oneItemList = mutableListOf<String>()
        var twoItemList = mutableListOf<MutableList<String>>()
        if (selectTypeIndex == "1"){
            // Hourly lower bounds are 10 to 100 in steps of 10. For example, 30 pairs with 40, 50
            // and so on up to 100, which is 7 choices.
            for (i in 10..100 step(10)){
                oneItemList.add(i.toString())
                var secondItem = mutableListOf<String>()
                if (i < 100){
                    for (j in i+10..100 step(10)){
                        secondItem.add(j.toString())
                    }
                }else{
                    for (j in i+100..1000 step(100)){
                        secondItem.add(j.toString())
                    }
                }
                twoItemList.add(secondItem)
            }
        }else if (selectTypeIndex == "2"){
            // Daily has a single lower bound of 100. Its upper bounds run from 150 to 2000 in
            // steps of 50, which is 38 choices.
            for (i in 100..100 step(100)){
                oneItemList.add(i.toString())
                val secondItem = mutableListOf<String>()
                for (j in i+50..2000 step(50)){
                    secondItem.add(j.toString())
                }
                twoItemList.add(secondItem)
            }
        }else{
            return
        }
        // options1 and options2 index the two columns built above. The handler stores both bounds,
        // shows them with the unit for selectTypeIndex, and replaces the single salary chip.
        val options1Listener = OnOptionsSelectListener { v, options1, options2, options3 ->
            indexOne = options1
            indexTwo = options2
            min_salary = oneItemList[options1]
            max_salary = twoItemList[options1][options2]
            if (selectTypeIndex == "1"){
                tv_money_select.setText("${oneItemList[options1]}-${twoItemList[options1][options2]}元/时")
            }else{
                tv_money_select.setText("${oneItemList[options1]}-${twoItemList[options1][options2]}元/天")
            }
            for (item in mList){
                if (item.type == "2"){
                    mList.remove(item)
                    break
                }
            }
            val strTitle = tv_money_select.text.toString()
            mList.add(FlowSortModel("2","",strTitle))
            flowAdapter.setList(mList)
            setTitleSize()
            false
        }
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this, options1Listener) //选项1选择后的监听
            .setContentTextSize(18) //设置滚轮文字大小
            .setDividerColor(Color.LTGRAY) //设置分割线的颜色
            .setSelectOptions(0, 0) //第一次打开时设置默认选中的位置
            .setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333")) //标题文字颜色
            .setCancelColor(Color.parseColor("#666666")) //取消按钮文字颜色
            .setSubmitColor(Color.parseColor("#ff2a00")) //确定按钮文字颜色
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOptionsSelectChangeListener(EditZpManagePartSortActivitySelectPricePvOptionsClosure2) //选择之后的监听
            .build()
        // Set after build, so this overrides setSelectOptions(0, 0) and reopens on the last
        // choice.
        pvOptions.setSelectOptions(indexOne,indexTwo)
        pvOptions.setPicker(oneItemList, twoItemList)
        pvOptions.show()
    }
    /**
     * Type 1 builds the start-date picker and type 2 the end-date picker. Each uses the other
     * date, if one is set, as its bound, so a start cannot be picked after the end or an end
     * before the start. Only year, month and day are shown.
     */
    private fun initTimePicker(type: Int) {
        if (type == 1){
            // With an end date set, the start picker opens on that date. Its range runs from the
            // fixed lower bound in selectedDate (month 0 is January) up to the end date.
            if (endYear != 0) {
                val selectedDate = Calendar.getInstance()
                selectedDate.set(2021, 0, 1)
                val startDate = Calendar.getInstance()
                startDate.set(endYear, endMonth, endDay)
                pvTime = TimePickerBuilder(
                    this
                ) { date, v -> //选中事件回调
                    showTime(date, type)
                }.setDate(startDate).setRangDate(selectedDate, startDate).setType(true, true, true, false, false, false).setLineSpacingMultiplier(2.0f)
                    .setTitleText("日期选择").build()//年月日时分秒 的显示与否，不设置则默认全部显示
            }else{
                // With no end date, the start picker opens on today and has no upper bound.
                val selectedDate = Calendar.getInstance()
                selectedDate.set(2021, 0, 1)
                val endDate = Calendar.getInstance()
                pvTime = TimePickerBuilder(
                    this
                ) { date, v -> //选中事件回调
                    showTime(date, type)
                }.setDate(endDate).setRangDate(selectedDate, null).setType(true, true, true, false, false, false)
                    .setLineSpacingMultiplier(2.0f)
                    .setTitleText("日期选择").build()//年月日时分秒 的显示与否，不设置则默认全部显示
            }
        }else{
            // With no start date, the end picker has the same fixed lower bound as the start
            // picker and no upper bound.
            if (startYear == 0){
                val selectedDate = Calendar.getInstance()
                selectedDate.set(2021, 0, 1)
                val endDate = Calendar.getInstance()
                pvTime = TimePickerBuilder(
                    this
                ){ date,v-> //选中事件回调
                    showTime(date,type)
                }.setDate(endDate).setRangDate(selectedDate, null).setType(true,true,true,false,false,false).setLineSpacingMultiplier(2.0f)
                    .setTitleText("日期选择").build()//年月日时分秒 的显示与否，不设置则默认全部显示
            }else{
                val startDate = Calendar.getInstance()
                // Kotlin's indexed-set form of Calendar.set(year, month, day). The time-of-day
                // fields stay at the current time.
                startDate[startYear,startMonth] = startDay
                pvTime = TimePickerBuilder(
                    this
                ) { date, v -> //选中事件回调
                    showTime(date, type)
                }.setDate(startDate).setRangDate(startDate, null).setType(true, true, true, false, false, false).setLineSpacingMultiplier(2.0f)
                    .setTitleText("日期选择").build()//年月日时分秒 的显示与否，不设置则默认全部显示
            }
        }
    }
    /**
     * Format used for the visible date text; the stored strings use getYMDTime instead.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }
    private fun getYMDTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
    private fun getYear(date: Date): Int {
        val format = SimpleDateFormat("yyyy")
        return format.format(date).toInt()
    }
    /**
     * Subtracts one so the month is zero-based, as Calendar.set expects. For example, "03" becomes
     * 2.
     */
    private fun getMonth(date: Date): Int {
        val format = SimpleDateFormat("MM")
        return format.format(date).toInt() - 1
    }
    private fun getDay(date: Date): Int {
        val format = SimpleDateFormat("dd")
        return format.format(date).toInt()
    }
    fun strToDate(strDate: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        // With a ParsePosition, SimpleDateFormat.parse returns null instead of throwing when the
        // text does not match "yyyy-MM-dd".
        val strtodate = formatter.parse(strDate, pos)
        return strtodate
    }
    /**
     * Stores the picked date as year/month/day fields for the next picker range and as a
     * "yyyy-MM-dd" string for the model. It also shows the date in the localized format and clears
     * the hint.
     */
    private fun showTime(date: Date,type:Int) {
        if (type == 1){
            startYear = getYear(date)
            startMonth = getMonth(date)
            startDay = getDay(date)
            tv_startTime.setText(getTime(date))
            tv_startTime.setHint("")
            startTime = getYMDTime(date)

        }else{
            endYear = getYear(date)
            endMonth = getMonth(date)
            endDay = getDay(date)
            tv_endTime.setText(getTime(date))
            tv_endTime.setHint("")
            endTime = getYMDTime(date)
        }
    }
    /**
     * Shows the number of chips, with the count in colour, or the plain title when mList is empty.
     * For example, three chips show the count 3.
     */
    fun setTitleSize(){
        if (mList.size > 0){
            titleBar.titleView.text = Html.fromHtml("任务筛选·<font color=\"#FF4734\">${mList.size}</font>")
        }else{
            titleBar.titleView.text = "任务筛选"
        }
    }
    /**
     * Must run before initData, which calls viewModel.selectonework.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.edit_zp_manage_partsort_activity
    }
}
