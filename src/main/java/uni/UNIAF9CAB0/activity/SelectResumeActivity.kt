/*
 * Presents a full-screen filter form over a homeSelectedModel passed in through the extras and
 * hands the edited model back when the user confirms. The type extra picks the mode: type 1 shows
 * one choice list relabelled as an education requirement, and any other value shows sex, resume
 * type, age and salary fields. Every option grid is a list of SelectItemModel whose isSelect flags
 * drive the item backgrounds, while a matching Int field holds the chosen code. initView and
 * initData first copy the model's stored codes into those flags and fields, then click handlers
 * keep both in step. The OK button writes the fields back into the model, and the clear button
 * resets every grid to its first option.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.ui.MyDividerItemDecoration
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.homeSelectedModel
import uni.UNIAF9CAB0.view.MyBottomSheetDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * Relies on getBundleExtras having run before initView and initData, because both read type and
 * homeModel.
 */
class SelectResumeActivity : myBaseActivity() {

    /**
     * Reads the model to edit and the display mode; with null extras, homeModel stays null and
     * type falls back to 1.
     */
    override fun getBundleExtras(extras: Bundle?) {
        homeModel = extras?.getParcelable("model")
        type = extras?.getInt("type") ?: 1
    }

    /**
     * Edited in place by the OK handler and returned as the result, so the caller gets back the
     * same object it passed in.
     */
    internal var homeModel: homeSelectedModel? = null

    /**
     * Filled from homeModel in initData and copied back on confirm only while tv_city no longer
     * shows the placeholder prompt.
     */
    var mProvince = ""
    var mCity = ""
    private lateinit var viewModel: dataViewModel

