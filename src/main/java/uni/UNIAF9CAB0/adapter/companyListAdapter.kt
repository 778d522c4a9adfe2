/*
 * Binds a companyUserPage to a company_list_item row. The title shows the time, the hint line
 * joins the type name, settlement and head count with 人 appended, and the price comes from
 * getPrice().
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.companyUserPage

class companyListAdapter(datas: MutableList<companyUserPage>) :
    BaseQuickAdapter<companyUserPage, BaseViewHolder>(R.layout.company_list_item, datas) {
    override fun convert(holder: BaseViewHolder, item: companyUserPage) {
        holder.setText(R.id.title,item.time)
        holder.setText(R.id.hint,"${item.getTypeName()}  ${item.settlement}  ${item.number}人")
        holder.setText(R.id.price,item.getPrice())
    }
}
