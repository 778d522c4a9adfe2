/*
 * Bottom sheet dialog that lets the user pick one person from a list of names shown as flow-laid
 * tags, then returns the name and its index through onSave. The index lives in mSelectHyIndex and
 * is mirrored into SelectFzrAdapter.selectIndex, so the highlighted tag and the saved value stay
 * in step. Tapping a tag updates both and rebinds the list. Save is refused with a toast while the
 * index is -1.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast
import kotlinx.android.synthetic.main.select_fzr_dialog.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

/**
 * 选择负责人Dialog
 */
class SelectFzrDialog constructor(
    context: Context,
    hyList: List<String>,
    selectFzrIndex: Int,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (String, Int) -> Unit
) : Dialog(context, themeResId) {
    /**
     * Name handed to onSave; it stays empty until a real index is chosen.
     */
    private var mSelectHyName = ""

    private val mList = mutableListOf<String>()
    private val flowAdapter by lazy { SelectFzrAdapter(mList) }

    /**
     * The 0 is overwritten in init by selectFzrIndex before the adapter ever reads it.
     */
    private var mSelectHyIndex: Int = 0

    fun dismissDialog() {
        dismiss()
    }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0);
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        setContentView(LayoutInflater.from(context).inflate(R.layout.select_fzr_dialog, null))
        mSelectHyIndex = selectFzrIndex
        // -1 means nothing is chosen yet; any other value must be a valid index into hyList, or
        // this lookup throws.
        if (selectFzrIndex != -1) {
            mSelectHyName = hyList[selectFzrIndex]
        }
        mList.addAll(hyList)
        val flowLayoutManager = FlowLayoutManager()

        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = flowLayoutManager
        rv_flow.adapter = flowAdapter
        flowAdapter.selectIndex = mSelectHyIndex
        flowAdapter.setList(mList)

        /**
         * 保存
         */
        ll_commit.setOnClickListener {
            if (mSelectHyIndex != -1) {
                onSave.invoke(mSelectHyName, mSelectHyIndex)
                dismissDialog()
            } else {
                showToast("请选择负责人")
            }
        }
        /**
         * 关闭
         */
        img_close.setOnClickListener {
            dismissDialog()
        }
        flowAdapter.setOnItemClickListener { _, _, position ->
            val hyTypeModel = mList[position]
            mSelectHyIndex = position
            mSelectHyName = hyTypeModel
            flowAdapter.selectIndex = mSelectHyIndex
            // Passing the list again rebinds the rows, so convert repaints the old tag as normal
            // and the tapped one as selected.
            flowAdapter.setList(mList)
        }
    }
}
