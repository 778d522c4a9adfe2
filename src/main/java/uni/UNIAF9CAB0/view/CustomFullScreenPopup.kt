/*
 * A full-screen filter popup that loads its choices from homeModel, lets the user change them, and
 * writes them back into that same instance on confirm. Sex, age and work-time are single-choice
 * lists shown in three RecyclerViews. The salary unit is picked in a bottom sheet opened by
 * showButtonDialog, and the chosen label is shown in the select_time_hint text. onShow sets up the
 * selection state, and the click handlers then change it. State is kept in two places: the three
 * index fields and the isSelect flags on the lazy lists. Each list's bind lambda reads its flags
 * to pick the item background.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.impl.FullScreenPopupView
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.zensatra.base.ui.MyDividerItemDecoration
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.homeSelectedModel

/**
 * homeModel is changed in place when the user confirms, and that same object is then passed to
 * onSuccess.
 */
class CustomFullScreenPopup(
    var content: Activity,
    var homeModel: homeSelectedModel,
    var onSuccess: (homeSelectedModel) -> Unit
) : FullScreenPopupView(content) {

    /**
     * These hold the position of the chosen item in each list and become strings on confirm. For
     * example, picking the third age item sets aggRequire to 2, which is saved as "2".
     */
    private var sexIndex = 0
    private var aggRequire = 0
    private var workTimeRequire = 0
    /**
     * These lists are created once per popup and kept between shows, so their isSelect flags would
     * carry over if onShow did not clear them first.
     */
    private val sexList by lazy { CustomFullScreenPopupSexList() }
    private val ageList by lazy { CustomFullScreenPopupAgeList() }
    private val workList by lazy { CustomFullScreenPopupWorkList() }
    private val salaryUnitList by lazy { CustomFullScreenPopupSalaryUnitList() }
    /**
     * Holds the bottom sheet that is currently open, so showButtonDialog can dismiss it before it
     * builds a new one.
     */
    private var bottoming: MyBottomSheetDialog? = null
    override fun onShow() {
        // The saved expectation is copied in only when it is not empty. If it is empty, the
        // EditText keeps whatever text it already had.
        if (homeModel.salaryExpectation != "") {
            findViewById<EditText>(R.id.price_hint).setText(homeModel.salaryExpectation)
        }
        // All flags are cleared before the when marks one. If sex is none of "0", "1" or "2", no
        // item is highlighted and sexIndex keeps its previous value (0 on the first show), and
        // confirm writes that value back.
        sexList.forEach {
            it.isSelect = false
        }
        when (homeModel.sex) {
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
        ageList.forEach {
            it.isSelect = false
        }
        // The values "0" to "4" map to the same index in ageList. Any other value leaves no age
        // highlighted.
        when (homeModel.aggRequire) {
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
        workList.forEach {
            it.isSelect = false
        }
        // The values "0" to "5" map to the same index in workList.
        when (homeModel.workTimeRequire) {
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
        salaryUnitList.forEach {
            it.isSelect = false
        }
        // The unit is matched by its label to index 0, 1 or 2. No index field tracks the unit; the
        // label itself is what gets saved.
        when(homeModel.salaryUnit){
            "时薪" -> {
                salaryUnitList[0].isSelect = true
            }
            "兼职" -> {
                salaryUnitList[1].isSelect = true
            }
            "月" -> {
                salaryUnitList[2].isSelect = true
            }
        }
        // Confirm reads salaryUnit back from this TextView, so this text is the only record of the
        // chosen unit.
        findViewById<TextView>(R.id.select_time_hint).text =  homeModel.salaryUnit

        //性别
        findViewById<RecyclerView>(R.id.sex_view).vertical(3)
            .bindData(sexList, R.layout.custom_select_rv_item) { holder: ViewHolder, _, position: Int ->
                holder.setText(R.id.title, sexList[position].title)
                val view = holder.getView<RelativeLayout>(R.id.item_view)
                // The background depends on isSelect at bind time, so after a flag changes the
                // list must be refreshed before the new selection shows.
                if (sexList[position].isSelect) view.setBackgroundResource(R.drawable.common_select_selected_shape) else view.setBackgroundResource(
                    R.drawable.common_select_unselect_shape
                )
            }.itemClick { _, v, p ->
                sexIndex = p
                // This keeps the list single-choice: clear every flag, mark the tapped item, then
                // rebind the whole list.
                for (i in sexList) {
                    i.isSelect = false
                }
                sexList[p].isSelect = true
                val view = findViewById<RecyclerView>(R.id.sex_view)
                view.adapter?.notifyDataSetChanged()
            }
        //年龄
        findViewById<RecyclerView>(R.id.year_view).vertical(3)
            .bindData(ageList, R.layout.custom_select_rv_item) { holder: ViewHolder, _, position: Int ->
                holder.setText(R.id.title, ageList[position].title)
                val view = holder.getView<RelativeLayout>(R.id.item_view)
                if (ageList[position].isSelect) view.setBackgroundResource(R.drawable.common_select_selected_shape) else view.setBackgroundResource(
                    R.drawable.common_select_unselect_shape
                )
            }.itemClick { _, v, p ->
                aggRequire = p
                for (i in ageList) {
                    i.isSelect = false
                }
                ageList[p].isSelect = true
                val view = findViewById<RecyclerView>(R.id.year_view)
                view.adapter?.notifyDataSetChanged()
            }
        //工作要求
        findViewById<RecyclerView>(R.id.work_view).vertical(3)
            .bindData(workList, R.layout.custom_select_rv_item) { holder: ViewHolder, _, position: Int ->
                holder.setText(R.id.title, workList[position].title)
                val view = holder.getView<RelativeLayout>(R.id.item_view)
                if (workList[position].isSelect) view.setBackgroundResource(R.drawable.common_select_selected_shape) else view.setBackgroundResource(
                    R.drawable.common_select_unselect_shape
                )
            }.itemClick { _, v, p ->
                workTimeRequire = p
                for (i in workList) {
                    i.isSelect = false
                }
                workList[p].isSelect = true
                val view = findViewById<RecyclerView>(R.id.work_view)
                view.adapter?.notifyDataSetChanged()

            }
        //选择薪资类型
        findViewById<XUIRelativeLayout>(R.id.select_time).click {
            // The callback updates only the hint text. The isSelect flags in salaryUnitList are
            // updated by the item listener inside showButtonDialog.
            showButtonDialog(timeAdapter) {
                findViewById<TextView>(R.id.select_time_hint).text = it.title
            }
        }

        //确认
        findViewById<TextView>(R.id.ok_on).click {
            // The positions are turned into strings; for example, sexIndex 1 is saved as "1".
            homeModel.sex = sexIndex.toString()
            homeModel.aggRequire = aggRequire.toString()
            homeModel.workTimeRequire = workTimeRequire.toString()
            // Spaces are trimmed, so a field that holds only spaces is saved as "".
            homeModel.salaryExpectation = findViewById<EditText>(R.id.price_hint).text.toString().trim()
            homeModel.salaryUnit = findViewById<TextView>(R.id.select_time_hint).text.toString()
            // onSuccess is called before dismiss and gets the same homeModel object that was just
            // changed.
            onSuccess(homeModel)
            dismiss()
        }

        //关闭

        findViewById<ImageView>(R.id.close).click {
            dismiss()
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.custom_full_screen_popup
    }

    /**
     * This adapter wraps salaryUnitList itself, so flags set in the bottom sheet change the same
     * objects that onShow resets.
     */
    val timeAdapter by lazy { listDialogAdapter(salaryUnitList) }

    /**
     * Builds a new bottom sheet each time it is called. The sheet starts with the adapter's first
     * item, then gets a linear layout manager, the adapter and a divider before it is shown.
     * adapter.data[0] requires the list to hold at least one item.
     */
    fun showButtonDialog(adapter: BaseQuickAdapter<*, *>, onSuccess: (dialogItemModel) -> Unit) {
        if (bottoming != null) {
            if (bottoming != null) {
                bottoming!!.dismissDialog()
            }
        }
        //创建dialog
        bottoming = MyBottomSheetDialog(
            content,
            R.style.bottom_dialog_style,
            onSuccess = onSuccess
        )
        //为dialog准备数据
        if (bottoming != null) {
            // The sheet always starts with the first item, even if another item is flagged as
            // selected.
            bottoming!!.set(adapter.data[0] as dialogItemModel)
        }
        if (bottoming != null) {
            if (bottoming!!.recyclerView != null) {
                bottoming!!.recyclerView!!.layoutManager = LinearLayoutManager(context)
            }
        }
        if (bottoming != null) {
            if (bottoming!!.recyclerView != null) {
                bottoming!!.recyclerView!!.adapter = adapter
            }
        }
        if (bottoming != null) {
            if (bottoming!!.recyclerView != null) {
                bottoming!!.recyclerView!!
                    .addItemDecoration(MyDividerItemDecoration(content))
            }
        }
        if (bottoming != null) {
            bottoming!!.show()
        }

        // Calling this again replaces the previous listener. Tapping position 1 of three items
        // sets the flags to false, true, false and passes that item to the sheet.
        adapter.setOnItemClickListener { adpt, view, position ->
            if (bottoming != null) {
                bottoming!!.set(adapter.data[position] as dialogItemModel)
            }
            for (i in 0 until adapter.itemCount) {
                val model = adapter.getItem(i) as dialogItemModel
                model.isSelect = position == i
            }
            adapter.notifyDataSetChanged()

        }

    }
}
