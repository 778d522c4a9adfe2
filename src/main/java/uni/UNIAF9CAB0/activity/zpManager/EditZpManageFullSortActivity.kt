/*
 * Lets the user edit a set of full-time job filters carried in an EditZpManageSelectModel extra,
 * then returns the edited model. initData copies the model's codes into the single-choice option
 * lists (urgency, age, sex, education and work time), into the salary text and into the position
 * list. For every filter that is not at its default, it adds one FlowSortModel chip to mList,
 * which rv_flow displays. Each picker, the chip close handler and the reset button keep three
 * things in step: the stored code, the list's isSelect flags and mList. After each change,
 * setTitleSize shows the chip count in the title. tv_ok writes the codes back into the model and
 * finishes with it under "gwModel".
 */
package uni.UNIAF9CAB0.activity.zpManager

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import kotlinx.android.synthetic.main.edit_zp_manage_fullsort_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SortFlowAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditZpManageSelectModel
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
class EditZpManageFullSortActivity : myBaseActivity() {

    /**
     * Is lateinit, so initViewModel must run before initData calls selectFull and observes
     * selectFullData.
     */
    private lateinit var viewModel: dataViewModel

    /**
     * Is replaced by the "model" extra in getBundleExtras and becomes null when there are no
     * extras or no such key. When it is null, every model?.let block and every when on its fields
     * does nothing, so no option starts selected.
     */
    internal var model: EditZpManageSelectModel? = EditZpManageSelectModel()

    /**
     * Holds the picker's first-column index from the last confirmed salary choice. selectPrice
     * reuses it to reopen the picker at the same spot.
     */
    internal var indexOne = 0

    /**
     * Holds the second-column index from the last confirmed salary choice. It is relative to the
     * chosen first-column entry, not an absolute salary.
     */
    internal var indexTwo = 0

    /**
     * Is shown by a tv_sx click with the current gwList. Every call on it is null-safe, so the
     * click does nothing while it is null.
     */
    var mFullWorkPopupView: FullWorkGwPopupView? = null

    /**
     * Holds the chosen positions. A chip with type "2" and id positionId is added for each one.
     * Removing that chip removes the first item with a matching positionId.
     */
    var gwList: MutableList<typeModel> = mutableListOf()

    /**
     * Is copied into model.leftName on confirm, but only when gwList is not empty. Otherwise an
     * empty string is written instead.
     */
    internal var leftName = ""

    //学历
    private var schoolingRequire = "0"
    /**
     * The list position of each education entry is also its stored code, so code "3" selects
     * schoolingList[3].
     */
    private val schoolingList: List<SelectItemModel> by lazy(EditZpManageFullSortActivitySchoolingListClosure2)

    //工作时长
    private var workTimeRequire = ""
    /**
     * Entries are offset by one from the experience code: code "2" maps to workList[1], and codes
     * "", "0" and "1" all map to workList[0].
     */
    private val workList: List<SelectItemModel> by lazy(EditZpManageFullSortActivityWorkListClosure2)

    //年龄
    private var ageScope = ""
    /**
     * The list position is the ageScope code, from 0 to 4 in the loading branches.
     */
    private val ageScopeList: List<SelectItemModel> by lazy(EditZpManageFullSortActivityAgeScopeListClosure2)

    //性别要求
    private var sexRequire = ""
    /**
     * The list position is the sex code, from 0 to 2 in the loading branches.
     */
    private val sexRequireList: List<SelectItemModel> by lazy(EditZpManageFullSortActivitySexRequireListClosure2)

    //加急要求
    private var callRequire = ""
    /**
     * The list position is the isUrgent code, from 0 to 2 in the loading branches.
     */
    private val callRequireList: List<SelectItemModel> by lazy(EditZpManageFullSortActivityCallRequireListClosure2)


    /**
     * Holds the chips of active filters. The type codes are "0" urgency, "1" salary, "2" position,
     * "3" age, "4" sex, "5" education and "6" work time. The single-choice filters keep at most
     * one chip of their type here.
     */
    val mList: MutableList<FlowSortModel> = mutableListOf()


