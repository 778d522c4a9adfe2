/*
 * Shows each typeModel as a titled pop_item_view row with a check mark that appears only when isOk
 * is true.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class dateAdapter(data: MutableList<typeModel>) :
    BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.pop_item_view, data) {
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        holder.setText(R.id.item_title, item.name)
        val img = holder.getView<ImageView>(R.id.check_img)
        // Both branches set visibility, so a reused row does not keep the previous item's check
        // mark.
        if (item.isOk){
            img.visibility = View.VISIBLE
        }else{
            img.visibility = View.GONE
        }

    }


}
