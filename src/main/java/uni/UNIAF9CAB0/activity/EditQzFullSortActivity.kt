/*
 * Lets the user edit a full-time job-seeker filter: a salary range, chosen positions, an education
 * level and an experience level, all held in the EditQzSelectModel received as an extra, which is
 * handed back to finish when the user confirms. getBundleExtras loads the model, initViewModel
 * must run before initData because viewModel is lateinit, initData copies the model into the
 * screen state and binds both grids, and initListener wires the salary picker, position popup,
 * reset and confirm buttons. All handlers share the fields below; tv_ok is the only place they are
 * written back into the model.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.vertical
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import kotlinx.android.synthetic.main.edit_qz_fullsort_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.FullWorkGwPopupView
import uni.UNIAF9CAB0.viewModel.dataViewModel

class EditQzFullSortActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    /**
     * Starts as a fresh instance but is overwritten by getBundleExtras; if the "model" extra is
     * missing it becomes null, every model?.let block is skipped and null is passed to finish.
     */
    internal var model: EditQzSelectModel? = EditQzSelectModel()
    var gwList: MutableList<typeModel> =ArrayList()
    var mFullWorkPopupView: FullWorkGwPopupView? = null
    internal var leftName = ""
    private var schoolingRequire = "0"
    /**
     * Education codes are grid positions ("0" to "7"), so this list needs at least eight entries
     * in code order.
     */
    private val schoolingList: List<SelectItemModel> by lazy(EditQzFullSortActivitySchoolingListClosure2)
    private var workTimeRequire = ""
    /**
     * Indexes 0 to 4 are used directly, so at least five entries are required; an item's startHint
     * becomes the experience code when it is clicked.
     */
    private val workList: List<SelectItemModel> by lazy(EditQzFullSortActivityWorkListClosure2)
    /**
     * Salaries are whole-yuan strings in multiples of 1000, and "0" marks the "面议" choice.
     */
    private var min_salary = "0.0"
    private var max_salary = "0.0"
    /**
     * The last picker columns chosen, reapplied each time selectPrice builds a new picker.
     */
    internal var indexOne = 0
    internal var indexTwo = 0
    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }

    override fun getLayoutID(): Int=R.layout.edit_qz_fullsort_activity

    override fun initMonitor() {

    }

    override fun initView() {
        setWhiteTitle("全职筛选")
    }

    override fun initData() {
        viewModel.selectFull()
        viewModel.selectFullData.observe(this@EditQzFullSortActivity, EditQzFullSortActivityInitDataInlinedVmObserverLoadingClosure(this@EditQzFullSortActivity,this))
        model?.let {
            // Null salaries become "", which the check below shows as a blank label.
            min_salary = it.min_salary ?: ""
            max_salary = it.max_salary ?: ""
            // Blank if either bound is empty, "面议" if either is "0", otherwise thousands with
            // integer division, e.g. "15000" and "20000" give "15k-20k".
            if (it.min_salary == "" || it.max_salary == ""){ tv_xz.text="" }
            else if (it.min_salary == "0" || it.max_salary == "0"){  tv_xz.text="面议" }
            else {
                val min = (it.min_salary?.toInt()?.let { it1 -> it1 / 1000 }).toString() + "k"
                val max = (it.max_salary?.toInt()?.let { it1 -> it1 / 1000 }).toString() + "k"
                tv_xz.text = "$min-$max"
            }
            if (it.recruitWork != "") tv_sx.text = it.recruitWork
            it.gwSelectModel?.let {
                // Fills the shared gwList that the popup, the reset button and tv_ok all read.
                for (itt in it) { gwList.add(itt) }
            }
            if (gwList.size>0){
                var  s=""
                // Joins names with commas and no trailing one, e.g. A, B, C gives "A,B,C"; an
                // empty list clears the label.
                for ((k,v) in gwList.withIndex()){
                    s += if (k==(gwList.size-1)) v.name else v.name+","
                }
                tv_sx.text=s
            }else{ tv_sx.text="" }
            }
        for (item in schoolingList) { item.isSelect = false }
        // Codes "0" to "7" select the same index and "" selects the first; any other value,
        // including null, leaves nothing highlighted and keeps schoolingRequire at "0".
        when(model?.educationType){
            "0"->{
                schoolingRequire = "0"
                schoolingList[0].isSelect=true
            } "1"->{
            schoolingRequire = "1"
            schoolingList[1].isSelect=true
        }"2"->{
            schoolingRequire = "2"
            schoolingList[2].isSelect=true
        }"3"->{
            schoolingRequire = "3"
            schoolingList[3].isSelect=true
        }"4"->{
            schoolingRequire = "4"
            schoolingList[4].isSelect=true
        }"5"->{
            schoolingRequire = "5"
            schoolingList[5].isSelect=true
        }"6"->{
            schoolingRequire = "6"
            schoolingList[6].isSelect=true
        }"7"->{
            schoolingRequire = "7"
            schoolingList[7].isSelect=true
        }"" ->{
            schoolingRequire = "0"
            schoolingList[0].isSelect=true
        }
        }
        // Each cell is blue when selected and dark grey otherwise; a click stores the position
        // itself as the education code and redraws the grid so only that cell stays highlighted.
        education_view.vertical(3).bindData<SelectItemModel>(schoolingList,R.layout.sort_full_select_item){
                holder, _, position ->
            holder.setText(R.id.title,schoolingList[position].title)
            val tvGw=holder.getView<TextView>(R.id.title)
            if (schoolingList[position].isSelect){
                tvGw.setTextColor(Color.parseColor("#FF0F76FF"))
            }else{
                tvGw.setTextColor(Color.parseColor("#FF272727"))
            } }.itemClick { _, _, position ->
            schoolingRequire = position.toString()
            for (item in schoolingList) { item.isSelect = false }
            schoolingList[position].isSelect = true
            education_view.adapter?.notifyDataSetChanged()
        }

        for (item in workList) { item.isSelect = false }
        // "0" and "1" both map to the first item with code "1", "2" to "5" map to index code minus
        // one, and "" falls back to the first item; other values highlight nothing and leave
        // workTimeRequire as "".
        when(model?.experience){
            "0"->{
                workTimeRequire = "1"
                workList[0].isSelect=true
            } "1"->{
            workTimeRequire = "1"
            workList[0].isSelect=true
        }"2"->{
            workTimeRequire = "2"
            workList[1].isSelect=true
        }"3"->{
            workTimeRequire = "3"
            workList[2].isSelect=true
        }"4"->{
            workTimeRequire = "4"
            workList[3].isSelect=true
        }"5"->{
            workTimeRequire = "5"
            workList[4].isSelect=true
        }"" ->{
            workTimeRequire = "1"
            workList[0].isSelect=true
        }
        }
        work_view.vertical(3).bindData<SelectItemModel>(workList,R.layout.sort_full_select_item){
                holder, _, position ->
            holder.setText(R.id.title,workList[position].title)
            val tvGw=holder.getView<TextView>(R.id.title)
            if (workList[position].isSelect){
                tvGw.setTextColor(Color.parseColor("#FF0F76FF"))
            }else{
                tvGw.setTextColor(Color.parseColor("#FF272727"))
            } }.itemClick { data, holder, position ->
            val item=data[position]
            workTimeRequire = item.startHint
            for (item in workList) { item.isSelect = false }
            workList[position].isSelect = true
            work_view.adapter?.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        tv_xz.click {
          selectPrice()
        }
        tv_sx.click {
            mFullWorkPopupView?.setSelectList(gwList)
            mFullWorkPopupView?.show()
        }
        // Highlights the first item of each grid but sets both codes to "", so confirming right
        // after a reset saves "" for education and experience; initData maps "" back to the first
        // items when the screen is opened again.
        tv_reset.click {
            tv_sx.text=""
            workTimeRequire = ""
            schoolingRequire=""
            min_salary=""
            max_salary=""
            tv_xz.text=""
            for (item in schoolingList) { item.isSelect = false }
            schoolingList[0].isSelect=true
            for (item in workList) { item.isSelect = false }
            workList[0].isSelect=true
            gwList.clear()
            education_view.adapter?.notifyDataSetChanged()
            work_view.adapter?.notifyDataSetChanged()
        }
        // Writes every shared field into the model; leftName is copied only when at least one
        // position is chosen, otherwise it and recruitWork are set to "".
        tv_ok.click {
            model?.let {
                it.gwSelectModel=gwList
                when{
                    gwList.size>0->{
                        var  s=""
                        for ((k,v) in gwList.withIndex()){
                            s += if ((k)==(gwList.size-1)) v.name else v.name+","
                        }
                        it.recruitWork=s
                        it.leftName=leftName
                    }else-> { it.recruitWork="";it.leftName="" }
                }
                it.experience=workTimeRequire
                it.educationType=schoolingRequire
                it.min_salary=min_salary
                it.max_salary=max_salary
            }
            EditQzFullSortActivity@finish("gwModel" to model)
        }
    }
    /**
     * Builds a two-column picker whose second-column list at index i is aligned with first-column
     * entry i.
     */
    private fun selectPrice() {
        val oneItemList =ArrayList<String>()
        val towItemList =ArrayList<List<String>>()
        oneItemList.add("面议")
        val towList:MutableList<String> = ArrayList()
        // The "面议" entry pairs only with itself.
        towList.add("面议")
        towItemList.add(towList)
        // For i from 1 to 49 the second column lists (i+1)K to 50K, e.g. 3K offers 4K to 50K; i =
        // 50 adds no list here, and the list after the loop gives it just "50K", so both columns
        // hold 51 entries.
        for (i in 1..50){
            oneItemList.add("${i}K")
            val twoList:MutableList<String> = ArrayList()
            for (j in i+1..50) { twoList.add("${j}K") }
            if (i==50) continue
            towItemList.add(twoList)
            if (i==50)break
        }
        val twoList:MutableList<String> = ArrayList()
        twoList.add("50K")
        towItemList.add(twoList)
        val pvOptions = OptionsPickerBuilder(this
        ) { v, options1, option2, options3 ->
            indexOne=options1
            indexTwo=option2
            // "面議"-free picks are converted from "nK" to n*1000, e.g. 3K and 8K give "3000" and
            // "8000" with label "3K-8K"; choosing "面议" sets both bounds to "0".
            min_salary=( if (oneItemList[options1]=="面议"){max_salary="0";"0"}else{(oneItemList[options1].split("K")[0].toInt()*1000).toString()})
            max_salary=(if (towItemList[options1][option2]=="面议"){"0"}else{(towItemList[options1][option2].split("K")[0].toInt()*1000).toString()})
            if (oneItemList[options1]=="面议"||towItemList[options1][option2]=="面议"){
                tv_xz.text="面议"
            }else{ tv_xz.text=oneItemList[options1]+"-"+towItemList[options1][option2] }
            false
        }.setContentTextSize(16).setDividerColor(Color.LTGRAY).setSelectOptions(0, 0)
            .setTitleBgColor(Color.DKGRAY).setTitleColor(Color.parseColor("#FF333333")).setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00")).setTextColorCenter(Color.BLACK).isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false).setOptionsSelectChangeListener(EditQzFullSortActivitySelectPricePvOptionsClosure2)
            .build<Any>()
        // Applied after build so the remembered indexes replace the 0,0 default set on the
        // builder.
        pvOptions.setSelectOptions(indexOne, indexTwo)
        // Unchecked casts, since the lists are built as String but setPicker is typed with Any.
        pvOptions.setPicker(oneItemList as MutableList<Any>, towItemList as MutableList<MutableList<Any>>)
        pvOptions.show()
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }
}
