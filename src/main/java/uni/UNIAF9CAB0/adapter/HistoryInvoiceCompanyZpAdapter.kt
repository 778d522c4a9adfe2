/*
 * Binds saved company invoice titles into history_invoice_zp_item rows, showing the name, a 税号
 * line with the tax number and a selected or unselected mark. The caller sets selectIndex, and
 * rows read it only when they are bound, so changing it does not redraw anything by itself.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel

class HistoryInvoiceCompanyZpAdapter(dates: MutableList<InvoiceInfoResponseModel.invoiceNameBeanList>) : BaseQuickAdapter<InvoiceInfoResponseModel.invoiceNameBeanList, BaseViewHolder>(
    R.layout.history_invoice_zp_item, dates
) {
    /**
     * Position of the row drawn as selected; -1 matches no layout position, so every row starts
     * unselected.
     */
    var selectIndex = -1

    override fun convert(holder: BaseViewHolder, item: InvoiceInfoResponseModel.invoiceNameBeanList) {
        try{
            holder.setVisible(R.id.tv_code,true)
            holder.setText(R.id.tv_title,item.invoiceName)
            holder.setText(R.id.tv_code,"税号："+item.unitMark)
            // Compared with the holder's layout position rather than an index into the data list.
            if(selectIndex==holder.layoutPosition){
                holder.setImageResource(R.id.img_select,R.mipmap.kp_selected)
            }else{
                holder.setImageResource(R.id.img_select,R.mipmap.kp_unselect)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
