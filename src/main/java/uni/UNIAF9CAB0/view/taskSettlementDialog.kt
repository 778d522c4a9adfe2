/*
 * Shows a bottom sheet of orders to settle, lets the user select some, and submits their
 * taskOrderIds as one comma-separated string through onOk. Selection lives in each orderVoModel's
 * isSelect flag, which mList and the adapter share, and every toggle redraws the adapter from it.
 * Tapping a row's price opens BossModifyPriceDialog, which records the new amount and the row
 * index; changePrice later copies that amount into the row.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.taskOnlineSettlementAdapter
import uni.UNIAF9CAB0.model.orderVoModel
import uni.UNIAF9CAB0.view.qzhome.BossModifyPriceDialog

class taskSettlementDialog(
    context: Context,
    title: String,
    ovList: List<orderVoModel>,
    onOk: (String) -> Unit,
    onChangePrice: (String, String) -> Unit
) :
    Dialog(context, R.style.bottom_dialog_style) {
    var mList = listOf<orderVoModel>()
    /**
     * Created on first use, which comes after init has replaced mList with ovList.
     */
    val adapter by lazy { taskOnlineSettlementAdapter(mList) }
    /**
     * One flag serves both the icon and the label, so they toggle the same state.
     */
    var isSelectAll = false
    var mChangePrice = ""
    var mChangePriceIndex = 0
    /**
     * Writes the amount from the last price edit into the row at mChangePriceIndex and redraws the
     * list; before any edit this writes "" into row 0.
     */
    fun changePrice(){
        mList[mChangePriceIndex].realityAmount =  mChangePrice
        adapter.setList(mList)
    }

    init {
        val dialogWindow = this.window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ConvertUtils.dp2px(420f)
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = lp

        val inflate: View = LayoutInflater.from(context).inflate(R.layout.task_seettlement_dialog, null)
        setContentView(inflate)

        val rvList = inflate.findViewById<RecyclerView>(com.zbhlw.zyxsg.R.id.rv_list)
        val qrView = inflate.findViewById<XUILinearLayout>(R.id.qr_view)
        inflate.findViewById<ImageView>(com.zbhlw.zyxsg.R.id.mclose).setOnClickListener {
            dismiss()
        }
        inflate.findViewById<TextView>(com.zbhlw.zyxsg.R.id.price).text = title

        // Clears selection on the passed-in models themselves, so each opening starts with nothing
        // selected.
        this.mList = ovList;
        isSelectAll = false
        for (item in this.mList) {
            item.isSelect = false
        }
        rvList.adapter = adapter
        adapter.setList(mList)
        //全选
        findViewById<ImageView>(R.id.img_select_status).setOnClickListener {
            // Select-all sets every row, including rows not in state "3", which a single tap
            // cannot toggle.
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            for (item in mList) {
                item.isSelect = isSelectAll
            }
            adapter.setList(mList)
        }

        // Same toggle as the icon, bound to the label.
        findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            for (item in mList) {
                item.isSelect = isSelectAll
            }
            adapter.setList(mList)
        }



        adapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.tv_price)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mList[position]
            when (view.id) {
                com.zbhlw.zyxsg.R.id.tv_price -> {
                    // The row index is stored here because the price dialog's callback returns
                    // only the amount and taskOrderId.
                    mChangePriceIndex = position
                    BossModifyPriceDialog(context, "${item.userName} ￥${item.realityAmount}",item.taskOrderId, onAgree = { coin, taskOrderId ->
                        mChangePrice = coin
                        onChangePrice(coin, taskOrderId)
                    }).show()
                }
            }
        }


        adapter.setOnItemClickListener { adapter, view, position ->
            val mOrderVoModel = adapter.getItem(position) as orderVoModel
            //只有状态为 3 的订单可以切换选中
            if (mOrderVoModel.taskOrderState != "3") return@setOnItemClickListener
            mOrderVoModel.isSelect = !mOrderVoModel.isSelect
            // The flag is changed on the model in place, so a redraw is enough without setList.
            adapter.notifyDataSetChanged()
        }

        // Joins selected ids in list order: if rows with taskOrderId "11" and "12" are selected,
        // the result is "11,12". With none selected, a toast is shown and the dialog stays open.
        qrView.setOnClickListener {
            var mTaskOrderIds = ""
            adapter.data.forEach { any ->
                if ((any as orderVoModel).isSelect) {
                    mTaskOrderIds += if (mTaskOrderIds == "") any.taskOrderId else (",${any.taskOrderId}")
                }
            }
            if (mTaskOrderIds == "") {
                showToast("请选择人员")
                return@setOnClickListener
            }
            onOk(mTaskOrderIds)
            dismiss()
        }

        // Clears any pending amount when construction ends.
        mChangePrice = ""
    }
}