    /**
     * 1 selects the education-only layout; any other value selects the layout with sex, type, age
     * and salary.
     */
    private var type = 1
    /**
     * Picks the mode's layout and binds the sex_view grid to schoolingList or to sexList. It
     * dereferences homeModel with !!, so it needs a model in the extras.
     */
    override fun initView() {
        if (type == 1) {
            findViewById<TextView>(R.id.ok_on)
                .setBackgroundColor(resources.getColor(R.color.qzColor))
            findViewById<TextView>(R.id.city_hint).gone()
            findViewById<TextView>(R.id.edit_price_view_hint).gone()
            findViewById<LinearLayout>(R.id.city_view).gone()
            findViewById<TextView>(R.id.type_hint).gone()
            findViewById<TextView>(R.id.age_hint).gone()
            findViewById<RecyclerView>(R.id.type_view).gone()
            findViewById<RecyclerView>(R.id.year_view).gone()
            findViewById<LinearLayout>(R.id.edit_price_view).gone()

            // The sex_view grid is reused for education in this mode, so only its heading changes.
            findViewById<TextView>(R.id.sex_hint).text = "学历要求"

            if (homeModel!!.salaryExpectation != "") {
                findViewById<EditText>(R.id.price_hint).setText(homeModel!!.salaryExpectation)
            }

            // Clears every flag first so that at most one option is highlighted after the stored
            // code is applied.
            for (item in schoolingList) {
                item.isSelect = false
            }
            // An empty code is treated like "0". Codes outside "0" to "7" leave nothing
            // highlighted and schoolingRequire unchanged. Index 7 means schoolingList must hold at
            // least eight entries.
            when (homeModel?.educationType) {
                "" -> {
                    schoolingRequire = 0
                    schoolingList[0].isSelect = true
                }

                "0" -> {
                    schoolingRequire = 0
                    schoolingList[0].isSelect = true
                }

                "1" -> {
                    schoolingRequire = 1
                    schoolingList[1].isSelect = true
                }

                "2" -> {
                    schoolingRequire = 2
                    schoolingList[2].isSelect = true
                }

                "3" -> {
                    schoolingRequire = 3
                    schoolingList[3].isSelect = true
                }

                "4" -> {
                    schoolingRequire = 4
                    schoolingList[4].isSelect = true
                }

                "5" -> {
                    schoolingRequire = 5
                    schoolingList[5].isSelect = true
                }

                "6" -> {
                    schoolingRequire = 6
                    schoolingList[6].isSelect = true
                }

                "7" -> {
                    schoolingRequire = 7
                    schoolingList[7].isSelect = true
                }
            }
            val sexRv = findViewById<RecyclerView>(R.id.sex_view)
            // Each row's background follows its isSelect flag, so any change to the flags only
            // shows after notifyDataSetChanged.
            sexRv.vertical(3).bindData(schoolingList, R.layout.custom_select_rv_item) { viewHolder, t, p ->
                viewHolder.setText(R.id.title, schoolingList[p].title)
                val rl = viewHolder.getView<RelativeLayout>(R.id.item_view)
                if (schoolingList[p].isSelect) {
                    rl.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    rl.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }.itemClick<SelectItemModel> { _, _, p ->
                schoolingRequire = p
                // The tapped position itself becomes the education code, for example position 3
                // gives educationType "3" on confirm.
                for (item in schoolingList) {
                    item.isSelect = false
                }
                schoolingList[p].isSelect = true
                val sr = findViewById<RecyclerView>(R.id.sex_view)
                sr.adapter?.notifyDataSetChanged()
            }


        } else {
            // Any type other than 1 lands here and shows the type, salary and age sections, while
            // the city section stays hidden in both modes.
            findViewById<TextView>(R.id.ok_on)
                .setBackgroundColor(resources.getColor(R.color.zpColor))
            findViewById<TextView>(R.id.type_hint).visible()
            findViewById<TextView>(R.id.city_hint).gone()
            findViewById<RecyclerView>(R.id.type_view).visible()
            findViewById<TextView>(R.id.edit_price_view_hint).visible()
            findViewById<TextView>(R.id.age_hint).visible()
            findViewById<LinearLayout>(R.id.edit_price_view).visible()
            findViewById<RecyclerView>(R.id.year_view).visible()
            findViewById<LinearLayout>(R.id.city_view).gone()

            if (homeModel!!.salaryExpectation != "") {
                findViewById<EditText>(R.id.price_hint).setText(homeModel!!.salaryExpectation)
            }

            for (item in sexList) {
                item.isSelect = false
            }
            // A null sex falls back to "", which matches no branch, so every option stays
            // unselected and sexIndex keeps its value.
            when (homeModel?.sex ?: "") {
                "0" -> {
                    sexIndex = 0
                    sexList[0].isSelect = true
                }

                "1" -> {
                    sexIndex = 1
                    sexList[1].isSelect = true
                }

                "2" -> {
                    sexIndex = 2
                    sexList[2].isSelect = true
                }
            }
            val sexRv = findViewById<RecyclerView>(R.id.sex_view)
            // Same grid as the education mode, but bound to sexList, so a tap sets sexIndex to the
            // tapped position.
            sexRv.vertical(3).bindData(sexList, R.layout.custom_select_rv_item) { viewHolder, t, p ->
                viewHolder.setText(R.id.title, sexList[p].title)
                val rl = viewHolder.getView<RelativeLayout>(R.id.item_view)
                if (sexList[p].isSelect) {
                    rl.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    rl.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }.itemClick<SelectItemModel> { _, _, p ->
                sexIndex = p
                for (item in sexList) {
                    item.isSelect = false
                }
                sexList[p].isSelect = true
                val sr = findViewById<RecyclerView>(R.id.sex_view)
                sr.adapter?.notifyDataSetChanged()
            }

        }

        // keyboardEnable makes the immersion bar library adjust the layout for the soft keyboard,
        // keeping the salary EditText reachable.
        val bar = ImmersionBar.with(this)
        bar?.keyboardEnable(true)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun initListener() {
    }

    /**
     * Restores the remaining selections from homeModel and wires the grids and buttons. The OK and
     * close handlers are only attached when a model was passed in.
     */
    override fun initData() {
        setHeadVisibility(View.GONE)
        if (homeModel != null) {
            // An empty city shows the placeholder prompt, and the OK handler compares against that
            // exact text to decide whether to clear the city.
            if (homeModel!!.city == "") {
                findViewById<TextView>(R.id.tv_city).text = "请选择您的期望的城市"
            } else {
                mProvince = homeModel!!.province
                mCity = homeModel!!.city
                findViewById<TextView>(R.id.tv_city).text = homeModel!!.city
            }
            for (item in typeList) {
                item.isSelect = false
            }
            // Resume type codes "0" to "3" map directly to typeList positions. Any other code
            // leaves selectTypeIndex at its default of 0 with nothing highlighted.
            when (homeModel?.resumeType ?: "") {
                "0" -> {
                    typeList[0].isSelect = true
                    selectTypeIndex = 0
                }

                "1" -> {
                    typeList[1].isSelect = true
                    selectTypeIndex = 1
                }

                "2" -> {
                    typeList[2].isSelect = true
                    selectTypeIndex = 2
                }

                "3" -> {
                    typeList[3].isSelect = true
                    selectTypeIndex = 3
                }
            }
        }

        // The city picker is handled by a separate click object that receives this activity.
        findViewById<XUIRelativeLayout>(R.id.rr_city_select).click(SelectResumeActivityInitDataClosure2(this))
        findViewById<RecyclerView>(R.id.type_view).apply {
            vertical(3).bindData(typeList, R.layout.custom_select_rv_item) { viewHolder, t, p ->
                viewHolder.setText(R.id.title, typeList[p].title)
                val rl = viewHolder.getView<RelativeLayout>(R.id.item_view)
                if (typeList[p].isSelect) {
                    rl.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    rl.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }.itemClick<SelectItemModel> { _, _, p ->
                for (item in typeList) {
                    item.isSelect = false
                }
                typeList[p].isSelect = true
                // Inside apply, adapter is the type_view RecyclerView's own adapter.
                adapter?.notifyDataSetChanged()
                selectTypeIndex = p
            }
        }

        // Runs in both modes, so sex and salary are restored a second time here even when initView
        // has already done so.
        if (homeModel != null) {
            if (homeModel!!.salaryExpectation != "") {
                findViewById<EditText>(R.id.price_hint).setText(homeModel!!.salaryExpectation)
            }

            for (item in sexList) {
                item.isSelect = false
            }
            when (homeModel?.sex ?: "") {
                "0" -> {
                    sexIndex = 0
                    sexList[0].isSelect = true
                }

                "1" -> {
                    sexIndex = 1
                    sexList[1].isSelect = true
                }

                "2" -> {
                    sexIndex = 2
                    sexList[2].isSelect = true
                }
            }
            for (item in ageList) {
                item.isSelect = false
            }
            // Age codes "0" to "4" map to the same ageList positions and set aggRequire. Other
            // codes leave nothing selected.
            when (homeModel?.aggRequire ?: "") {
                "0" -> {
                    aggRequire = 0
                    ageList[0].isSelect = true
                }

                "1" -> {
                    aggRequire = 1
                    ageList[1].isSelect = true
                }

                "2" -> {
                    aggRequire = 2
                    ageList[2].isSelect = true
                }

                "3" -> {
                    aggRequire = 3
                    ageList[3].isSelect = true
                }

                "4" -> {
                    aggRequire = 4
                    ageList[4].isSelect = true
                }
            }

            for (item in workList) {
                item.isSelect = false
            }

            // For userType "1", workList has no entry for code 1. Codes 0, 2, 3, 4 and 5 sit at
            // positions 0 to 4, so a stored "3" highlights workList[2]. For other users, codes 0
            // to 5 equal positions 0 to 5.
            if (app.userType == "1") {
                when (homeModel?.workTimeRequire) {
                    "0" -> {
                        workTimeRequire = 0
                        workList[0].isSelect = true
                    }

                    "2" -> {
                        workTimeRequire = 2
                        workList[1].isSelect = true
                    }

                    "3" -> {
                        workTimeRequire = 3
                        workList[2].isSelect = true
                    }

                    "4" -> {
                        workTimeRequire = 4
                        workList[3].isSelect = true
                    }

                    "5" -> {
                        workTimeRequire = 5
                        workList[4].isSelect = true
                    }

                }
            } else {
                when (homeModel?.workTimeRequire) {
                    "0" -> {
                        workTimeRequire = 0
                        workList[0].isSelect = true
                    }

                    "1" -> {
                        workTimeRequire = 1
                        workList[1].isSelect = true
                    }


                    "2" -> {
                        workTimeRequire = 2
                        workList[2].isSelect = true
                    }

                    "3" -> {
                        workTimeRequire = 3
                        workList[3].isSelect = true
                    }

                    "4" -> {
                        workTimeRequire = 4
                        workList[4].isSelect = true
                    }

                    "5" -> {
                        workTimeRequire = 5
                        workList[5].isSelect = true
                    }
                }
            }
            for (item in salaryUnitList) {
                item.isSelect = false
            }
            // Only the hour, day and month units are recognised. These flags live on
            // salaryUnitList, the same list timeAdapter is built from.
            when (homeModel?.salaryUnit
                ?: "") {
                "小时" -> {
                    salaryUnitList[0].isSelect = true
                }

                "天" -> {
                    salaryUnitList[1].isSelect = true
                }

                "月" -> {
                    salaryUnitList[2].isSelect = true
                }
            }

            // The unit label shown here is what the OK handler reads back as salaryUnit.
            findViewById<TextView>(R.id.select_time_hint).text = homeModel?.salaryUnit  ?: ""

            val timeRv = findViewById<RecyclerView>(R.id.year_view)
            // Binds the age options to year_view, and a tap stores the tapped position as
            // aggRequire.
            timeRv.vertical(3).bindData(ageList, R.layout.custom_select_rv_item) { viewHolder, t, p ->
                viewHolder.setText(R.id.title, ageList[p].title)
                val rl = viewHolder.getView<RelativeLayout>(R.id.item_view)
                if (ageList[p].isSelect) {
                    rl.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    rl.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }.itemClick<SelectItemModel> { _, _, p ->
                aggRequire = p
                for (item in ageList) {
                    item.isSelect = false
                }
                ageList[p].isSelect = true
                val yearView = findViewById<RecyclerView>(R.id.year_view)
                yearView.adapter?.notifyDataSetChanged()
            }

            val workRv = findViewById<RecyclerView>(R.id.work_view)
            // Binds the experience options to work_view. As restored above, a position and its
            // code can differ depending on userType.
            workRv.vertical(3).bindData(workList, R.layout.custom_select_rv_item) { viewHolder, t, p ->
                viewHolder.setText(R.id.title, workList[p].title)
                val rl = viewHolder.getView<RelativeLayout>(R.id.item_view)
                if (workList[p].isSelect) {
                    rl.setBackgroundResource(R.drawable.common_select_selected_shape)
                } else {
                    rl.setBackgroundResource(R.drawable.common_select_unselect_shape)
                }
            }.itemClick<SelectItemModel> { data, _, p ->
                val item = data[p]

                // For userType "1", positions are shifted relative to codes, so the code comes
                // from the item's startHint text. That text must parse as an Int, or toInt throws.
                if (app.userType == "1") {
                    workTimeRequire = item.startHint.toInt()
                } else {
                    workTimeRequire = p
                }
                for (item in workList) {
                    item.isSelect = false
                }
                workList[p].isSelect = true
                val workView = findViewById<RecyclerView>(R.id.work_view)
                workView.adapter?.notifyDataSetChanged()
            }
            // The salary-unit selector is handled by a separate click object that receives this
            // activity.
            findViewById<XUIRelativeLayout>(R.id.select_time).click(SelectResumeActivityInitDataInlinedLetLambda5(this))
            // Copies every selection field into homeModel, then returns it. This handler is only
            // attached when homeModel was non-null at setup.
            findViewById<TextView>(R.id.ok_on).click {
                if (homeModel != null) {
                    homeModel!!.resumeType = selectTypeIndex.toString()
                    // A city that still shows the placeholder is stored as empty, along with its
                    // province.
                    if (findViewById<TextView>(R.id.tv_city).text != "请选择您的期望的城市") {
                        homeModel!!.city = mCity
                        homeModel!!.province = mProvince
                    } else {
                        homeModel!!.city = ""
                        homeModel!!.province = ""
                    }

                    // The experience field and workTimeRequire both receive the same code.
                    homeModel!!.experience = workTimeRequire.toString()
                    homeModel!!.sex = sexIndex.toString()
                    homeModel!!.educationType = schoolingRequire.toString()
                    homeModel!!.aggRequire = aggRequire.toString()
                    homeModel!!.workTimeRequire = workTimeRequire.toString()
                    // The salary is stored trimmed, so an input made only of spaces is saved as
                    // "".
                    homeModel!!.salaryExpectation =
                        findViewById<EditText>(R.id.price_hint).text.toString().trim()
                    homeModel!!.salaryUnit = findViewById<TextView>(R.id.select_time_hint).text.toString()

                }
                // Passes the model back under the key "selectModel" through the base library's
                // finish extension, then closes the screen.
                finish("selectModel" to homeModel)
                finish()
            }

            // Leaves without writing anything, so homeModel keeps the values it arrived with.
            findViewById<ImageView>(R.id.close).click {
                finish()
            }
        }
        // Resets every grid to its first option and its code to 0, and clears the city and salary
        // text. The salary unit is left unchanged, and homeModel is only updated if OK is pressed
        // afterwards.
        findViewById<TextView>(R.id.clear_on).click {
            findViewById<TextView>(R.id.tv_city).text = "请选择您的期望的城市"
            findViewById<EditText>(R.id.price_hint).setText("")
            // Both schoolingList and sexList are reset further down, so whichever one sex_view
            // shows in the current mode ends with its first item selected.
            for (item in schoolingList) {
                item.isSelect = false
            }
            schoolingList[0].isSelect = true
            findViewById<RecyclerView>(R.id.sex_view).adapter?.notifyDataSetChanged()
            sexIndex = 0

            for (item in schoolingList) {
                item.isSelect = false
            }
            schoolingList[0].isSelect = true
            findViewById<RecyclerView>(R.id.sex_view).adapter?.notifyDataSetChanged()
            schoolingRequire = 0

            for (item in workList) {
                item.isSelect = false
            }
            workList[0].isSelect = true
            findViewById<RecyclerView>(R.id.work_view).adapter?.notifyDataSetChanged()
            workTimeRequire = 0
            for (item in typeList) {
                item.isSelect = false
            }
            typeList[0].isSelect = true
            findViewById<RecyclerView>(R.id.type_view).adapter?.notifyDataSetChanged()
            selectTypeIndex = 0

            // The age code is reset before the flags, and year_view is redrawn from the updated
            // flags.
            aggRequire = 0
            for (item in ageList) {
                item.isSelect = false
            }
            ageList[0].isSelect = true
            findViewById<RecyclerView>(R.id.year_view).adapter?.notifyDataSetChanged()


            for (item in typeList) {
                item.isSelect = false
            }
            typeList[0].isSelect = true
            findViewById<RecyclerView>(R.id.type_view).adapter?.notifyDataSetChanged()
            selectTypeIndex = 0


            sexIndex = 0
            for (item in sexList) {
                item.isSelect = false
            }
            sexList[0].isSelect = true
            findViewById<RecyclerView>(R.id.sex_view).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens a bottom sheet listing the adapter's items, starting on the first one, and calls
     * onSuccess from inside the dialog. The adapter must be non-empty, and every item must be a
     * dialogItemModel, or the casts and data[0] fail.
     */
    fun showButtonDialogs(adapter: BaseQuickAdapter<*, *>, onSuccess: (dialogItemModel) -> Unit) {
        // Dismisses any sheet still open from an earlier call before replacing the reference.
        bottoming?.dismissDialog()
        bottoming = MyBottomSheetDialog(this, R.style.bottom_dialog_style, onSuccess)
        bottoming?.set(adapter.data[0] as dialogItemModel)
        bottoming?.recyclerView?.layoutManager = LinearLayoutManager(this)
        bottoming?.recyclerView?.adapter = adapter
        bottoming?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        bottoming?.show()
        // Each tap marks only the tapped row as selected and hands it to the dialog. Because
        // BaseQuickAdapter keeps a single item click listener, calling this again replaces the
        // earlier one.
        adapter.setOnItemClickListener { _, _, position ->
            bottoming?.set(adapter.data[position] as dialogItemModel)
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i) as dialogItemModel
                item.isSelect = position == i
            }
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Built on first use from salaryUnitList, the list whose flags initData sets from the stored
     * salary unit.
     */
    val timeAdapter: listDialogAdapter by lazy {
        listDialogAdapter(salaryUnitList)
    }

    /**
     * Apart from workTimeRequire for userType "1", these codes equal positions in their grids. All
     * of them default to 0, and that 0 is what gets written back when nothing was restored or
     * tapped.
     */
    private var selectTypeIndex = 0
    private var sexIndex: Int = 0

    private var aggRequire = 0 // 年龄要求
    private var schoolingRequire = 0 // 学历要求
    private var workTimeRequire = 0 // 工作经验要求



    /**
     * The whole form, including both modes' sections, comes from this one layout, and initView
     * shows or hides parts of it.
     */
    override fun getLayoutID(): Int {
        return R.layout.custom_full_screen_popup
    }

    override fun initMonitor() {
    }

    /**
     * The option lists are created on first access by separate initializer objects. Their sizes
     * must cover the largest indexes used above: 4 for typeList, 3 for sexList, 5 for ageList, 6
     * for workList and 8 for schoolingList.
     */
    private val typeList: List<SelectItemModel> by lazy(SelectResumeActivityTypeListClosure2)

    private val sexList: List<SelectItemModel> by lazy(SelectResumeActivitySexListClosure2)

    private val ageList: List<SelectItemModel> by lazy(SelectResumeActivityAgeListClosure2)

    private val workList: List<SelectItemModel> by lazy(SelectResumeActivityWorkListClosure2)

    private val schoolingList: List<SelectItemModel> by lazy(SelectResumeActivitySchoolingListClosure2)

    /**
     * Mutable because the dialog adapter built from it changes each item's isSelect flag.
     */
    private val salaryUnitList: MutableList<dialogItemModel> by lazy(SelectResumeActivitySalaryUnitListClosure2)
}
