/*
 * Shows a bottom dialog for choosing at most one coupon from a usable list, with a second tab that
 * lists unusable coupons for reference. The constructor marks the coupon whose id matches the
 * incoming couponId, fills the summary text with its discount, and wires the tab, expand, select
 * and confirm clicks. The chosen coupon is held twice, in the isSelect flags on the model items
 * and in selectCouponId, and every handler keeps the two in step. Confirming closes the dialog and
 * hands selectCouponId to onOK, which is empty when nothing is chosen.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CouponNoAdapter
import uni.UNIAF9CAB0.adapter.CouponOKAdapter
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.utils.priceUtils

class CouponSelectListDialog(
    context: Context,
    couponModel: PushQueryMoneyResponseModel.CouponMap,
    couponId: String?,
    onOK: (selectId: String) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    //选中的优惠券id   空为未选
    private var selectCouponId = ""
    /**
     * Click handlers read couponModel.isUse by adapter position, change flags on those items, then
     * call setList with that same list to redraw. The adapter must therefore show the list in the
     * same order.
     */
    val couponAdapter by lazy {
        CouponOKAdapter(couponModel.isUse.toMutableList(), true)
    }
    val couponNoAdapter by lazy { CouponNoAdapter(couponModel.notUse.toMutableList(), false) }

    init {
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
        }
        // The width matches the screen, the height is fixed at 600dp converted to pixels, and the
        // dialog is anchored to the bottom. The attributes are assigned back to the window so the
        // changes take effect.
        val windowLayoutParams = window?.attributes
        windowLayoutParams?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(600f)
            gravity = Gravity.BOTTOM
        }
        window?.attributes = windowLayoutParams
        val view = LayoutInflater.from(context).inflate(R.layout.hy_list_dialog, null)
        setContentView(view)
       findViewById<TextView>(R.id.ky_count).text = "可用优惠券(${couponModel.isUse.size})"
       findViewById<TextView>(R.id.no_count).text = "不可用优惠券(${couponModel.notUse.size})"
        var selectIndex = -1//选中的索引
        // A null or empty id clears every flag. Otherwise only coupons whose id equals couponId
        // stay selected, and selectIndex keeps the last matching index.
        if (couponId.isNullOrEmpty()) {
            couponModel.isUse.forEach {
                it.isSelect = false
            }
        } else {
            selectCouponId = couponId
            for (i in 0 until couponModel.isUse.size) {
                couponModel.isUse[i].isSelect = couponModel.isUse[i].id == couponId
                if (couponModel.isUse[i].isSelect) {
                    selectIndex = i
                }
            }
        }
        couponAdapter.setList(couponModel.isUse)
        if (couponModel.isUse.size > 0) {
            if (couponId.isNullOrEmpty()) {
                findViewById<TextView>(R.id.count).text = "未选择优惠券"
            } else { //有选中的情况显示抵扣金额
                // Index 0 counts as the recommended coupon and gets its own wording. If couponId
                // matched no coupon, selectIndex stays at -1 and the summary text is left as
                // inflated.
                if (selectIndex == 0) {
                    findViewById<TextView>(R.id.count).text =
                        "已选中推荐优惠，已抵扣${priceUtils.subZeroAndDot(couponModel.isUse[selectIndex].discountsMoney)}元"
                } else if (selectIndex != -1) {
                    findViewById<TextView>(R.id.count).text =
                        "已选中优惠，已抵扣${priceUtils.subZeroAndDot(couponModel.isUse[selectIndex].discountsMoney)}元"
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_list).adapter = couponAdapter
        // Both tabs reuse one RecyclerView by swapping its adapter. The confirm button is hidden
        // while the unusable tab is shown, so confirming is only possible from the usable tab.
        findViewById<LinearLayout>(R.id.select_ky).setOnClickListener {
            findViewById<View>(R.id.ky_view).setBackgroundColor(context.getColor(R.color.select_color))
            findViewById<View>(R.id.no_view).setBackgroundColor(context.getColor(R.color.white))
            findViewById<RecyclerView>(R.id.rv_list).adapter = couponAdapter
            findViewById<RelativeLayout>(R.id.ok).visible()
        }
        findViewById<LinearLayout>(R.id.select_no).setOnClickListener {
            findViewById<View>(R.id.ky_view).setBackgroundColor(context.getColor(R.color.white))
            findViewById<View>(R.id.no_view)
                .setBackgroundColor(context.getColor(R.color.select_color))
            findViewById<RecyclerView>(R.id.rv_list).adapter = couponNoAdapter
            findViewById<RelativeLayout>(R.id.ok).gone()
        }
        // The "don't use" action clears every flag and the stored id, so confirming afterwards
        // passes an empty string.
        findViewById<TextView>(R.id.on_cancel).setOnClickListener {//不使用
            couponModel.isUse.forEach {
                it.isSelect = false
            }
            findViewById<TextView>(R.id.count).text = "未选择优惠券"
            couponAdapter.notifyDataSetChanged()
            selectCouponId = ""
        }
        couponAdapter.addChildClickViewIds(R.id.down, R.id.tip_hint)
        // The down arrow and the hint text both toggle isOpen on the tapped coupon, and the list
        // is then reset to redraw it.
        couponAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = couponModel.isUse[position]
            when (view.id) {
                R.id.down,
                R.id.tip_hint -> {//展开/收起
                    if (data != null) {
                        data.isOpen = !data.isOpen
                    }
                    couponAdapter.setList(couponModel.isUse)
                }
            }
        }
        // Tapping the selected coupon unselects it. Tapping another coupon first clears all flags,
        // so at most one stays selected. For example, if item 2 is selected and the user taps item
        // 0, item 2 is cleared, item 0 is selected, and the summary shows the recommended wording
        // with item 0's discount.
        couponAdapter.setOnItemClickListener { _, _, i ->//选中
            val data = couponModel.isUse[i]
            if (data.isSelect) { //已经选中，撤销选中
                data.isSelect = false
                selectCouponId = ""
            } else {
                couponModel.isUse.forEach {//先全部取消选择
                    it.isSelect = false
                }
                data.isSelect = true
                selectCouponId = data.id
            }
            //更新抵扣提示
            if (data.isSelect) {
                if (i == 0) {
                    findViewById<TextView>(R.id.count).text =
                        "已选中推荐优惠，已抵扣${priceUtils.subZeroAndDot(data.discountsMoney)}元"
                } else {
                    findViewById<TextView>(R.id.count).text =
                        "已选中优惠，已抵扣${priceUtils.subZeroAndDot(data.discountsMoney)}元"
                }
            } else {
                findViewById<TextView>(R.id.count).text = "未选择优惠券"
            }
            couponAdapter.setList(couponModel.isUse)
        }
        couponNoAdapter.addChildClickViewIds(
            R.id.down,
            R.id.tip_hint
        )
        couponNoAdapter.setOnItemChildClickListener { _, view, position ->
            val data = couponModel.notUse[position]
            when (view.id) {
                R.id.down,
                R.id.tip_hint -> {//展开/收起
                    data.isOpen = !data.isOpen
                    couponNoAdapter.setList(couponModel.notUse)
                }
            }
        }

        // The dialog is dismissed before onOK runs, and onOK receives the current selectCouponId.
        findViewById<RelativeLayout>(R.id.ok).setOnClickListener {
            dismiss()
            onOK(selectCouponId)
        }
        findViewById<ImageView>(R.id.yh_cloce).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 展示dialog
     */
    fun showDialog() {
        // If the dialog is already showing, it is dismissed first, so show always starts from a
        // closed dialog.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
