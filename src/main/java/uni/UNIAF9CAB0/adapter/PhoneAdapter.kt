/*
 * Binds each contact row: the group letter, name, one-character initial badge and phone number are
 * copied from a BeanPhoneDto.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BeanPhoneDto

class PhoneAdapter(datas: MutableList<BeanPhoneDto>) :
    BaseQuickAdapter<BeanPhoneDto, BaseViewHolder>(
        R.layout.phone_item, datas
    ) {
    override fun convert(holder: BaseViewHolder, item: BeanPhoneDto) {
        holder.setText(R.id.tv_catagory, item.sortLetters)
        holder.setText(R.id.tv_name, item.name)
        // An empty name falls back to "Z". A null name passes the check and the safe call yields
        // null. Otherwise the first character is used.
        var name = if (item.name != "") {
            item.name?.substring(0, 1)
        } else "Z"
        holder.setText(R.id.tv_name_sx, name)
        holder.setText(R.id.tv_phone, item.telPhone)
    }
}
