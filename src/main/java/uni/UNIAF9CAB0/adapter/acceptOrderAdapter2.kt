/*
 * Binds the same accept_order_item tile as acceptOrderAdapter. The only difference is the selected
 * state, which uses FFFF4734 text and the rwgl_selected_shape background. A "0" count is still
 * greyed.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.fragment.model.acceptModel

class acceptOrderAdapter2(datas: MutableList<acceptModel>) : BaseQuickAdapter<acceptModel, BaseViewHolder>(R.layout.accept_order_item,datas){

    override fun convert(holder: BaseViewHolder, item: acceptModel) {
        // An empty str and "0" both display as "0".
        if (item.str!=""&&item.str!="0"){
            holder.setText(R.id.ok_txt,item.str)
        }else{
            holder.setText(R.id.ok_txt,"0")
        }
        holder.getView<LinearLayout>(R.id.ok_bj_view).gravity=4
        holder.setText(R.id.ok_hint,item.hint)
        val ok_bj=holder.getView<LinearLayout>(R.id.ok_bj)
        val ok_txt=holder.getView<TextView>(R.id.ok_txt)
        val ok_hint=holder.getView<TextView>(R.id.ok_hint)
        // The background is reset to the normal shape on every bind, so a reused holder does not
        // keep a selected background. Only the selected branch swaps it.
        holder.setBackgroundResource(R.id.ok_bj_view,R.drawable.jdgl_normal_shape)
        if (item.isSelect){
            ok_txt.setTextColor(color(context,R.color.FFFF4734))
            ok_hint.setTextColor(color(context,R.color.FFFF4734))
            holder.setBackgroundResource(R.id.ok_bj_view,R.drawable.rwgl_selected_shape)
        }else{
            ok_txt.setTextColor(color(context,R.color.FF272727))
            ok_hint.setTextColor(color(context,R.color.FF272727))
        }
        // This runs after the selection colours, so a "0" count ends up grey whether or not the
        // tile is selected.
        if (item.str=="0"){
            ok_txt.setTextColor(color(context,R.color.FF999999))
            ok_hint!!.setTextColor(color(context,R.color.FF999999))
        }

    }
}
