/*
 * Shows a dialog pinned to the bottom of the screen with a list of order models in a RecyclerView.
 * The user ticks rows one at a time or all at once, then confirms with the selected orders'
 * taskOrderId values joined by commas. All wiring happens in init: the passed list has its
 * isSelect flags cleared and is handed to the adapter. After that, the select-all controls and row
 * taps change those same model objects in place. The confirm view reads the selection back from
 * adapter.data, so the isSelect flags are the only record of which rows are selected.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.taskRefuseAdapter
import uni.UNIAF9CAB0.model.orderVoModel

class taskOkDialog(
    context: Context,
    title: String,
    ovList: List<orderVoModel>,
    onOk: (String) -> Unit
) : Dialog(context, R.style.bottom_dialog_style) {
    /**
     * Starts empty and is replaced by ovList in init; the lazy adapter captures whatever list this
     * holds when it is first accessed.
     */
    var mList: List<orderVoModel> = mutableListOf()
    val adapter: taskRefuseAdapter by lazy { taskRefuseAdapter(mList) }
    var isSelectAll = false

    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 420dp, converted to pixels for the window attributes.
        lp?.height = ConvertUtils.dp2px(420f)
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        val root = LayoutInflater.from(context).inflate(
            R.layout.task_ok_dialog, null
        )
        setContentView(root)


        val rvList: RecyclerView = root.findViewById(com.zbhlw.zyxsg.R.id.rv_list)
        val qrView: XUILinearLayout = root.findViewById(R.id.qr_view)
        root.findViewById<ImageView>(com.zbhlw.zyxsg.R.id.mclose).setOnClickListener {
            dismiss()
        }

        val price: TextView = root.findViewById(com.zbhlw.zyxsg.R.id.price)
        price.text = title

        // Must happen before the adapter is first touched at rvList.adapter, or the lazy adapter
        // would be built over the initial empty list.
        mList = ovList
        isSelectAll = false
        // Clears the flags on the caller's own model objects, so a list shown again opens with
        // nothing selected.
        for (model in ovList) {
            model.isSelect = false
        }

        rvList.adapter = adapter

        adapter.setList(mList)

        // Flips the select-all state, swaps the check icon and copies the state onto every row;
        // the text label below repeats the same steps.
        findViewById<ImageView>(R.id.img_select_status).setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(
                    R.mipmap.jizhang_selected
                )
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(
                    R.mipmap.jizhang_select_empty
                )
            }
            for (model in mList) {
                model.isSelect = isSelectAll
            }

            adapter.setList(mList)
        }

        findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(
                    R.mipmap.jizhang_selected
                )
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(
                    R.mipmap.jizhang_select_empty
                )
            }
            for (model in mList) {
                model.isSelect = isSelectAll
            }

            adapter.setList(mList)
        }

        // Tapping a row toggles its selection
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as orderVoModel
            // Only this row changes; isSelectAll and its icon keep their current state.
            item.isSelect = !item.isSelect

            adapter.notifyDataSetChanged()
        }

        qrView.setOnClickListener {

            var info = ""
            // Collects the ids in list order, e.g. selected rows with ids 12 and 30 give "12,30".
            for ((index, value) in adapter.data.withIndex()) {
                if (value.isSelect) {
                    if (info.isEmpty()) {
                        info += value.taskOrderId
                    } else {
                        info = info + "," + value.taskOrderId
                    }
                }
            }
            // With no row selected, a toast is shown and the dialog stays open without calling
            // onOk.
            if (info == "") {
                "请选择人员".showToast()
                return@setOnClickListener
            }
            onOk(info)
            dismiss()

        }


    }

}