    /**
     * Wraps mList itself, so every change to mList is followed by setList to refresh the chips.
     */
    val flowAdapter by lazy {
        SortFlowAdapter(mList)
    }

    /**
     * Holds salary in whole currency units as a string. The picker writes K times 1000, so 5K is
     * stored as "5000", and "0" means the salary is negotiable.
     */
    private var min_salary: String = "0.0"

    private var max_salary: String = "0.0"

    /**
     * Runs before initData reads model, which is what lets the passed-in filters prefill the
     * screen.
     */
    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }


    override fun initView() {
        setWhiteTitle("全职筛选")
    }

    /**
     * Order matters here. The chip list is bound first; the model is then read into each option
     * list and into mList, and each option RecyclerView is bound after its list is flagged.
     * setTitleSize runs last so the title count includes every chip added while loading.
     */
    override fun initData() {
        val layoutManager = FlowLayoutManager()
        rv_flow.addItemDecoration(
            SpaceItemDecoration(
                dp2px(4f)
            )
        )

        rv_flow.layoutManager = layoutManager

        rv_flow.adapter = flowAdapter

        // Closing a chip resets only the filter its type code names. It then removes that chip by
        // position, so the chip list and the filter state change together.
        flowAdapter.setOnItemClickListener { _, _, position ->
            val model = mList[position]

            // The single-choice cases clear the stored code to an empty string, not to "0", and
            // mark the first entry selected again. tv_ok therefore writes "" for a filter the user
            // cleared.
            when (model.type) {
                "0" -> {
                    //加急
                    callRequire = ""
                    for (item in callRequireList) {
                        item.isSelect = false
                    }
                    callRequireList[0].isSelect = true
                    rv_call.adapter?.notifyDataSetChanged()
                }
                "1" -> {
                    //薪资
                    min_salary = ""
                    max_salary = ""
                    tv_xz.text = ""
                }
                "2" -> {
                    //岗位
                    for (item in gwList) {
                        // Matching is by the positionId string against the chip id. Only the first
                        // match is removed; the break also ends the loop before the iterator
                        // notices the removal.
                        if (item.positionId.toString() == model.id) {
                            gwList.remove(item)
                            break
                        }
                    }

                    // Rebuilds the comma-joined names from the remaining positions, for example
                    // "A,B" after C is removed from A,B,C. The text is empty when none are left.
                    if (gwList != null && gwList.size > 0) {
                        var gw = ""
                        for ((i, item) in gwList.withIndex()) {
                            gw += "${if (i == gwList.size - 1) item.name else item.name + ","}"

                        }
                        tv_sx.text = gw
                    } else {
                        tv_sx.text = ""
                    }

                }

                "3" -> {
                    //年龄
                    ageScope = ""
                    for (item in ageScopeList) {
                        item.isSelect = false
                    }
                    ageScopeList[0].isSelect = true
                    rv_age.adapter?.notifyDataSetChanged()
                }
                "4" -> {
                    //性别
                    sexRequire = ""
                    for (item in sexRequireList) {
                        item.isSelect = false
                    }
                    sexRequireList[0].isSelect = true
                    rv_sex.adapter?.notifyDataSetChanged()
                }
                "5" -> {
                    //学历
                    schoolingRequire = ""
                    for (item in schoolingList) {
                        item.isSelect = false
                    }
                    schoolingList[0].isSelect = true
                    education_view.adapter?.notifyDataSetChanged()
                }
                "6" -> {
                    //工作时长
                    workTimeRequire = ""
                    for (item in workList) {
                        item.isSelect = false
                    }
                    workList[0].isSelect = true
                    work_view.adapter?.notifyDataSetChanged()
                }
            }

            // Removing by adapter position only works because mList and the adapter's data stay
            // the same order after every setList.
            mList.removeAt(position)
            flowAdapter.setList(mList)
            setTitleSize()
        }

        // Starts the full-time data request. The result is handled by the observer registered on
        // the next lines, which is tied to this activity's lifecycle.
        viewModel.selectFull()
        val activity: BaseActivity = this
        viewModel.selectFullData.observe(
            activity,
            EditZpManageFullSortActivityInitDataInlinedVmObserverLoadingClosure(activity, this)
        )

        // userType "1" gets the blue accent (#FF0F76FF); every other value gets the red one
        // (#FFFF4734). The option item binders below use the same split for selected text.
        if (app.userType == "1") {
            tv_xz.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_sx.setTextColor(Color.parseColor("#FF0F76FF"))
            tv_ok.setBackgroundResource(R.drawable.sor_reset_shape)
        } else {
            tv_xz.setTextColor(Color.parseColor("#FFFF4734"))
            tv_sx.setTextColor(Color.parseColor("#FFFF4734"))
            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
        }
        // Logs the incoming model under the "xxx" tag so its field values can be checked while
        // debugging.
        LogUtils.v("xxx", model)

        //全职筛选初始化
        model?.let {
            // A null salary becomes an empty string here, which is the state tv_ok writes back
            // when no salary is chosen.
            min_salary = it.min_salary ?: ""
            max_salary = it.max_salary ?: ""

            // Is tested against the raw model fields, not the local copies. Either value being "0"
            // means the salary is negotiable; otherwise each value is shown divided by 1000, so
            // "5000" and "8000" display as "5k-8k".
            if (it.min_salary != "" && it.max_salary != "") {
                if (it.min_salary == "0" || it.max_salary == "0") {
                    tv_xz.text = "面议"
                } else {
                    tv_xz.text = "${it.min_salary?.toInt()?.div(1000)}k-${it.max_salary?.toInt()?.div(1000)}k"
                }
                // The salary chip reuses the text just shown, so it reads the same as tv_xz.
                mList.add(FlowSortModel("1", "", tv_xz.text.toString()))
            } else {
                tv_xz.text = ""
            }
            // Shows the stored joined names first. The gwSelectModel block below overwrites this
            // whenever it has positions, and clears it when it has none.
            if (model!!.recruitWork != "") {
                tv_sx.text = model!!.recruitWork
            }

            // Copies the items one by one into gwList, so later removals here do not resize the
            // model's own list.
            model!!.gwSelectModel?.let {
                for (item in it) {
                    gwList.add(item)
                }
            }
            // Adds one "2" chip per position while building the comma-joined text, so the chip
            // count equals the number of positions.
            if (gwList != null && gwList.size > 0) {
                var gw = ""
                for ((i, item) in gwList.withIndex()) {
                    gw += "${if (i == gwList.size - 1) item.name else item.name + ","}"
                    mList.add(FlowSortModel("2", "${item.positionId}", item.name))
                }
                tv_sx.text = gw
            } else {
                tv_sx.text = ""
            }
        }

        // Clears every flag before the when sets one, so exactly one entry is selected for the
        // codes it handles. Any other code leaves all flags unset.
        for (item in callRequireList) {
            item.isSelect = false
        }
        //加急
        when (model?.isUrgent) {
            "" -> {
                // An empty code and "0" both store "0" and pick the first entry, so an unset
                // filter is confirmed as "0" unless the user changes it.
                callRequire = "0"
                callRequireList[0].isSelect = true
            }

            "0" -> {
                callRequire = "0"
                callRequireList[0].isSelect = true
            }

            "1" -> {
                callRequire = "1"
                callRequireList[1].isSelect = true
            }

            "2" -> {
                callRequire = "2"
                callRequireList[2].isSelect = true
            }
        }

        // Adds a chip only for a non-default code, looking up its title by using the code as the
        // list index; for example, "2" gives callRequireList[2].
        if (model?.isUrgent != "0" && (model?.isUrgent != null && model?.isUrgent != "")) {
            mList.add(
                FlowSortModel(
                    "0",
                    "", callRequireList[model?.isUrgent!!.toInt()].title
                )
            )
        }
        // Binds a three-column grid. Each cell takes its color from isSelect, so a selection
        // change needs notifyDataSetChanged to repaint.
        rv_call.vertical(3).bindData(
            callRequireList,
            R.layout.sort_full_select_item
        ) { holder, _, position ->
            holder.setText(R.id.title, callRequireList[position].title)
            val view = holder.getView<TextView>(R.id.title)

            if (callRequireList[position].isSelect) {
                if (app.userType == "1") {
                    view.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    view.setTextColor(Color.parseColor("#FFFF4734"))
                }

            } else {
                view.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            callRequire = position.toString()

            // On a click, the clicked position becomes the stored code, and the flags are reset so
            // that only the clicked entry is selected.
            for (item in callRequireList) {
                item.isSelect = false
            }
            callRequireList[position].isSelect = true
            rv_call.adapter?.notifyDataSetChanged()

            // Drops the old urgency chip if there is one. The break right after remove keeps the
            // for-each loop from touching the list again after it has changed.
            for (item in mList) {
                if (item.type == "0") {
                    mList.remove(item)
                    break
                }
            }

            // Position 0 is the default entry and gets no chip, so picking it works like closing
            // the chip.
            if (position != 0) {
                mList.add(
                    FlowSortModel(
                        "0",
                        "", callRequireList[position].title
                    )
                )
            }

            // Pushes the edited mList to the chip adapter, then updates the title count.
            flowAdapter.setList(mList)
            setTitleSize()

        }

        // Handles age the same way as urgency: clear all flags, select the entry whose index
        // equals the code, and add a chip for non-zero codes.
        for (item in ageScopeList) {
            item.isSelect = false
        }
        //年龄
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
        }

        // Uses the age code as the index into ageScopeList; for example, "4" gives
        // ageScopeList[4].
        if (model?.ageScope != "0" && (model?.ageScope != null && model?.ageScope != "")) {
            mList.add(
                FlowSortModel(
                    "3",
                    "", ageScopeList[model?.ageScope!!.toInt()].title
                )
            )
        }

        rv_age.vertical(3).bindData(
            ageScopeList,
            R.layout.sort_full_select_item
        ) { holder, _, position ->
            holder.setText(R.id.title, ageScopeList[position].title)
            val view = holder.getView<TextView>(R.id.title)

            if (ageScopeList[position].isSelect) {
                if (app.userType == "1") {
                    view.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    view.setTextColor(Color.parseColor("#FFFF4734"))
                }

            } else {
                view.setTextColor(Color.parseColor("#FF272727"))
            }

        }.itemClick { _, _, position ->
            ageScope = position.toString()

            for (item in ageScopeList) {
                item.isSelect = false
            }
            ageScopeList[position].isSelect = true
            rv_age.adapter?.notifyDataSetChanged()

            for (item in mList) {
                if (item.type == "3") {
                    mList.remove(item)
                    break
                }
            }

            // Replaces any earlier "3" chip, so there is at most one age chip and none for the
            // default.
            if (position != 0) {
                mList.add(
                    FlowSortModel(
                        "3",
                        "", ageScopeList[position].title
                    )
                )
            }

            flowAdapter.setList(mList)
            setTitleSize()

        }

        for (item in sexRequireList) {
            item.isSelect = false
        }
        //性别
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
        }

        // Uses the sex code as the index into sexRequireList; "0", an empty code and null add no
        // chip.
        if (model?.sex != "0" && (model?.sex != null && model?.sex != "")) {
            mList.add(
                FlowSortModel(
                    "4",
                    "", sexRequireList[model?.sex!!.toInt()].title
                )
            )
        }

        rv_sex.vertical(3).bindData(
            sexRequireList,
            R.layout.sort_full_select_item
        ) { holder, _, position ->
            holder.setText(R.id.title, sexRequireList[position].title)
            val view = holder.getView<TextView>(R.id.title)

            if (sexRequireList[position].isSelect) {
                if (app.userType == "1") {
                    view.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    view.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                view.setTextColor(Color.parseColor("#FF272727"))
            }
        }.itemClick { _, _, position ->
            sexRequire = position.toString()

            for (item in sexRequireList) {
                item.isSelect = false
            }
            sexRequireList[position].isSelect = true
            rv_sex.adapter?.notifyDataSetChanged()

            for (item in mList) {
                if (item.type == "4") {
                    mList.remove(item)
                    break
                }
            }

            if (position != 0) {
                mList.add(
                    FlowSortModel(
                        "4",
                        "", sexRequireList[position].title
                    )
                )
            }

            flowAdapter.setList(mList)
            setTitleSize()

        }

        // Education codes run from 0 to 7 and each one selects schoolingList at the same index.
        for (item in schoolingList) {
            item.isSelect = false
        }

        //学历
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
        }

        // Uses the education code as the index into schoolingList; for example, "5" shows
        // schoolingList[5] as a "5" chip.
        if (model?.educationType != "0" && (model?.educationType != null && model?.educationType != "")) {
            mList.add(
                FlowSortModel(
                    "5",
                    "", schoolingList[model?.educationType!!.toInt()].title
                )
            )
        }

        education_view.vertical(3).bindData(
            schoolingList,
            R.layout.sort_full_select_item
        ) { holder, _, position ->
            holder.setText(R.id.title, schoolingList[position].title)
            val view = holder.getView<TextView>(R.id.title)

            if (schoolingList[position].isSelect) {
                if (app.userType == "1") {
                    view.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    view.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                view.setTextColor(Color.parseColor("#FF272727"))
            }
        }.itemClick { _, _, position ->
            schoolingRequire = position.toString()

            for (item in schoolingList) {
                item.isSelect = false
            }
            schoolingList[position].isSelect = true
            education_view.adapter?.notifyDataSetChanged()

            for (item in mList) {
                if (item.type == "5") {
                    mList.remove(item)
                    break
                }
            }

            if (position != 0) {
                mList.add(
                    FlowSortModel(
                        "5",
                        "", schoolingList[position].title
                    )
                )
            }

            flowAdapter.setList(mList)
            setTitleSize()

        }

        // Work time differs from the other filters because codes are one-based. "", "0" and "1"
        // all store "1" and select the first entry.
        for (item in workList) {
            item.isSelect = false
        }

        //工作时长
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
                // Code "2" selects workList[1]. Each later code likewise selects the entry one
                // index lower.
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
        }

        // Skips the chip for "1" as well, since that code is shown by the first, default entry.
        // The title index is the code minus one, so "4" gives workList[3].
        if (model?.experience != "0" && (model?.experience != null && model?.experience != "") && model?.experience != "1") {
            mList.add(
                FlowSortModel(
                    "6",
                    "", workList[model?.experience!!.toInt() - 1].title
                )
            )
        }

        work_view.vertical(3).bindData(
            workList,
            R.layout.sort_full_select_item
        ) { holder, _, position ->
            holder.setText(R.id.title, workList[position].title)
            val view = holder.getView<TextView>(R.id.title)

            if (workList[position].isSelect) {
                if (app.userType == "1") {
                    view.setTextColor(Color.parseColor("#FF0F76FF"))
                } else {
                    view.setTextColor(Color.parseColor("#FFFF4734"))
                }
            } else {
                view.setTextColor(Color.parseColor("#FF272727"))
            }
        }.itemClick { data, _, position ->
            val list = data[position]
            // Unlike the other filters, the stored code is the clicked item's startHint rather
            // than its position, because the positions here are offset from the codes.
            workTimeRequire = list.startHint

            for (item in workList) {
                item.isSelect = false
            }
            workList[position].isSelect = true

            work_view.adapter?.notifyDataSetChanged()

            for (item in mList) {
                if (item.type == "6") {
                    mList.remove(item)
                    break
                }
            }

            // Position 0, the entry for codes "" to "1", adds no chip; any other entry replaces
            // the "6" chip.
            if (position != 0) {
                mList.add(
                    FlowSortModel(
                        "6",
                        "", workList[position].title
                    )
                )
            }

            flowAdapter.setList(mList)
            setTitleSize()

        }

        // Refreshes the title once with every chip that loading added.
        setTitleSize()
    }

    override fun initListener() {
        tv_xz.click {
            selectPrice()
        }

        // Hands the current gwList to the popup before showing it, so it opens with the existing
        // choices.
        tv_sx.click {
            mFullWorkPopupView?.setSelectList(gwList)
            mFullWorkPopupView?.show()
        }

        // Clears every filter and empties both gwList and mList. Each option list goes back to its
        // first entry. Reset stores empty strings, while loading an unset model stores "0", or "1"
        // for work time.
        tv_reset.click {
            tv_sx.text = ""
            workTimeRequire = ""
            schoolingRequire = ""

            min_salary = ""
            max_salary = ""
            tv_xz.text = ""

            for (item in schoolingList) {
                item.isSelect = false
            }
            schoolingList[0].isSelect = true

            for (item in workList) {
                item.isSelect = false
            }
            workList[0].isSelect = true

            // The age, sex and urgency grids are refreshed right after their flags change; the
            // education and work-time grids are refreshed further down.
            ageScope = ""
            for (item in ageScopeList) {
                item.isSelect = false
            }
            ageScopeList[0].isSelect = true
            rv_age.adapter?.notifyDataSetChanged()

            sexRequire = ""
            for (item in sexRequireList) {
                item.isSelect = false
            }
            sexRequireList[0].isSelect = true
            rv_sex.adapter?.notifyDataSetChanged()


            callRequire = ""
            for (item in callRequireList) {
                item.isSelect = false
            }
            callRequireList[0].isSelect = true
            rv_call.adapter?.notifyDataSetChanged()

            // Empties the positions that tv_ok would write back, matching the tv_sx text cleared
            // at the top of this handler.
            gwList.clear()

            education_view.adapter?.notifyDataSetChanged()

            work_view.adapter?.notifyDataSetChanged()

            // Removing every chip makes setTitleSize show the plain title.
            mList.clear()
            flowAdapter.setList(mList)

            setTitleSize()
        }

        // Writes the edited state into the same model object. The list passed as gwSelectModel is
        // gwList itself, so later changes to gwList would be seen through the model.
        tv_ok.click {
            model?.let {
                it.gwSelectModel = gwList
                // Builds recruitWork as the comma-joined position names, the same format that
                // loading shows in tv_sx.
                if (gwList.size > 0) {
                    var gw = ""
                    for ((i, item) in gwList.withIndex()) {
                        gw += "${if (i == gwList.size - 1) item.name else item.name + ","}"
                    }
                    it.recruitWork = gw
                    it.leftName = leftName
                } else {
                    it.recruitWork = ""
                    it.leftName = ""

                }
                // Writes the raw codes as they stand. A filter the user cleared is stored as an
                // empty string, and one never touched keeps its loaded value.
                it.experience = workTimeRequire
                it.educationType = schoolingRequire
                it.min_salary = min_salary
                it.max_salary = max_salary
                it.ageScope = ageScope
                it.sex = sexRequire
                it.isUrgent = callRequire
            }

            // Sets count to the number of chips, meaning the number of active filters, with each
            // position counted on its own.
            model?.count = flowAdapter.data.size

            // Returns the model under "gwModel". If no model arrived, null is returned under that
            // key.
            finish(
                "gwModel" to model
            )
        }
    }

    /**
     * 选择价格
     */
    private fun selectPrice() {
        // The first column is "面议" followed by 1K to 50K. twoItemList[i] holds the second column
        // for first-column entry i, so both lists must stay the same length.
        val oneItemList: MutableList<String> = ArrayList()
        val twoItemList: MutableList<MutableList<String>> = ArrayList()

        oneItemList.add("面议")
        val list2: MutableList<String> = ArrayList()
        list2.add("面议")
        twoItemList.add(list2)

        // For each i from 1 to 49, the second column holds (i+1)K to 50K; for example, 3K pairs
        // with 4K..50K, so the upper value is always above the lower one.
        var i = 1
        while (true) {
            oneItemList.add("${i}K")

            //当前一级item对应的二级列表
            val twoItem: MutableList<String> = ArrayList()

            //添加该item对应的二级item
            var j = i + 1
            // When i is 50 this loop adds nothing, which is why 50 is handled separately below.
            while (j <= 50) {
                twoItem.add("${j}K")
                j++
            }

            // Skips the empty list for 50K, leaving that slot to the one-item list added after the
            // loop.
            if (i != 50) {
                twoItemList.add(twoItem)
            }

            if (i == 50) {
                break
            }

            i++
        }

        // Gives 50K the single choice 50K. This keeps twoItemList the same length as oneItemList,
        // 51 entries each.
        val list3: MutableList<String> = ArrayList()
        list3.add("${50}K")
        twoItemList.add(list3)

        // Builds the two-column salary picker. The selection listener turns the chosen labels back
        // into numbers, and the change listener is the closure object passed further down.
        val pvOptions = OptionsPickerBuilder(
            this@EditZpManageFullSortActivity,
            object : OnOptionsSelectListener {
                // Turns the chosen labels into salary values; for example, 3K and 4K give min
                // "3000", max "4000" and the text "3K-4K". Picking "面议" stores "0" for both.
                override fun onOptionsSelect(v: View?, options1: Int, option2: Int, options3: Int): Boolean {
                    indexOne = options1
                    indexTwo = option2

                    // Takes the number before "K" and multiplies it by 1000. The max_salary set
                    // inside the "面议" branch is overwritten straight after by the next statement.
                    min_salary = if (oneItemList[options1] == "面议") {
                        max_salary = "0"
                        "0"
                    } else {
                        (oneItemList[options1].split("K")[0].toInt() * 1000).toString()
                    }

                    max_salary = if (twoItemList[options1][option2] != "面议") {
                        (twoItemList[options1][option2].split("K")[0].toInt() * 1000).toString()
                    } else {
                        "0"
                    }

                    // Shows a range only when both columns hold numbers; otherwise the text is
                    // "面议".
                    if (oneItemList[options1] != "面议" && twoItemList[options1][option2] != "面议") {
                        tv_xz.text = "${oneItemList.get(options1)}-${twoItemList.get(options1).get(option2)}"
                    } else {
                        tv_xz.text = "面议"
                    }

                    // Removes the old salary chip before adding the new one, so there is only ever
                    // one "1" chip.
                    for (item in mList) {
                        if (item.type == "1") {
                            mList.remove(item)
                            break
                        }
                    }

                    // Always adds a salary chip after a confirmed choice, including "面议".
                    mList.add(FlowSortModel("1", "", tv_xz.text.toString()))

                    flowAdapter.setList(mList)
                    setTitleSize()

                    return false
                }
            })
            .setContentTextSize(18).setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0).setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333"))
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setOptionsSelectChangeListener(EditZpManageFullSortActivitySelectPricePvOptionsClosure2)
            .build<String>()

        // Overrides the builder's 0,0 start with the last confirmed indices, so the picker reopens
        // where the user left it.
        pvOptions.setSelectOptions(indexOne, indexTwo)

        // The lists are handed over after the start indices are set, and show() opens the dialog.
        pvOptions.setPicker(oneItemList, twoItemList)
        pvOptions.show()

    }

    /**
     * Shows the number of active chips in the title, coloured #FF4734 through Html.fromHtml; for
     * example, three chips give "全职筛选·3". With no chips the plain title is shown.
     */
    fun setTitleSize() {
        if (mList.size > 0) {
            titleBar.titleView.text = Html.fromHtml("全职筛选·<font color=\"#FF4734\">${mList.size}</font>")
        } else {
            titleBar.titleView.text = "全职筛选"
        }
    }

    override fun initMonitor() {
    }

    /**
     * Scopes dataViewModel to this activity, so the observer set in initData gets this instance's
     * selectFullData.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.edit_zp_manage_fullsort_activity
    }
}
