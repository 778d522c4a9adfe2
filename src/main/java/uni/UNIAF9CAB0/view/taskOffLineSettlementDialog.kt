/*
 * Shows a bottom-anchored dialog that lists orders with selectable rows, a per-row price editor
 * and two settlement buttons. The init block clears every order's selection, binds the list to the
 * adapter and wires all clicks. Both settlement buttons join the selected taskOrderId values with
 * commas and pass them to onOk, with true for ll_online_pay and false for qr_view, then close the
 * dialog. The caller must call setUpImage after onUpImg yields an image path, and changePrice once
 * its onChangePrice handling is done, because the dialog itself only stores the new price.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.taskOnlineSettlementAdapter
import uni.UNIAF9CAB0.model.orderVoModel
import uni.UNIAF9CAB0.view.qzhome.BossModifyPriceDialog

/**
 * 任务线下结算弹窗
 * */
class taskOffLineSettlementDialog(
    context: Context,
    title: String,
    ovList: List<orderVoModel>,
    onUpImg: () -> Unit,
    onOk: (ids: String, isOnlineSettlement: Boolean) -> Unit,
    onChangePrice: (price: String, orderId: String) -> Unit
) :  Dialog(context, R.style.bottom_dialog_style) {

    /**
     * Shared by the select-all icon and text so both flip the same flag; tapping single rows does
     * not update it.
     */
    var isSelectAll = false
    /**
     * Row whose price editor was opened last; changePrice writes the stored price into this row.
     */
    var mChangePriceIndex = 0
    var mList: List<orderVoModel> = ArrayList()

    /**
     * Built on first access, which happens at rvList.adapter after mList is set to ovList, so it
     * wraps the caller's list.
     */
    val adapter by lazy {
        taskOnlineSettlementAdapter(mList)
    }

    /**
     * Holds the price from the edit dialog until changePrice applies it to the list.
     */
    var mChangePrice = ""

    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM //设置窗口显示位置
        window?.attributes = lp

        // Inflated with no parent, so the width comes from the window's MATCH_PARENT setting.
        val view = LayoutInflater.from(context).inflate(R.layout.task_offline_seettlement_dialog, null);
        setContentView(view);//将布局设置给Dialog
        val rvList = view.findViewById<RecyclerView>(com.zbhlw.zyxsg.R.id.rv_list)
        val mLayout = view.findViewById<XUILinearLayout>(R.id.qr_view)
        val mClose = view.findViewById<ImageView>(com.zbhlw.zyxsg.R.id.mclose)
        val mTitle = view.findViewById<TextView>(com.zbhlw.zyxsg.R.id.price)
        mTitle.text = title
        mClose.setOnClickListener {
            dismiss()
        }

        // The dialog shares the caller's model objects, so the reset below also clears their
        // isSelect flags outside the dialog.
        mList = ovList

        mList.forEach {
            it.isSelect = false
        }

        rvList.adapter = adapter
        adapter.setList(ovList)

        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.tv_price)
        // position indexes mList directly, which is the same list the adapter shows.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val ovModel = mList[position]
            when(view.id) {
                com.zbhlw.zyxsg.R.id.tv_price -> {
                    mChangePriceIndex = position
                    // Title is the user name plus the current amount, for example "A ￥50".
                    BossModifyPriceDialog(context, ovModel.userName + " ￥" + ovModel.realityAmount, ovModel.taskOrderId) { price, orderId ->
                        mChangePrice = price
                        onChangePrice(price,orderId)
                    }.show()
                }
            }
        }

        // 仅状态为 "3" 的订单可切换选中
        adapter.setOnItemClickListener { adapter, view, pos ->
            val model = adapter.getItem(pos) as orderVoModel
            if (model.taskOrderState == "3") {
                model.isSelect = !model.isSelect
                adapter.notifyDataSetChanged()
            }
        }

        findViewById<ImageView>(R.id.img_select_status).setOnClickListener {
            // Select-all marks every row, including rows whose state is not "3", which single taps
            // cannot select.
            isSelectAll = !isSelectAll
            if(isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            }else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            mList.forEach {
                it.isSelect = isSelectAll
            }
            adapter.setList(mList)
        }

        findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            isSelectAll = !isSelectAll
            if(isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            }else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            mList.forEach {
                it.isSelect = isSelectAll
            }
            adapter.setList(mList)
        }

        findViewById<XUILinearLayout>(R.id.ll_online_pay).setOnClickListener {
            // Builds a comma list of selected ids, for example rows 11 and 12 selected give
            // "11,12".
            var ids = ""
            mList.forEachIndexed { index, items ->
                if(items.isSelect) {
                    if(ids == "") {
                        ids = "${ids}${items.taskOrderId}"
                    }
                    else {
                        ids = "${ids},${items.taskOrderId}"
                    }
                }
            }
            // With no row selected, a toast is shown and the dialog stays open.
            if(ids == "") {
                showToast("请选择人员")
                return@setOnClickListener
            }
            onOk(ids, true)
            dismiss()
        }

        // Same id collection as the online button, but reports false for isOnlineSettlement.
        mLayout.setOnClickListener {
            var ids = ""
            mList.forEachIndexed { index, items ->
                if(items.isSelect) {
                    if(ids == "") {
                        ids = "${ids}${items.taskOrderId}"
                    }
                    else {
                        ids = "${ids},${items.taskOrderId}"
                    }
                }
            }
            if(ids == "") {
                showToast("请选择人员")
                return@setOnClickListener
            }
            onOk(ids,false)
            dismiss()
        }

        // Only asks the caller for an image; the chosen image arrives later through setUpImage.
        findViewById<ImageView>(R.id.img_pay_zm).setOnClickListener {
            onUpImg()
        }

    }

    /**
     * Loads the picked image path into the same view the user tapped.
     */
    fun setUpImage(path: String) {
        findViewById<ImageView>(R.id.img_pay_zm).loadImg(path)
    }

    /**
     * Only overwrites realityAmount on the stored row and redraws the list.
     */
    fun changePrice() {
        mList[mChangePriceIndex].realityAmount = mChangePrice
        adapter.setList(mList)
    }

}
