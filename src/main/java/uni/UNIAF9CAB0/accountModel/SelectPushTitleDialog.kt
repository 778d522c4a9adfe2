/*
 * Shows a bottom-anchored dialog that lists task titles and reports the chosen title and its
 * position through onSave. Unlike the other pickers, it keeps no selection fields of its own. The
 * adapter's selectIndex is the only selection state: the initial index seeds it, taps overwrite
 * it, and the commit handler reads the title back from mList at that position.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zensatra.base.ext.showToast

import kotlinx.android.synthetic.main.select_push_title_dialog.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SelectPushTitleAdapter

/**
 * 任务标题选择弹窗
 */
class SelectPushTitleDialog(
    context: Context,
    index: Int,
    titleList: MutableList<String>,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (String, Int) -> Unit,
) : Dialog(context, themeResId) {

    private val mList = arrayListOf<String>()

    private val flowAdapter by lazy { SelectPushTitleAdapter(mList) }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        setContentView(LayoutInflater.from(context).inflate(R.layout.select_push_title_dialog, null))

        mList.addAll(titleList)
        rv_list.adapter = flowAdapter
        // index must be -1 or a position in titleList, since commit indexes mList with it
        // directly.
        flowAdapter.selectIndex = index
        flowAdapter.setList(mList)
        ll_commit.setOnClickListener {
            // With -1 still selected, nothing is returned and the dialog stays open.
            if (flowAdapter.selectIndex != -1){
                onSave.invoke(mList[flowAdapter.selectIndex], flowAdapter.selectIndex)
                dismissDialog()
            }else{
                showToast("选择任务标题")
            }
        }

        img_close.setOnClickListener { dismissDialog() }

        flowAdapter.setOnItemClickListener { adapter, _, position ->
            flowAdapter.selectIndex = position
            flowAdapter.setList(mList)
        }
    }

    fun dismissDialog() {
        dismiss()
    }
}
