/*
 * Shows the coupons from a couponsModel as a bottom sheet with two tabs, usable and unusable,
 * sharing one RecyclerView whose adapter is swapped when a tab row is tapped. The current pick
 * lives in two places that are kept in step: selectmodel, and each item's isSelect flag in the
 * usable adapter. Tapping select_img sets both and rewrites the deducted amount, and on_cancel
 * clears both. The ok row dismisses the dialog, then hands selectmodel, possibly null, to onOK.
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
import uni.UNIAF9CAB0.adapter.okCouponsAdapter
import uni.UNIAF9CAB0.adapter.okCouponsAdapter2
import uni.UNIAF9CAB0.model.Ok
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.utils.priceUtils

//优惠券弹框
class hyListDialog(
    context: Context,
    model:couponsModel,
    onOK:(Ok?)->Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    /**
     * Lazy, so each adapter is built on first use inside init, and each gets its own mutable copy
     * of the model's list.
     */
    val adapter by lazy { okCouponsAdapter(model.ok.toMutableList(),true) }
    val adapter2 by lazy { okCouponsAdapter2(model.no.toMutableList(),false) }
    /**
     * Null until an item's select_img is tapped, and reset by on_cancel; this is the value onOK
     * receives.
     */
    private var selectmodel: Ok? = null

    fun showDialog() {
        // Dismissing first means a dialog that is already showing is shown again instead of being
        // left as it is.
        if (isShowing) {
            dismiss()
        }
        show()
    }


    init {
        // The window layout must be set here for the sheet to fill the width at a fixed 600dp
        // height.
        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ConvertUtils.dp2px(600f)
            lp?.gravity = Gravity.BOTTOM//底部弹出
            window?.attributes = lp
        }
        val inflate = LayoutInflater.from(context).inflate(R.layout.hy_list_dialog, null)
        setContentView(inflate)

        findViewById<TextView>(R.id.ky_count).text =  "可用优惠券(${model.ok.size})"
        // The first usable coupon's discount is shown as the preselected amount; with an empty
        // list the layout's own text stays.
        if(model.ok.size>0){
            findViewById<TextView>(R.id.count).text =  "已选中推荐优惠，已抵扣${priceUtils.subZeroAndDot(model.ok[0]?.discountsMoney)}元"

        }
        findViewById<TextView>(R.id.no_count).text =  "不可用优惠券(${model.no.size})"


        // The usable tab is shown first.
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter


    findViewById<LinearLayout>(R.id.select_ky).setOnClickListener {
            findViewById<View>(R.id.ky_view).setBackgroundColor(context.getColor(R.color.select_color))
            findViewById<View>(R.id.no_view).setBackgroundColor(context.getColor(R.color.white))
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            // The ok row is shown only on the usable tab; adapter2 registers no select click.
            findViewById<RelativeLayout>(R.id.ok).visible()
        }

        findViewById<LinearLayout>(R.id.select_no).setOnClickListener {
            findViewById<View>(R.id.ky_view).setBackgroundColor(context.getColor(R.color.white))
            findViewById<View>(R.id.no_view).setBackgroundColor(context.getColor(R.color.select_color))
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter2
            findViewById<RelativeLayout>(R.id.ok).gone()
        }

        findViewById<TextView>(R.id.on_cancel).setOnClickListener {
            // Clears every flag but leaves the count text as it was.
            for (index in 0 until adapter.itemCount){
                adapter.getItem(index).isSelect=false
            }
            adapter.notifyDataSetChanged()
            selectmodel = null
        }

        adapter.addChildClickViewIds(R.id.select_img,R.id.down)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Ok
            when(view.id){
                R.id.select_img->{
                    selectmodel = item
                    findViewById<TextView>(R.id.count).text =  "已选中推荐优惠，已抵扣${priceUtils.subZeroAndDot(selectmodel?.discountsMoney)}元"
                    // Single choice: tapping position 2 of 4 sets index 2 true and indexes 0, 1
                    // and 3 false.
                    for (index in 0 until adapter.itemCount){
                        (adapter.getItem(index) as Ok).isSelect=index==position

                    }
                    adapter.notifyDataSetChanged()
                }
                R.id.down->{
                    // Toggles one item's expanded state; the whole list is redrawn.
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChanged()
                }
            }

        }

        adapter2.addChildClickViewIds(R.id.down)
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Ok
            when(view.id){
                R.id.down->{
                    item.isOpen = !item.isOpen
                    adapter.notifyDataSetChanged()
                }
            }

        }

        findViewById<RelativeLayout>(R.id.ok).setOnClickListener{
            // The dialog is dismissed before the callback runs.
            dismiss()
            onOK.invoke(selectmodel)
        }

        findViewById<ImageView>(R.id.yh_cloce).setOnClickListener {
            dismiss()
        }
    }

}
