/*
 * Binds typeModel names into pop_item_view and highlights the one row whose adapter position
 * equals selectPosition with bold, colored text. setSelectPosition moves that highlight by
 * refreshing the old row and the new row.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class rightAdpter(datas:MutableList<typeModel>):BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.pop_item_view, datas) {
    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectPosition.
     */
    private var selectPosition = 0;

    override fun convert(holder: BaseViewHolder, item: typeModel) {
        // Selection is positional and not stored on the item, so inserting or removing rows
        // changes which item looks selected unless selectPosition is updated as well.
        var isSelect = holder.adapterPosition == selectPosition
        holder.setText(R.id.item_title, item.name)
        var check_img = holder.getView<ImageView>(R.id.check_img)
        holder.setText(R.id.item_title, item.name)
        var item_title = holder.getView<TextView>(R.id.item_title)
        if(isSelect){
            item_title.paint.isFakeBoldText=true;
            holder.setTextColor(R.id.item_title, context.color( R.color.FFFF614E));
        }else{
            item_title.paint.isFakeBoldText=false;
            holder.setTextColor(R.id.item_title, context.color( R.color.FF666666));
        }
    }
    fun setSelectPosition(index: Int) {
        // notifyItemChanged only schedules a rebind, and convert runs on a later layout pass. By
        // then selectPosition below already holds the new index, so the old row loses its bold and
        // the new one gains it. Passing the current index just refreshes that row.
        notifyItemChanged(selectPosition)
        notifyItemChanged(index)
        selectPosition = index

    }

}
