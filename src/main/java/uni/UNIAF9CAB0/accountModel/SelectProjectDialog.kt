/*
 * Shows a full-width dialog pinned to the bottom of the screen. It lets the user pick one project
 * name from a flow-wrapped list of chips and returns the name and its position through onSave. The
 * init block copies the incoming names and restores the earlier choice from selectFzrIndex. Each
 * tap keeps mSelectHyIndex and mSelectHyName in step with the adapter's selectIndex. Confirming
 * while the index is still -1 only shows a toast.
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

import kotlinx.android.synthetic.main.select_fzr_dialog.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

/**
 * 筛选项目名称弹窗
 */
class SelectProjectDialog (
    context: Context,
    hyList: MutableList<String>,
    selectFzrIndex: Int,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (String, Int) -> Unit,
) : Dialog(context, themeResId) {

    private val mList = arrayListOf<String>()

    /**
     * -1 means nothing is chosen yet; the commit handler checks for this value before it calls
     * onSave.
     */
    private var mSelectHyIndex = -1

    private var mSelectHyName = ""

    private val flowAdapter by lazy { SelectFzrAdapter(mList) }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        // lp refers to the window's attributes, and the width and gravity edits take effect when
        // it is assigned back below.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        setContentView(LayoutInflater.from(context).inflate(R.layout.select_fzr_dialog, null))

        findViewById<TextView>(R.id.tv_time).text = "筛选项目名称"

        mSelectHyIndex = selectFzrIndex
        // selectFzrIndex must be -1 or a valid position in hyList, because any other value makes
        // the lookup throw.
        if (selectFzrIndex != -1){
            mSelectHyName = hyList[selectFzrIndex]
        }
        mList.addAll(hyList)
        val flowLayoutManager = FlowLayoutManager()
        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = flowLayoutManager
        rv_flow.adapter = flowAdapter
        // The index is set before setList so the first render already highlights the earlier
        // choice.
        flowAdapter.selectIndex = mSelectHyIndex
        flowAdapter.setList(mList)

        ll_commit.setOnClickListener {
            if (mSelectHyIndex != -1){
                onSave.invoke(mSelectHyName, mSelectHyIndex)
                dismissDialog()
            }else{
                showToast("请选择项目名称")
            }
        }

        img_close.setOnClickListener {
            dismissDialog()
        }

        flowAdapter.setOnItemClickListener { adapter, _, position ->
            val label = mList[position]
            // For example, tapping the third chip stores index 2 and mList[2]. Posting the same
            // list again redraws the highlight.
            mSelectHyIndex = position
            mSelectHyName = label
            flowAdapter.selectIndex = mSelectHyIndex
            flowAdapter.setList(mList)
        }
    }

    fun dismissDialog() {
        dismiss()
    }

}
