/*
 * Bottom-anchored dialog that lets the user pick one of four fixed work-experience ranges from a
 * flow-laid-out list and reports the choice through onSave. Tapping an item stores its position in
 * the adapter and rebinds. The commit button reads that position back, so the selection lives in
 * the adapter.
 */
package uni.UNIAF9CAB0.accountModel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.WorkYearAdapter
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration

class SelectWorkYearDialog(context: Context,parent_title:String,themeResId:Int=R.style.bottom_dialog_style,onSave:(value:Int)->Unit): Dialog(context,themeResId) {

    private val mList: MutableList<String> = mutableListOf<String>()
    private val flowAdapter: WorkYearAdapter by lazy { WorkYearAdapter(mList) }
    private var selectIndex = -1

    init {
        //设置在底部
        val window: Window? = getWindow()
        // Clearing the decor padding together with MATCH_PARENT width lets the content span the
        // full screen width.
        window?.decorView?.setPadding(0,0 ,0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.setCanceledOnTouchOutside(false)
        window?.attributes?.gravity = Gravity.BOTTOM
        // Reassigning the attributes object pushes the width and gravity changes to the window;
        // editing the fields alone does not apply them.
        window?.attributes = window?.attributes
        // Must run before the findViewById calls below, which look up views in this inflated
        // layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.select_work_year_dialog, null))
        findViewById<TextView>(R.id.tv_parent_title).text = parent_title
        // The list order fixes the codes sent to onSave: position 0 is the first range and
        // position 3 the last.
        mList.clear()
        mList.add("3年以下")
        mList.add("3~5年")
        mList.add("5~10年")
        mList.add("10年+")

        var manager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.rv_flow).addItemDecoration(SpaceItemDecoration(dp2px(4f)))
        findViewById<RecyclerView>(R.id.rv_flow).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_flow).adapter = flowAdapter
        flowAdapter.setList(mList)

        findViewById<XUIRelativeLayout>(R.id.ll_commit).setOnClickListener {
            if (flowAdapter.selectIndex != -1){
                // Reports a 1-based code: choosing the third entry (position 2) passes 3, so with
                // four entries the value is 1 to 4.
                onSave.invoke(flowAdapter.selectIndex + 1)
                dismissDialog()
            }else{
                // Nothing is chosen yet, so the dialog stays open and only a prompt is shown.
                showToast("经验年限")
            }
        }

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }


        flowAdapter.setOnItemClickListener { adapter, view, position ->
            flowAdapter.selectIndex = position
            // Rebinding the same list lets the adapter redraw its items against the new
            // selectIndex.
            flowAdapter.setList(mList)
        }
    }
    /**
     * 关闭对话框
     */
    fun dismissDialog() {
        this.dismiss()
    }
}
