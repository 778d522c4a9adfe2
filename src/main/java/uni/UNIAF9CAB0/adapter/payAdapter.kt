/*
 * Shows a list of payment choices from classModel items. Each row gets the name, a drawable
 * resource id taken from image, and a check icon that reflects is_select.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.classModel

class payAdapter (datas: MutableList<classModel>) :
    BaseQuickAdapter<classModel, BaseViewHolder>(R.layout.pay_item,datas){
    override fun convert(holder: BaseViewHolder, item: classModel) {
        holder.setText(R.id.pay_title,item.name)
        val payIcon = holder.getView<ImageView>(R.id.pay_icon)
        payIcon.setImageResource(item.image)
        val payCheck = holder.getView<ImageView>(R.id.pay_check)
        // The adapter never changes is_select itself, so a caller must update it and notify the
        // adapter before the check mark moves.
        payCheck.setImageResource(if (item.is_select) R.mipmap.select else R.mipmap.on_select)
    }


}
