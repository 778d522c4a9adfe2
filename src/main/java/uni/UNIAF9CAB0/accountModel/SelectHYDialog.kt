/*
 * Bottom sheet dialog for picking one industry from HyTypeModel tags in a flow layout, returning
 * its name and id through onSave. Selection is tracked by id as a string rather than by position.
 * It starts from the caller's id and name, is pushed into HyFlowAdapter.selectId, and is replaced
 * whenever a tag is tapped. Save is refused with a toast while the id is empty.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast
import kotlinx.android.synthetic.main.select_hy_dialog.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.HyFlowAdapter
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

/**
 * 选择行业Dialog
 */
class SelectHYDialog constructor(
    context: Context,
    hyList: List<HyTypeModel>,
    selectHyId: String,
    selectHyName: String,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (String, String) -> Unit
) : Dialog(context, themeResId) {
    private var mSelectHyName = ""
    private var mSelectHyId = ""

    private val mList = mutableListOf<HyTypeModel>()
    private val flowAdapter by lazy { HyFlowAdapter(mList) }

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
        setContentView(LayoutInflater.from(context).inflate(R.layout.select_hy_dialog, null))
        // If the caller passes a non-empty id, Save works at once without any tap and returns the
        // given name unchanged.
        mSelectHyId = selectHyId
        mSelectHyName = selectHyName
        mList.addAll(hyList)
        val flowLayoutManager = FlowLayoutManager()


        rv_flow.addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        rv_flow.layoutManager = flowLayoutManager
        rv_flow.adapter = flowAdapter
        flowAdapter.selectId = mSelectHyId
        flowAdapter.setList(mList)

        /**
         * 保存
         */
        ll_commit.setOnClickListener {
            // An empty id is the only case treated as no selection; the name is not checked.
            if (mSelectHyId != "") {
                onSave.invoke(mSelectHyName, mSelectHyId)
                dismissDialog()
            } else {
                showToast("请选择行业")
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
            // Stored as text so it matches the type of the caller's selectHyId and the empty check
            // on Save; for example, an id of 7 becomes "7".
            mSelectHyId = hyTypeModel.id.toString()
            mSelectHyName = hyTypeModel.name
            flowAdapter.selectId = mSelectHyId
            flowAdapter.setList(mList)
        }
    }
}
