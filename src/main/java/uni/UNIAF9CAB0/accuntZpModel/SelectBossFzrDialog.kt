/*
 * Shows a bottom-anchored dialog that lists the given strings in a flow layout and lets the user
 * pick one. The chosen index and text live in two fields shared by the constructor, the item click
 * handler and the commit button, where -1 means nothing is picked. Commit passes the pick to
 * onSave and closes the dialog, or shows a toast if nothing is picked.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectFzrAdapter
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

class SelectBossFzrDialog : Dialog {
    /**
     * Text of the current pick; it stays empty until a preset index or a click fills it.
     */
    private var mSelectHyName = ""
    private val mList = mutableListOf<String>()
    /**
     * Built lazily on first use, which happens only after mList has been filled, and shares that
     * same list.
     */
    private val flowAdapter: SelectFzrAdapter by lazy {
        SelectFzrAdapter(mList)
    }

    /**
     * Holds -1 when nothing is picked; commit checks this before calling onSave.
     */
    private var mSelectHyIndex = 0

    constructor(
        context: Context,
        hyList: List<String>,
        selectFzrIndex: Int,
        themeResId: Int = R.style.bottom_dialog_style,
        onSave: (hy: String, hyIndex: Int) -> Unit
    ) : super(context, themeResId) {
        // The window is made full width and pinned to the bottom before the content is set.
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        setContentView(LayoutInflater.from(context).inflate(R.layout.select_fzr_dialog, null))
        findViewById<TextView>(R.id.tv_time).text = "筛选工人名称"

        mSelectHyIndex = selectFzrIndex
        // Any index other than -1 must be within hyList, or this lookup throws. For example, index
        // 2 in a list of two names fails.
        if (selectFzrIndex != -1) {
            mSelectHyName = hyList[selectFzrIndex]
        }
        mList.addAll(hyList)
        val manager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.rv_flow)
            .addItemDecoration(SpaceItemDecoration(dp2px(4F)))
        findViewById<RecyclerView>(R.id.rv_flow).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_flow).adapter = flowAdapter
        //设置选中
        flowAdapter.selectIndex = mSelectHyIndex
        flowAdapter.setList(mList)

        findViewById<XUIRelativeLayout>(R.id.ll_commit).setOnClickListener {
            // At -1 the callback is skipped and the dialog stays open.
            if (mSelectHyIndex != -1) {
                onSave(mSelectHyName, mSelectHyIndex)
                dismissDialog()
            } else {
                showToast("请选择负责人")
            }
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }

        // A tap replaces both the index and the name, then passes the list to the adapter again so
        // the highlight moves to the new item.
        flowAdapter.setOnItemClickListener { adapter, _, position ->
            val worker = mList[position]
            mSelectHyIndex = position
            mSelectHyName = worker
            //设置选中
            flowAdapter.selectIndex = mSelectHyIndex
            flowAdapter.setList(mList)
        }
    }


    fun dismissDialog() {
        dismiss()
    }

}
