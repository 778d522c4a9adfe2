/*
 * Binds each TmessageVosModel into a system_item row: title, text content and a fixed message
 * icon, with the content id taken from another module's R class.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TmessageVosModel

class systemAdapter (data: MutableList<TmessageVosModel>) :
    BaseQuickAdapter<TmessageVosModel, BaseViewHolder>(R.layout.system_item, data){
    override fun convert(holder: BaseViewHolder, item: TmessageVosModel) {
        holder.setText(R.id.title,item.title)
        holder.setText(com.zensatra.base.R.id.content,item.textContent)
        holder.getView<ImageView>(R.id.icon).setImageResource(R.mipmap.sd_message_icon)
    }

}
