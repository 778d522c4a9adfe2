/*
 * Shows a bottom dialog for choosing up to three tags from a flow-wrapped list. Adding a tag first
 * opens a nested SelectWorkYearDialog, and the tag joins the selection only in that dialog's
 * callback, with its workYear filled in. mSelectHyList is the same list object the adapter holds
 * as selectIdList, so adds and removes show in the next setList. onSave receives that list itself,
 * and confirming with it empty only shows a toast.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast

import kotlinx.android.synthetic.main.select_hy_dialog.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.HyTipsFlowAdapter
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

/**
 * 选择标签弹窗
 */
class SelectTipsDialog(
    context: Context,
    hyList: MutableList<HyTypeModel>,
    selectHyIdList: MutableList<HyTypeModel>,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (MutableList<HyTypeModel>) -> Unit,
) : Dialog(context, themeResId) {

    /**
     * This is a separate copy of selectHyIdList, so the caller's list is not changed by taps. The
     * HyTypeModel items themselves are shared, and their fields do change.
     */
    private var mSelectHyList = mutableListOf<HyTypeModel>()

    private val mList = arrayListOf<HyTypeModel>()

    private val flowAdapter by lazy { HyTipsFlowAdapter(mList) }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.getAttributes()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        setContentView(LayoutInflater.from(context).inflate(R.layout.select_hy_dialog, null))

        mSelectHyList.clear()
        mSelectHyList.addAll(selectHyIdList)
        mList.addAll(hyList)
        findViewById<TextView>(R.id.tv_time).text = "选择标签（最多可选3个）"

        val flowLayoutManager = FlowLayoutManager()
        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = flowLayoutManager
        rv_flow.adapter = flowAdapter
        // This assigns the same list object rather than a copy, so later changes to mSelectHyList
        // reach the adapter.
        flowAdapter.selectIdList = mSelectHyList
        flowAdapter.setList(mList)
        ll_commit.setOnClickListener {
            if (mSelectHyList.size > 0){
                onSave.invoke(mSelectHyList)
                dismissDialog()
            }else{
                showToast("请选择行业")
            }
        }

        img_close.setOnClickListener { dismissDialog() }

        flowAdapter.setOnItemClickListener { adapter, _, position ->
            val label = mList[position]
            // The flag toggles on every tap, before the code below decides whether the tag joins
            // or leaves the selection.
            var selectStatus = !label.isSelect
            label.isSelect = selectStatus

            // 已选中则取消选中，否则在未满3个时选择工作年限后加入
            var isHas = false
            // Tags are matched by id, not by reference. The break right after remove stops the
            // loop before it can step past a list changed during iteration.
            for (item in mSelectHyList){
                if (item.id == label.id){
                    mSelectHyList.remove(item)
                    isHas = true
                    break
                }
            }
            if (!isHas){
                // For example, with three tags already chosen, a fourth tap only shows the toast.
                if (mSelectHyList.size >= 3){
                    showToast("最多可选3个")
                }else{
                    showWorkYearDialog(label)
                }
            }
            // This redraws at once after a removal; an addition redraws later inside
            // showWorkYearDialog's callback.
            flowAdapter.setList(mList)
        }
    }

    fun showWorkYearDialog(item: HyTypeModel){
        // The tag gets its workYear and joins mSelectHyList only when this callback runs, and then
        // the list is refreshed.
        SelectWorkYearDialog(context, item.name) { workYear ->
            item.workYear = workYear
            mSelectHyList.add(item)
            flowAdapter.selectIdList = mSelectHyList
            flowAdapter.setList(mList)
        }.show()
    }

    fun dismissDialog() {
        dismiss()
    }
}
