/*
 * Shows a list of text chips where at most one, at position `selectIndex`, is drawn highlighted.
 * The caller sets `selectIndex` and must then refresh the list, because the value is read only
 * while rows bind.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

class WorkYearAdapter(datas: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.hy_flow_item,datas){

    /**
     * The default of -1 matches no position, so nothing starts highlighted.
     */
    var selectIndex=-1

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.flow_text,item)
        // Rows are matched by layout position, not by comparing text.
        if(holder.layoutPosition==selectIndex){
            holder.setTextColor(R.id.flow_text, Color.parseColor("#FA6400"))
            holder.setBackgroundResource(R.id.flow_text,R.drawable.hy_selected_shape)
        }else{
            holder.setTextColor(R.id.flow_text, Color.parseColor("#272727"))
            holder.setBackgroundResource(R.id.flow_text,R.drawable.hy_normal_shape)
        }
    }
}
