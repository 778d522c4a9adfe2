/*
 * Binds selectable orders for invoicing, each row showing a selected or unselected mark plus
 * recruitTitle, the ¥ amount and the completion time. Unlike the history adapters, the selection
 * lives in each item's isSelect flag, so several rows can be selected at once.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceModel

class InvoiceZpAdapter(dates: MutableList<InvoiceModel.InvoiceBizList.Page>) : BaseQuickAdapter<InvoiceModel.InvoiceBizList.Page, BaseViewHolder>(
    R.layout.invoice_zp_item, dates
) {

    override fun convert(holder: BaseViewHolder, item: InvoiceModel.InvoiceBizList.Page) {
        try{
            // A changed isSelect shows only after the row is bound again.
            if(item.isSelect){
                holder.setImageResource(R.id.img_select,R.mipmap.kp_selected)
            }else{
                holder.setImageResource(R.id.img_select,R.mipmap.kp_unselect)
            }
            holder.setText(R.id.tv_gw_title,item.recruitTitle)
            holder.setText(R.id.tv_gw_money,"¥"+item.payAmount)
            holder.setText(R.id.tv_finish_time,"完成时间："+item.updateTime)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
