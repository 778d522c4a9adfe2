/*
 * Lets the user edit a full-time job filter held in an EditQzSelectModel, then return it: salary
 * range, chosen positions, age band, sex, education and experience. initData copies the model's
 * values into the screen's state fields and selection lists. It also builds mList, one
 * FlowSortModel chip per active criterion, tagged "1" to "6". Every grid tap, picker choice or
 * chip tap updates both the field and the chip list, then calls setTitleSize so the title count
 * matches mList. tv_ok writes the fields back into the same model object and hands it to finish
 * under "gwModel".
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

import kotlinx.android.synthetic.main.edit_zp_manage_fullsort_less_activity.*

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

class EditQzFullSortLessActivity : myBaseActivity() {
    /**
     * Last row picked in each salary picker column; selectPrice reopens the picker at these rows
     * instead of at the top.
     */
    internal var indexOne = 0
    internal var indexTwo = 0
    /**
     * A missing extra or a null extras bundle leaves model null, and every later model?.let block
     * then does nothing.
     */
    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }

    override fun initView() {
        setWhiteTitle("全职筛选")
    }

    /**
     * Assigned in initViewModel; initData reads it, so initViewModel must run first or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: dataViewModel
    /**
     * The object edited in place and returned by tv_ok; the default instance is replaced by
     * whatever getBundleExtras reads.
     */
    internal var model: EditQzSelectModel? = EditQzSelectModel()
    override fun initData() {
        /*flowlayout*/
        val layoutManager = FlowLayoutManager()
        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(this, 4F)))
        rv_flow.layoutManager = layoutManager
        rv_flow.adapter = flowAdapter
        // Tapping a chip clears the criterion that chip stands for, resets that category's grid to
        // index 0, then drops the chip from mList by its adapter position.
        flowAdapter.setOnItemClickListener { _, _, position ->
            val data = mList[position]
            // Chip types: "1" salary, "2" one chosen position (id holds positionId), "3" age, "4"
            // sex, "5" education, "6" experience.
            when (data.type) {
                "1" -> {
                    min_salary = ""
                    max_salary = ""
                    tv_xz.text=""
                }
                "2" -> {
                    // Only the first position whose positionId matches the chip id is removed;
                    // break ends iteration right after remove, so the iterator never advances over
                    // the modified list.
                    for (i in gwList) {
                        if (i.positionId.toString() == data.id) {
                            gwList.remove(i)
                            break
                        }
                    }
                    // Rebuilds the comma-joined name text from what is left, e.g. [A, B] gives
                    // "A,B"; an empty list clears the label.
                    if (gwList.size > 0) {
                        var type = ""
                        for ((k, j) in gwList.withIndex()) {
                            type += if (k == gwList.size - 1) {
                                j.name
                            } else {
                                j.name + ","
                            }
                        }
                        tv_sx.text = type
                    } else {
                        tv_sx.text = ""
                    }
                }
                "3" -> {
                    ageScope = ""
                    for (i in ageScopeList) {
                        i.isSelect = false
                    }
                    // Index 0 of every option list is 不限, so it is re-marked as the visible choice
                    // after a clear.
                    ageScopeList[0].isSelect = true
                    rv_age.adapter?.notifyDataSetChanged()
                }
                "4" -> {
                    sexRequire = ""
                    for (i in sexRequireList) {
                        i.isSelect = false
                    }
                    sexRequireList[0].isSelect = true
                    rv_sex.adapter?.notifyDataSetChanged()
                }
                "5" -> {
                    schoolingRequire = ""
                    for (i in schoolingList) {
                        i.isSelect = false
                    }
                    schoolingList[0].isSelect = true
                    education_view.adapter?.notifyDataSetChanged()
                }
                "6" -> {
                    workTimeRequire = ""

                    for (i in workList) {
                        i.isSelect = false
                    }
                    workList[0].isSelect = true
                    work_view.adapter?.notifyDataSetChanged()
                }
            }
            // Runs after the when block so position still points at the tapped chip while its type
            // is read.
            mList.removeAt(position)
            flowAdapter.setList(mList)
            setTitleSize()
        }


        // The observer is attached after the request; LiveData still delivers the latest value
        // once the observer is active.
        viewModel.selectFull()
        viewModel.selectFullData.observe(this, EditQzFullSortLessActivityInitDataInlinedVmObserverLoadingClosure(this, this))
        // userType "1" picks the blue accent; any other value picks the red one. The same choice
        // is repeated in each grid's item colouring.
        if (app.userType == "1") {
            tv_xz.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_sx.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_ok.setBackgroundResource(R.drawable.sor_reset_shape)
        } else {
            tv_xz.setTextColor(Color.parseColor("#FFFF4734"))
            tv_sx.setTextColor(Color.parseColor("#FFFF4734"))
            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
        }

        // Restores the incoming filter into the working fields; nothing here runs when model is
        // null.
        model?.let {
            min_salary = it.min_salary ?: ""
            max_salary = it.max_salary ?: ""
            // Both bounds must be non-empty for a salary chip. "0" in either shows 面议; otherwise
            // values are shown in thousands, e.g. "3000"/"6000" gives "3k-6k".
            if (it.min_salary != "" && it.max_salary != "") {
                if (it.min_salary != "0" && it.max_salary != "0") {
                    val s = (it.min_salary?.toInt()?.div(1000)).toString() + "k"
                    val s1 = (it.max_salary?.toInt()?.div(1000)).toString() + "k"
                    tv_xz.text = "$s-$s1"

                } else {
                    tv_xz.text = "面议"
                }
                mList.add(FlowSortModel("1", "", tv_xz.text.toString()))
            } else {
                tv_xz.text = ""
            }
            if (it.recruitWork != "") {
                tv_sx.text = it.recruitWork
            }

            // Items are copied into gwList one by one, so later removals change gwList and not the
            // model's list until tv_ok assigns it back.
            it.gwSelectModel?.let { m ->
                for (i in m) {
                    gwList.add(i)
                }
            }

            // Each restored position gets its own type "2" chip keyed by positionId, as well as a
            // part of the joined tv_sx text.
            if (gwList.size > 0) {
                var type = ""
                for ((k, j) in gwList.withIndex()) {
                    type += if (k == gwList.size - 1) {
                        j.name
                    } else {
                        j.name + ","
                    }
                    mList.add(FlowSortModel("2", j.positionId.toString(), j.name))
                }
                tv_sx.text = type
            } else {
                tv_sx.text = ""
            }


        }

        // Clears all flags first, so a value not matched below leaves no item marked.
        ageScopeList.forEach {
            it.isSelect = false
        }
        // ageScope stores the list index as text; "" and "0" both mean 不限 and set ageScope to "0".
        // A null or unknown value keeps ageScope at "".
        when (model?.ageScope) {
            "" -> {
                ageScope = "0"
                ageScopeList[0].isSelect = true
            }
            "0" -> {
                ageScope = "0"
                ageScopeList[0].isSelect = true
            }
            "1" -> {
                ageScope = "1"
                ageScopeList[1].isSelect = true
            }
            "2" -> {
                ageScope = "2"
                ageScopeList[2].isSelect = true
            }
            "3" -> {
                ageScope = "3"
                ageScopeList[3].isSelect = true
            }
            "4" -> {
                ageScope = "4"
                ageScopeList[4].isSelect = true
            }
            else -> {

            }
        }
        // The stored value doubles as the list index, e.g. "2" gives a chip titled 23-30周岁; 不限
        // never gets a chip.
        if (model?.ageScope != "0" && model?.ageScope != null && model?.ageScope != "") {
            mList.add(FlowSortModel("3", "", ageScopeList[model?.ageScope!!.toInt()].title))
        }
        // Three-column grid. The bind block only recolours titles from isSelect, so each click
        // handler must flip the flags and call notifyDataSetChanged.
        rv_age.vertical(3).bindData(ageScopeList, R.layout.sort_full_select_item) { bindHolder, _, i ->
            bindHolder.setText(R.id.title, ageScopeList[i].title)
            val title = bindHolder.getView<TextView>(R.id.title)
            if (ageScopeList[i].isSelect) {
                if (app.userType == "1") {
                    title.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    title.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                title.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            ageScope = position.toString()
            // ageScope now holds the tapped index as text. Single choice: every flag is cleared
            // before the tapped one is set.
            ageScopeList.forEach {
                it.isSelect = false
            }
            ageScopeList[position].isSelect = true
            rv_age.adapter?.notifyDataSetChanged()
            // At most one type "3" chip exists. The old one is removed before a new one is added,
            // and choosing 不限 (position 0) leaves none.
            for (i in mList) {
                if (i.type == "3") {
                    mList.remove(i)
                    break
                }
            }
            if (position != 0) {
                mList.add(FlowSortModel("3", "", ageScopeList[position].title))
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        sexRequireList.forEach {
            it.isSelect = false
        }
        // Same index-as-value scheme as age: sexRequire "1" or "2" maps to 男 or 女, and "" or "0"
        // map to 不限.
        when (model?.sex) {
            "" -> {
                sexRequire = "0"
                sexRequireList[0].isSelect = true
            }
            "0" -> {
                sexRequire = "0"
                sexRequireList[0].isSelect = true
            }
            "1" -> {
                sexRequire = "1"
                sexRequireList[1].isSelect = true
            }
            "2" -> {
                sexRequire = "2"
                sexRequireList[2].isSelect = true
            }
            else -> {
            }
        }
        // The sex value is used directly as the list index for the chip title.
        if (model?.sex != "0" && model?.sex != null && model?.sex != "") {
            mList.add(FlowSortModel("4", "", sexRequireList[model?.sex!!.toInt()].title))
        }
        rv_sex.vertical(3).bindData(sexRequireList, R.layout.sort_full_select_item) { bindHolder, _, i ->
            bindHolder.setText(R.id.title, sexRequireList[i].title)
            val title = bindHolder.getView<TextView>(R.id.title)
            if (sexRequireList[i].isSelect) {
                if (app.userType == "1") {
                    title.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    title.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                title.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            sexRequire = position.toString()
            sexRequireList.forEach {
                it.isSelect = false
            }
            sexRequireList[position].isSelect = true
            rv_sex.adapter?.notifyDataSetChanged()
            // Same replace-one-chip rule as age, using type "4".
            for (i in mList) {
                if (i.type == "4") {
                    mList.remove(i)
                    break
                }
            }
            if (position != 0) {
                mList.add(FlowSortModel("4", "", sexRequireList[position].title))
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }

        schoolingList.forEach {
            it.isSelect = false
        }
        // Education codes "0" to "7" match both the list index and each item's startHint, so
        // either can be stored.
        when (model?.educationType) {
            "" -> {
                schoolingRequire = "0"
                schoolingList[0].isSelect = true
            }
            "0" -> {
                schoolingRequire = "0"
                schoolingList[0].isSelect = true
            }
            "1" -> {
                schoolingRequire = "1"
                schoolingList[1].isSelect = true
            }
            "2" -> {
                schoolingRequire = "2"
                schoolingList[2].isSelect = true
            }
            "3" -> {
                schoolingRequire = "3"
                schoolingList[3].isSelect = true
            }
            "4" -> {
                schoolingRequire = "4"
                schoolingList[4].isSelect = true
            }
            "5" -> {
                schoolingRequire = "5"
                schoolingList[5].isSelect = true
            }
            "6" -> {
                schoolingRequire = "6"
                schoolingList[6].isSelect = true
            }
            "7" -> {
                schoolingRequire = "7"
                schoolingList[7].isSelect = true
            }
            else -> {
            }
        }
        // Like age, the code indexes schoolingList directly; "0" (不限) adds no chip.
        if (model?.educationType != "0" && model?.educationType != null && model?.educationType!="") {
            mList.add(FlowSortModel("5", "", schoolingList[model?.educationType!!.toInt()].title))
        }
        education_view.vertical(3).bindData(schoolingList, R.layout.sort_full_select_item) { bindHolder, _, i ->
            bindHolder.setText(R.id.title, schoolingList[i].title)
            val title = bindHolder.getView<TextView>(R.id.title)
            if (schoolingList[i].isSelect) {
                if (app.userType == "1") {
                    title.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    title.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                title.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            schoolingRequire = position.toString()
            schoolingList.forEach {
                it.isSelect = false
            }
            schoolingList[position].isSelect = true
            education_view.adapter?.notifyDataSetChanged()
            // Replaces the single type "5" chip; position 0 leaves none.
            for (i in mList) {
                if (i.type == "5") {
                    mList.remove(i)
                    break
                }
            }
            if (position != 0) {
                mList.add(FlowSortModel("5", "", schoolingList[position].title))
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }

        workList.forEach {
            it.isSelect = false
        }
        // Experience codes are one higher than the list index. "", "0" and "1" all select 不限 at
        // index 0 and store "1".
        when (model?.experience) {
            "" -> {
                workTimeRequire = "1"
                workList[0].isSelect = true
            }
            "0" -> {
                workTimeRequire = "1"
                workList[0].isSelect = true
            }
            "1" -> {
                workTimeRequire = "1"
                workList[0].isSelect = true
            }
            "2" -> {
                workTimeRequire = "2"
                workList[1].isSelect = true
            }
            "3" -> {
                workTimeRequire = "3"
                workList[2].isSelect = true
            }
            "4" -> {
                workTimeRequire = "4"
                workList[3].isSelect = true
            }
            "5" -> {
                workTimeRequire = "5"
                workList[4].isSelect = true
            }
            else -> {
            }
        }
        // Shifts by one to reach the row, e.g. experience "3" gives workList[2], 1-3年. "1" is
        // excluded because it is 不限.
        if (model?.experience != "0" && model?.experience != null && model?.experience != "" && model?.experience != "1") {
            mList.add(FlowSortModel("6", "", workList[model?.experience!!.toInt() - 1].title))
        }

        work_view.vertical(3).bindData(workList, R.layout.sort_full_select_item) { bindHolder, _, i ->
            bindHolder.setText(R.id.title, workList[i].title)
            val title = bindHolder.getView<TextView>(R.id.title)
            if (workList[i].isSelect) {
                if (app.userType == "1") {
                    title.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    title.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                title.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { data, bindHolder, i ->
            val data1 = data[i]
            // Unlike the other grids, this stores the item's startHint, which is index + 1, e.g.
            // tapping 3-5年 at index 3 stores "4".
            workTimeRequire = data1.startHint
            workList.forEach {
                it.isSelect = false
            }
            workList[i].isSelect = true
            work_view.adapter?.notifyDataSetChanged()
            // Inside this loop i is a chip, shadowing the tapped index; after the loop i is the
            // tapped index again.
            for (i in mList) {
                if (i.type == "6") {
                    mList.remove(i)
                    break
                }
            }
            if (i != 0) {
                mList.add(FlowSortModel("6", "", workList[i].title))
            }
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Sets the title count once for all chips restored above.
        setTitleSize()
    }

    override fun initListener() {

        // Opens the two-column salary picker.
        tv_xz.click {
            selectPrice()
        }
        // Gives the popup the current gwList before showing it. While mFullWorkPopupView is null,
        // both safe calls do nothing.
        tv_sx.click {
            mFullWorkPopupView?.setSelectList(gwList)
            mFullWorkPopupView?.show()
        }

        // Clears every criterion, puts each grid back on index 0, empties gwList and the chip
        // list, then refreshes all four grids and the title.
        tv_reset.click {
            tv_sx.text = ""
            workTimeRequire = ""
            schoolingRequire = ""
            min_salary = ""
            max_salary = ""
            tv_xz.text = ""
            for (i in schoolingList) {
                i.isSelect = false
            }
            schoolingList[0].isSelect = true
            for (i in workList) {
                i.isSelect = false
            }
            workList[0].isSelect = true
            ageScope = ""
            for (i in ageScopeList) {
                i.isSelect = false
            }
            ageScopeList[0].isSelect = true
            rv_age.adapter?.notifyDataSetChanged()
            sexRequire = ""
            for (i in sexRequireList) {
                i.isSelect = false
            }
            sexRequireList[0].isSelect = true
            rv_sex.adapter?.notifyDataSetChanged()
            gwList.clear()
            education_view.adapter?.notifyDataSetChanged()
            work_view.adapter?.notifyDataSetChanged()
            mList.clear()
            flowAdapter.setList(mList)
            setTitleSize()
        }
        // Copies the working state into the model in place.
        tv_ok.click {
            model?.let {
                // The model receives the gwList object itself, not a copy.
                it.gwSelectModel = gwList
                if (gwList.size > 0) {
                    var type = ""
                    for ((k, j) in gwList.withIndex()) {
                        type += if (k == gwList.size - 1) {
                            j.name
                        } else {
                            j.name + ","
                        }
                    }
                    // recruitWork gets the same comma-joined names shown in tv_sx, e.g. "A,B".
                    it.recruitWork = type
                    it.leftName = leftName
                } else {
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
            // Hands the updated model to finish, paired with the key "gwModel".
            finish("gwModel" to model)
        }

    }

    /**
     * Nullable; each use goes through a safe call.
     */
    internal var mFullWorkPopupView: FullWorkGwPopupView? = null

    /**
     * Positions currently chosen. Chip taps remove from it, reset clears it, and tv_ok writes it
     * back to the model.
     */
    internal var gwList = mutableListOf<typeModel>()
    internal var leftName = ""
    private var schoolingRequire = "0"
    /**
     * Education options. Each item's startHint equals its index, and the stored code is that
     * index.
     */
    private val schoolingList by lazy {
        mutableListOf<SelectItemModel>(
            SelectItemModel(startHint = "0", title = "不限", isSelect = false),
            SelectItemModel(startHint = "1", title = "初中以下", isSelect = false),
            SelectItemModel(startHint = "2", title = "初中", isSelect = false),
            SelectItemModel(startHint = "3", title = "高中中专", isSelect = false),
            SelectItemModel(startHint = "4", title = "大专本科", isSelect = false),
            SelectItemModel(startHint = "5", title = "本科", isSelect = false),
            SelectItemModel(startHint = "6", title = "硕士研究生", isSelect = false),
            SelectItemModel(startHint = "7", title = "博士研究生", isSelect = false),
        )
    }

    private var workTimeRequire = ""
    /**
     * Experience options. startHint is index + 1, and that is the value stored in workTimeRequire.
     */
    private val workList by lazy {
        mutableListOf<SelectItemModel>(
            SelectItemModel(startHint = "1", title = "不限", isSelect = false),
            SelectItemModel(startHint = "2", title = "一年以下", isSelect = false),
            SelectItemModel(startHint = "3", title = "1-3年", isSelect = false),
            SelectItemModel(startHint = "4", title = "3-5年", isSelect = false),
            SelectItemModel(startHint = "5", title = "5年以上", isSelect = false),
        )
    }
    private var ageScope = ""
    /**
     * Age options have empty startHint values, so ageScope stores the tapped position instead.
     */
    private val ageScopeList by lazy {
        mutableListOf<SelectItemModel>(
            SelectItemModel(startHint = "", title = "不限", isSelect = false),
            SelectItemModel(startHint = "", title = "18-22周岁", isSelect = false),
            SelectItemModel(startHint = "", title = "23-30周岁", isSelect = false),
            SelectItemModel(startHint = "", title = "30-40周岁", isSelect = false),
            SelectItemModel(startHint = "", title = "40周岁以上", isSelect = false),
        )
    }

    private var sexRequire = ""
    /**
     * Sex options. The stored code is the index, which equals startHint.
     */
    private val sexRequireList by lazy {
        mutableListOf<SelectItemModel>(
            SelectItemModel(startHint = "0", title = "不限", isSelect = false),
            SelectItemModel(startHint = "1", title = "男", isSelect = false),
            SelectItemModel(startHint = "2", title = "女", isSelect = false),
        )
    }


    /*record*/
    val mList = mutableListOf<FlowSortModel>()
    /**
     * Lazily built over mList itself; callers mutate mList and then pass the same list to setList
     * to redraw the chips.
     */
    internal val flowAdapter by lazy {
        SortFlowAdapter(mList)
    }

    /**
     * Salary bounds in units, e.g. "3000"; "0" stands for 面议. initData overwrites these starting
     * values when a model is present.
     */
    private var min_salary: String = "0.0"
    private var max_salary: String = "0.0"
    /**
     * Builds linked picker data on each call. Column one is 面议 then 1K to 50K, and column two
     * holds only values above the chosen minimum.
     */
    private fun selectPrice() {

        val oneItemList = ArrayList<String>()
        val twoItemList = ArrayList<List<String>>()
        oneItemList.add("面议")
        val noLinkList: MutableList<String> = ArrayList()
        noLinkList.add("面议")
        twoItemList.add(noLinkList)
        // For minimum i below 50, column two lists (i+1)K to 50K, e.g. 3K pairs with 4K..50K.
        for (i in 1..50) {
            oneItemList.add("${i}K")
            val linkList1: MutableList<String> = ArrayList()
            for (k in i + 1..50) {
                linkList1.add("${k}K")
            }
            if (i != 50) {
                twoItemList.add(linkList1)
            }

            // 50K has no higher value, so its second column holds only 50K and the loop ends.
            if (i == 50) {
                val linkList2: MutableList<String> = ArrayList()
                linkList2.add("${50}K")
                twoItemList.add(linkList2)
                break
            }
        }
        val pvOptions = OptionsPickerBuilder(
            this, object : OnOptionsSelectListener {
                // options1 indexes oneItemList and option2 indexes twoItemList[options1], e.g. (3,
                // 2) means 3K and 6K.
                override fun onOptionsSelect(v: View, options1: Int, option2: Int, options3: Int): Boolean {
                    //返回的分别是三个级别的选中位置
                    indexOne = options1
                    indexTwo = option2
                    // A 面议 minimum sets the minimum to "0". The line below also sets the maximum
                    // to "0", because row 0's only second-column entry is 面议.
                    min_salary = if (oneItemList[options1] == "面议") {
                        max_salary = "0"
                        "0"
                    } else {
                        (oneItemList[options1].split("K")[0].toInt() * 1000).toString()
                    }

                    // Strips the K suffix and scales by 1000, e.g. "6K" becomes "6000".
                    max_salary = if (twoItemList[options1][option2] != "面议") {
                        (twoItemList[options1][option2].split("K")[0].toInt() * 1000).toString()
                    } else {
                        "0"
                    }
                    // Label is 面议 or "min-max", e.g. "3K-6K"; the chip text copies this label.
                    if (oneItemList[options1] == "面议" || twoItemList[options1][option2] == "面议") {
                        tv_xz.text = "面议"
                    } else {
                        tv_xz.text = oneItemList[options1] + "-" + twoItemList[options1][option2]
                    }
                    // Keeps one salary chip: the old type "1" chip is removed and a fresh one is
                    // appended at the end of mList.
                    for (i in mList) {
                        if (i.type == "1") {
                            mList.remove(i)
                            break
                        }
                    }
                    mList.add(FlowSortModel("1", "", tv_xz.text.toString()))
                    flowAdapter.setList(mList)
                    setTitleSize()
                    return false
                }
            }).setContentTextSize(16) //设置滚轮文字的大小
            .setDividerColor(Color.LTGRAY) //设置分割线的颜色
            .setSelectOptions(0, 0) //设置默认选中项
            .setTitleBgColor(Color.DKGRAY) //标题背景颜色
            .setTitleColor(Color.parseColor("#FF333333")) //标题文字颜色
            .setCancelColor(Color.parseColor("#666666")) //取消按钮文字颜色
            .setSubmitColor(Color.parseColor("#ff2a00")) //确定按钮文字颜色
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> }).build<Any>()
        // Called after build, so the remembered rows replace the builder's default (0, 0).
        pvOptions.setSelectOptions(indexOne, indexTwo)
        pvOptions.setPicker(oneItemList, twoItemList)
        pvOptions.show()
    }

    /**
     * Shows the active-criteria count in the title, e.g. three chips give 全职筛选·3 with the number
     * coloured; no chips gives the plain title.
     */
    internal fun setTitleSize() {
        if (mList.size > 0) {
            titleBar.titleView.text = Html.fromHtml("全职筛选·<font color=\"#FF4734\">${mList.size}</font>")
        } else {
            titleBar.titleView.text = "全职筛选"
        }
    }

    /**
     * Must run before initData, which uses viewModel.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[dataViewModel::class.java]

    }

    override fun initMonitor() {
    }

    /**
     * The synthetic view references used above come from this layout.
     */
    override fun getLayoutID(): Int {
        return R.layout.edit_zp_manage_fullsort_less_activity
    }
}
