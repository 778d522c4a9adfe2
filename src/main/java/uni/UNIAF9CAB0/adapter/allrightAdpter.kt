/*
 * Lists typeModel names in pop_item_view rows. A row whose positionId is in ids is bold and
 * FFFF614E coloured, and every other row is plain and FF666666. ids is a var, so the caller can
 * replace it and then refresh rows.
 */
package uni.UNIAF9CAB0.adapter

import android.text.TextPaint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class allrightAdpter(datas: MutableList<typeModel>,var ids:List<Int>) : BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.pop_item_view,datas) {
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        holder.setText(R.id.item_title,item.name)
     val item_title=holder.getView<TextView>(R.id.item_title)
        // The bold flag is set on every bind because the TextPaint stays with the recycled
        // TextView. An empty ids list gives the same plain style as a miss.
        if (ids.size>0){
            if (ids.contains(item.positionId)){
                val tp: TextPaint = item_title.paint
                tp.isFakeBoldText = true
                holder.setTextColor(R.id.item_title,color(context,R.color.FFFF614E))
            }else{
                val tp: TextPaint = item_title.paint
                tp.isFakeBoldText = false
                holder.setTextColor(R.id.item_title,color(context,R.color.FF666666))
            }
        }else{
            val tp: TextPaint = item_title.paint
            tp.isFakeBoldText = false
            holder.setTextColor(R.id.item_title,color(context,R.color.FF666666))
        }

    }

    /**
     * This only rebinds the row at index. Its look comes from ids, so ids must be updated before
     * the call for the row to change.
     */
    fun setSelectPosition(index: Int) {
        notifyItemChanged(index)
    }

}
