/*
 * Edits a full-time job filter held in an EditQzSelectModel. It restores the salary, job position,
 * age, sex, education and experience choices from the incoming model and lets the user change
 * them. On confirm it writes them back and finishes with the model under "gwModel". Each active
 * filter is mirrored as a FlowSortModel tag in mList, shown in rv_flow, with types "1" salary, "2"
 * position, "3" age, "4" sex, "5" education and "6" experience. A change made through the lists or
 * the salary picker replaces the tag of its type, and tapping a tag clears its choice. viewModel
 * is lateinit, so initViewModel must run before initData reads it.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

import kotlinx.android.synthetic.main.edit_zp_fullsort_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SortFlowAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.FlowSortModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.FullWorkGwPopupView
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * 全职筛选
 */
class EditZpFullSortActivity : myBaseActivity(){
    lateinit private var viewModel: dataViewModel
    override fun initMonitor() {}
    /**
     * Starts as an empty model, but getBundleExtras replaces it with the "model" parcelable, which
     * is null when the extras or that key are absent. In that case initData restores nothing, no
     * list entry is selected, and confirm finishes with null.
     */
    internal var model: EditQzSelectModel? = EditQzSelectModel()
    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }

    internal var mFullWorkPopupView: FullWorkGwPopupView? = null

    override fun initView() {
        setWhiteTitle("全职筛选")

    }

    /**
     * 挑选工作岗位
     */
    internal var gwList: MutableList<typeModel> = mutableListOf()
    /**
     * This class only reads it. Confirm copies it into the model, and only when gwList is
     * non-empty.
     */
    internal var leftName : String = ""

    //学历要求
    private var schoolingRequire = "0"
    /**
     * Selection lives in each item's isSelect flag, which the list renderers read. Restore indexes
     * up to 7, so the list needs at least eight entries when educationType is "7".
     */
    private val schoolingList: List<SelectItemModel> by lazy(EditZpFullSortActivitySchoolingListClosure2)

    //工作经验要求
    private var workTimeRequire = ""
    /**
     * Restore indexes up to 4 (experience "5" maps to entry 4), so at least five entries are
     * needed for that code.
     */
    private val workList: List<SelectItemModel> by lazy(EditZpFullSortActivityWorkListClosure2)


    //年龄范围
    private var ageScope= ""
    /**
     * Restore indexes up to 4, so the list needs five entries when ageScope is "4".
     */
    private val ageScopeList: List<SelectItemModel> by lazy(EditZpFullSortActivityAgeScopeListClosure2)


    //性别要求
    private var sexRequire= ""
    /**
     * Restore indexes up to 2, so the list needs three entries when sex is "2".
     */
    private val sexRequireList: List<SelectItemModel> by lazy(EditZpFullSortActivitySexRequireListClosure2)

    /**
     * 筛选标签
     */
    val mList: MutableList<FlowSortModel> = mutableListOf()
    /**
     * Built on the same mList instance, so setList(mList) re-renders the list that every handler
     * mutates in place.
     */
    internal val flowAdapter: SortFlowAdapter by lazy{
        SortFlowAdapter(mList)
    }

    //薪资起
    private var min_salary = "0.0"
    /**
     * Bounds are stored as the picker's K value times 1000, for example "3K" becomes "3000". "0"
     * is written for negotiable, and "" after a clear or reset.
     */
    private var max_salary = "0.0"


    /**
     * Wires the tag list first, then restores each filter from model in the sequence salary,
     * positions, age, sex, education, experience. Tags are appended in that order before the four
     * choice lists are bound. The final setTitleSize shows the restored tag count.
     */
    override fun initData() {
        val mFlowManager = FlowLayoutManager()

        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = mFlowManager
        rv_flow.adapter = flowAdapter
        // Undoes the filter behind a tapped tag according to its type, then removes the tag. List
        // choices fall back to their first entry and the stored code to "".
        flowAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val model = mList[position]

                when (model.type) {
                    "1" -> {
                        min_salary = ""
                        max_salary = ""
                        tv_xz.text = ""
                    }
                    "2" -> {
                        var positionStr= ""
                        // Removes only the first position whose positionId string equals the tag
                        // id. The break right after remove stops the loop before the iterator
                        // touches the changed list, which would otherwise throw.
                        for (positionModel in gwList) {
                            if (positionModel.positionId.toString() == model.id) {
                                gwList.remove(positionModel)
                                break
                            }
                        }
                        if (gwList != null && gwList.size > 0) {

                            // Rebuilds the label with commas between names but none after the
                            // last, for example names A and B give "A,B".
                            gwList.forEachIndexed { index, mode ->
                                positionStr += if (index == gwList!!.size-1){
                                    mode.name
                                }else{
                                    mode.name+","
                                }
                            }

                            tv_sx.text = positionStr
                        } else {
                            tv_sx.text = ""
                        }
                    }
                    "3" -> {
                        //年龄范围
                        ageScope = ""

                        for (item in ageScopeList){
                            item.isSelect = false
                        }
                        // Reselects the first entry, the one that never carries a tag.
                        ageScopeList.get(0).isSelect = true
                        rv_age.adapter?.notifyDataSetChanged()

                    }
                    "4" -> {
                        //性别要求
                        sexRequire = ""

                        for (item in sexRequireList){
                            item.isSelect = false
                        }
                        sexRequireList.get(0).isSelect = true
                        rv_sex.adapter?.notifyDataSetChanged()

                    }
                    "5" -> {
                        schoolingRequire = ""

                        for (item in schoolingList){
                            item.isSelect = false
                        }
                        schoolingList.get(0).isSelect = true
                        education_view.adapter?.notifyDataSetChanged()
                    }
                    "6" -> {
                        workTimeRequire = ""

                        for (item in workList){
                            item.isSelect = false
                        }
                        workList.get(0).isSelect = true
                        work_view.adapter?.notifyDataSetChanged()
                    }
                }
                // position indexes mList directly because the adapter renders that same list.
                mList.removeAt(position)
                flowAdapter.setList(mList)
                setTitleSize()
            }
        })


        // Requests the data and observes the result with an observer built from this activity; all
        // result handling happens inside that observer.
        viewModel.selectFull()
        viewModel.selectFullData.observe(
            this,
            EditZpFullSortActivityInitDataInlinedVmObserverLoadingClosure(this, this)
        )

        // userType "1" selects one accent color and reset background, and any other value selects
        // the second set. The same test colors the selected items in every choice list below.
        if(app.userType == "1"){
            tv_xz.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_sx.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_ok.setBackgroundResource(R.drawable.sor_reset_shape)
        }else{
            tv_xz.setTextColor(Color.parseColor("#FFFF4734"))
            tv_sx.setTextColor(Color.parseColor("#FFFF4734"))
            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
        }
        //初始化
        model?.let {

            // Null salary fields become "".
            min_salary = it.min_salary ?: ""
            max_salary = it.max_salary ?: ""

            // If either bound is "0" the text reads negotiable. Otherwise each bound is divided by
            // 1000, so "5000" and "8000" give "5k-8k". The displayed text also becomes the type
            // "1" tag.
            if(it.min_salary != "" && it.max_salary != ""){
                //薪资
                if(it.min_salary == "0" || it.max_salary == "0"){
                    tv_xz.text = "面议"
                }else{
                    tv_xz.text = (it.min_salary?.toInt()?.div(1000)).toString()  +"k"+ "-"+(it.max_salary?.toInt()?.div(1000)).toString()+"k"
                }
                mList.add(FlowSortModel("1", "", tv_xz.text.toString()))
            }else{
                tv_xz.text = ""
            }

            if(it.recruitWork != ""){
                //工作岗位
                tv_sx.text = it.recruitWork

            }

            // gwList is a separate list, so removing positions from it leaves it.gwSelectModel
            // untouched until confirm assigns gwList to it.
            it.gwSelectModel?.let {
                for (item in it){
                    gwList.add(item)
                }
            }
            // Builds the joined label and one type "2" tag per position, keyed by positionId so
            // that tag clicks can find the position again. This overwrites the recruitWork text
            // set just above.
            if (gwList != null && gwList.size > 0) {
                var positionStr= ""

                gwList.forEachIndexed { index, positionModel ->
                    positionStr += if (index == gwList!!.size-1){
                        positionModel.name
                    }else{
                        positionModel.name+","
                    }

                    mList.add(FlowSortModel("2", positionModel.positionId.toString(), positionModel.name))
                }
                tv_sx.text = positionStr
            } else {
                tv_sx.text = ""
            }
        }


        //年龄范围
        for (item in ageScopeList){
            item.isSelect = false
        }
        // Codes "0" to "4" select the entry at the same index, and "" falls back to "0". Any other
        // value, or a null model, leaves nothing selected and ageScope at "".
        when(model?.ageScope){
            "0" ->{
                ageScope ="0"
                ageScopeList.get(0).isSelect = true
            }
            "1" ->{
                ageScope ="1"
                ageScopeList.get(1).isSelect = true
            }
            "2" ->{
                ageScope = "2"
                ageScopeList.get(2).isSelect = true
            }
            "3" ->{
                ageScope="3"
                ageScopeList.get(3).isSelect = true
            }
            "4" ->{
                ageScope ="4"
                ageScopeList.get(4).isSelect = true
            }
            "" ->{
                ageScope="0"
                ageScopeList.get(0).isSelect = true
            }
        }

        // Adds a tag only for a non-empty code other than "0", titled by the entry at that index;
        // for example "2" adds ageScopeList[2].title.
        if(model?.ageScope != "0") {
            if (model?.ageScope != null && model?.ageScope != "") {
                val title = ageScopeList.get(model?.ageScope!!.toInt()).title

                mList.add(FlowSortModel("3", "", title))
            }
        }
        // Selected entries use the accent color and the rest a fixed gray. A click stores the
        // index as the code, moves the selection and replaces the type "3" tag; index 0 removes
        // the tag without adding a new one.
        rv_age.vertical(3)
            .bindData(ageScopeList, R.layout.sort_full_select_item) { holder,_,position->
                holder.setText(R.id.title, ageScopeList.get(position).title)
                val tv = holder.getView<TextView>(R.id.title)
                if (ageScopeList.get(position).isSelect){
                    if(app.userType == "1"){
                        tv.setTextColor(Color.parseColor("#FF0F76FF"))
                    }else{
                        tv.setTextColor(Color.parseColor("#FFFF4734"))
                    }
                }else{
                    tv.setTextColor(Color.parseColor("#FF272727"))
                }
            }.itemClick { ankoAdapter, view, index ->
                ageScope =index.toString()

                for (item in ageScopeList){
                    item.isSelect = false
                }
                ageScopeList.get(index).isSelect = true
                rv_age.adapter?.notifyDataSetChanged()


                //添加标签
                for (item in mList) {
                    // Each type has at most one tag, so the loop stops at the first match.
                    // Breaking right after remove also keeps the iterator valid.
                    if (item.type == "3") {
                        mList.remove(item)
                        break
                    }
                }
                if (index != 0) {
                    mList.add(FlowSortModel("3", "", ageScopeList.get(index).title))
                }
                flowAdapter.setList(mList)
                setTitleSize()
            }

        //性别要求
        for (item in sexRequireList){
            item.isSelect = false
        }

        // Same mapping as age for codes "0" to "2", with "" treated as "0".
        when(model?.sex){
            "0" ->{
                sexRequire ="0"
                sexRequireList.get(0).isSelect = true
            }
            "1" ->{
                sexRequire ="1"
                sexRequireList.get(1).isSelect = true
            }
            "2" ->{
                sexRequire = "2"
                sexRequireList.get(2).isSelect = true
            }
            "" ->{
                sexRequire="0"
                sexRequireList.get(0).isSelect = true
            }
        }

        // Adds the type "4" tag for a non-empty code other than "0", titled by the entry at that
        // index.
        if(model?.sex != "0") {
            if (model?.sex != null && model?.sex != "") {
                val title = sexRequireList.get(model?.sex!!.toInt()).title

                mList.add(FlowSortModel("4", "", title))
            }
        }
        // Same rendering and click handling as the age list, keeping the type "4" tag in step.
        rv_sex.vertical(3)
            .bindData(sexRequireList, R.layout.sort_full_select_item) { holder,_,position->
                holder.setText(R.id.title, sexRequireList.get(position).title)
                val tv = holder.getView<TextView>(R.id.title)
                if (sexRequireList.get(position).isSelect){
                    if(app.userType == "1"){
                        tv.setTextColor(Color.parseColor("#FF0F76FF"))
                    }else{
                        tv.setTextColor(Color.parseColor("#FFFF4734"))
                    }
                }else{
                    tv.setTextColor(Color.parseColor("#FF272727"))
                }
            }.itemClick { ankoAdapter, view, index ->
                sexRequire =index.toString()

                for (item in sexRequireList){
                    item.isSelect = false
                }
                sexRequireList.get(index).isSelect = true
                rv_sex.adapter?.notifyDataSetChanged()

                //添加标签
                for (item in mList) {
                    if (item.type == "4") {
                        mList.remove(item)
                        break
                    }
                }
                if (index != 0) {
                    mList.add(FlowSortModel("4", "", sexRequireList.get(index).title))
                }
                flowAdapter.setList(mList)
                setTitleSize()
            }
        //学历要求
        for (item in schoolingList){
            item.isSelect = false
        }

        // Codes "0" to "7" select the entry at the same index, and "" falls back to "0".
        when(model?.educationType){
            "0" ->{
                schoolingRequire ="0"
                schoolingList.get(0).isSelect = true
            }
            "1" ->{
                schoolingRequire ="1"
                schoolingList.get(1).isSelect = true
            }
            "2" ->{
                schoolingRequire = "2"
                schoolingList.get(2).isSelect = true
            }
            "3" ->{
                schoolingRequire="3"
                schoolingList.get(3).isSelect = true
            }
            "4" ->{
                schoolingRequire ="4"
                schoolingList.get(4).isSelect = true
            }
            "5" ->{
                schoolingRequire = "5"
                schoolingList.get(5).isSelect = true
            }
            "6" ->{
                schoolingRequire="6"
                schoolingList.get(6).isSelect = true
            }
            "7" ->{
                schoolingRequire="7"
                schoolingList.get(7).isSelect = true
            }
            "" ->{
                schoolingRequire="0"
                schoolingList.get(0).isSelect = true
            }
        }
        // Adds the type "5" tag for a non-empty code other than "0", for example "3" uses
        // schoolingList[3].title.
        if(model?.educationType != "0") {
            if (model?.educationType != null && model?.educationType != "") {
                val title = schoolingList.get(model?.educationType!!.toInt()).title

                mList.add(FlowSortModel("5", "", title))
            }
        }

        // Same rendering and click handling as the age list, keeping the type "5" tag in step.
        education_view.vertical(3)
            .bindData(schoolingList, R.layout.sort_full_select_item) { holder,_,position->
                holder.setText(R.id.title, schoolingList.get(position).title)
                val tv = holder.getView<TextView>(R.id.title)
                if (schoolingList.get(position).isSelect){
                    if(app.userType == "1"){
                        tv.setTextColor(Color.parseColor("#FF0F76FF"))
                    }else{
                        tv.setTextColor(Color.parseColor("#FFFF4734"))
                    }
                }else{
                    tv.setTextColor(Color.parseColor("#FF272727"))
                }
            }.itemClick { ankoAdapter, view, index ->
                schoolingRequire =index.toString()

                for (item in schoolingList){
                    item.isSelect = false
                }
                schoolingList.get(index).isSelect = true
                education_view.adapter?.notifyDataSetChanged()

                //添加标签
                for (item in mList) {
                    if (item.type == "5") {
                        mList.remove(item)
                        break
                    }
                }
                if (index != 0) {
                    mList.add(FlowSortModel("5", "", schoolingList.get(index).title))
                }
                flowAdapter.setList(mList)
                setTitleSize()
            }

        //工作经验要求
        for (item in workList){
            item.isSelect = false
        }



        // Experience codes are offset by one. "0", "1" and "" all select entry 0 with code "1",
        // and "2" to "5" select entry code−1, so "3" selects workList[2].
        when(model?.experience){
            "0" ->{
                workTimeRequire ="1"
                workList.get(0).isSelect = true
            }
            "1" ->{
                workTimeRequire ="1"
                workList.get(0).isSelect = true
            }
            "2" ->{
                workTimeRequire = "2"
                workList.get(1).isSelect = true
            }
            "3" ->{
                workTimeRequire="3"
                workList.get(2).isSelect = true
            }
            "4" ->{
                workTimeRequire ="4"
                workList.get(3).isSelect = true
            }
            "5" ->{
                workTimeRequire = "5"
                workList.get(4).isSelect = true
            }
            "" ->{
                workTimeRequire="1"
                workList.get(0).isSelect = true
            }
        }

        // No tag for "0", "1" or "". Otherwise the title comes from entry code−1, for example "4"
        // uses workList[3].title.
        if(model?.experience != "0") {
            if (model?.experience != null && model?.experience != "") {
                if (model?.experience != "1") {
                    val title = workList.get(model?.experience!!.toInt() - 1).title

                    mList.add(FlowSortModel("6", "", title))
                }
            }
        }

        work_view.vertical(3)
            .bindData(workList, R.layout.sort_full_select_item) { holder,_,position->
                holder.setText(R.id.title, workList.get(position).title)

                val tv = holder.getView<TextView>(R.id.title)
                if (workList.get(position).isSelect){
                    if(app.userType == "1"){
                        tv.setTextColor(Color.parseColor("#FF0F76FF"))
                    }else{
                        tv.setTextColor(Color.parseColor("#FFFF4734"))
                    }
                }else{
                    tv.setTextColor(Color.parseColor("#FF272727"))
                }
            }.itemClick { ankoAdapter, view, index ->
                val model = ankoAdapter.get(index)
                // Unlike the other lists, the stored code is the clicked item's startHint rather
                // than its index.
                workTimeRequire =model.startHint

                for (item in workList){
                    item.isSelect = false
                }
                workList.get(index).isSelect = true
                work_view.adapter?.notifyDataSetChanged()

                //添加标签
                for (item in mList) {
                    if (item.type == "6") {
                        mList.remove(item)
                        break
                    }
                }
                if (index != 0) {
                    mList.add(FlowSortModel("6", "", workList.get(index).title))
                }
                flowAdapter.setList(mList)
                setTitleSize()
            }


        // Runs once after all restored tags are in mList.
        setTitleSize()
    }

    override fun initListener() {
        tv_xz.click {
            selectPrice()
        }

        tv_sx.click {
            // Hands gwList, the list that confirm writes back, to the popup before showing it.
            mFullWorkPopupView?.setSelectList(gwList)
            mFullWorkPopupView?.show()
        }

        //重置
        tv_reset.click {
            // Clears every choice: the stored codes and salary fields become "", the first entry
            // of each list is reselected, and positions and tags are emptied. The four choice
            // lists are refreshed only after their flags have changed.
            tv_sx.text = ""
            workTimeRequire = ""
            schoolingRequire = ""
            min_salary = ""
            max_salary = ""
            tv_xz.text = ""

            for (item in schoolingList){
                item.isSelect = false
            }
            schoolingList.get(0).isSelect = true

            for (item in workList){
                item.isSelect = false
            }
            workList.get(0).isSelect = true

            ageScope = ""

            for (item in ageScopeList){
                item.isSelect = false
            }
            ageScopeList.get(0).isSelect = true
            rv_age.adapter?.notifyDataSetChanged()

            sexRequire = ""

            for (item in sexRequireList){
                item.isSelect = false
            }
            sexRequireList.get(0).isSelect = true
            rv_sex.adapter?.notifyDataSetChanged()

            gwList.clear()
            education_view.adapter?.notifyDataSetChanged()
            work_view.adapter?.notifyDataSetChanged()
            mList.clear()
            flowAdapter.setList(mList)
            setTitleSize()
        }

        //完成
        tv_ok.click {
            // Writes the choices back into the same model object. Position names are joined with
            // commas, and leftName is copied only when there are positions; otherwise both fields
            // become "".
            model?.let {
                it.gwSelectModel = gwList

                var gwSelect= ""

                if (gwList != null && gwList.size > 0) {
                    gwList.forEachIndexed { index, mode ->
                        gwSelect += if (index == gwList!!.size-1){
                            mode.name
                        }else{
                            mode.name+","
                        }
                    }
                    it.recruitWork = gwSelect
                    it.leftName = leftName
                }else{
                    it.recruitWork = ""
                    it.leftName = ""
                }
                it.experience = workTimeRequire
                it.educationType = schoolingRequire
                it.min_salary = min_salary
                it.max_salary = max_salary
                it.ageScope = ageScope
                it.sex = sexRequire

            }

            // Sends the model, which may be null, back under "gwModel" through the finish
            // extension.
            finish("gwModel" to model)
        }

    }

    /**
     * Holds the last picked pair so that selectPrice reopens on it. Both start at 0, the
     * negotiable entry, and are not restored from the model.
     */
    internal var indexOne: Int = 0//第一个被选中的item的index
    internal var indexTwo: Int = 0//第二个被选中的item的index
    /**
     * Builds a two-level salary picker on every call. The first wheel is the minimum and the
     * second the maximum allowed for that minimum. The chosen pair updates the salary fields, the
     * label and the type "1" tag.
     */
    private fun selectPrice() {

        //条件选择器
        val oneItemList: MutableList<String> = ArrayList()//第一级级item
        val twoItemList: MutableList<List<String>> = ArrayList()//第二级item
        //初始化第一级item
        oneItemList.add("面议")
        var second: MutableList<String> = mutableListOf()
        second.add("面议")
        twoItemList.add(second)

        // oneItemList holds the negotiable entry followed by "1K" to "50K", 51 entries in all.
        // twoItemList[i] holds every value above i, so row 3 is "4K" to "50K". For i=50 the range
        // 51..50 is empty, so that row is skipped and the ["50K"] row added after the loop takes
        // its place, keeping both lists 51 long.
        for (i in 1..50) {
            oneItemList.add(i.toString() + "K")
            second = mutableListOf()

            for (j in (i+1)..50) {
                second.add(j.toString() + "K")
            }
            if(i != 50){
                twoItemList.add(second)
            }
        }
        second = mutableListOf()
        second.add(50.toString() + "K")
        twoItemList.add(second)


        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { _, options1, options2, _ ->
                //选择第一个
                indexOne = options1
                //选择第二个
                indexTwo = options2

                // A negotiable first wheel sets both bounds to "0". Otherwise the K prefix is
                // multiplied, so options1=3 and options2=2 pick "3K" and twoItemList[3][2]="6K",
                // giving 3000, 6000 and the label "3K-6K".
                min_salary = if(oneItemList[options1] == "面议"){
                    max_salary = "0"
                    "0"
                }else{
                    (oneItemList[options1].split("K")[0].toInt() * 1000).toString()
                }
                // twoItemList[0] holds only the negotiable entry, so this yields "0" again
                // whenever the first wheel is negotiable.
                max_salary = if(twoItemList[options1][options2] == "面议"){
                    "0"
                }else{
                    (twoItemList[options1][options2].split("K")[0].toInt() * 1000).toString()
                }

                if(oneItemList[options1] == "面议" || twoItemList[options1][options2] == "面议"){
                    tv_xz.text = "面议"
                }else{
                    tv_xz.text = oneItemList[options1] +"-"+twoItemList[options1][options2]
                }

                //添加标签
                for (item in mList) {
                    if (item.type == "1") {
                        mList.remove(item)
                        break
                    }
                }
                // A salary tag is added even for negotiable, so a salary choice always counts in
                // the title.
                mList.add(FlowSortModel("1", "", tv_xz.text.toString()))

                flowAdapter.setList(mList)
                setTitleSize()
                false
            }).setContentTextSize(18)//设置滚轮文字大小
            .setDividerColor(Color.LTGRAY)//设置分割线的颜色
            .setSelectOptions(0, 0)//默认选中项

            .setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333"))
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOptionsSelectChangeListener(EditZpFullSortActivitySelectPricePvOptionsClosure2)
            .build()

        // Applies the remembered indices after the builder's (0, 0) default, so the wheels open on
        // the previous choice.
        pvOptions.setSelectOptions(indexOne, indexTwo)
        pvOptions.setPicker(oneItemList, twoItemList)//二级选择器
        pvOptions.show()
    }

    /**
     * With tags present, shows the tag count after a dot, colored through Html.fromHtml; three
     * tags give "全职筛选·3". Otherwise the title is plain.
     */
    internal fun setTitleSize(){
        if(mList.size > 0){
            titleBar.titleView.text = Html.fromHtml("全职筛选·<font color=\"#FF4734\">"+mList.size+"</font>")
        }else{
            titleBar.titleView.text = "全职筛选"
        }
    }

    override fun initViewModel() {
        // Scopes dataViewModel to this activity, so the observer in initData follows this
        // activity's lifecycle.
        viewModel = ViewModelProvider(this)[dataViewModel::class.java]
    }
    override fun getLayoutID(): Int = R.layout.edit_zp_fullsort_activity

}
