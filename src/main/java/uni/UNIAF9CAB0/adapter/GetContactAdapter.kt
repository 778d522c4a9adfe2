/*
 * Shows a contact list where a letter header appears only above the first contact of each index
 * group.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.contact.ContactModel

class GetContactAdapter(dates: MutableList<ContactModel>) :
    BaseQuickAdapter<ContactModel, BaseViewHolder>(R.layout.layaout_item_contacts, dates) {
    override fun convert(holder: BaseViewHolder, item: ContactModel) {
        try {
            val position = holder.layoutPosition

            // Compares each item with the one before it, so the data must keep equal index values
            // next to each other. For indexes A, A, B, the header shows on rows 0 and 2 and is
            // hidden on row 1.
            if (position != 0 && data[position - 1].index == item.index) {
                //相同首字母，隐藏该 index
                holder.setGone(R.id.tv_index, true)
            } else {
                //不同首字母，显示该 index 并设置内容
                holder.setVisible(R.id.tv_index, true)
                holder.setText(R.id.tv_index, item.index)
            }
            holder.setText(R.id.tv_name, item.name)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
