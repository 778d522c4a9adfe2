/*
 * Binds businessModel entries into select_merchant_item as a corporate name with an image: gx_icon
 * when isSelect is true and gx_w_icon otherwise. The caller flips isSelect and notifies the
 * adapter to update the image.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.businessModel

class selectMerchantAdapter(datas: MutableList<businessModel>):BaseQuickAdapter<businessModel, BaseViewHolder>(R.layout.select_merchant_item, datas) {
    override fun convert(holder: BaseViewHolder, item: businessModel) {
        if (item.isSelect) {
            holder.setImageResource(R.id.img,R.mipmap.gx_icon)
        } else {
            holder.setImageResource(R.id.img,R.mipmap.gx_w_icon)
        }
        holder.setText(R.id.title, item.corporateName)
    }
}
