/*
 * Binds issued invoice records into list rows showing the content as the title, a type label, the
 * add time, the amount after ¥ and a status badge. invoiceType "1" reads as 普票, and every other
 * value reads as 增值税票. Each auditStatus from "1" to "4" sets its own text, background and text
 * color, while "3" and "4" share the dim style.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel

class InvoiceListZpAdapter(dates: MutableList<InvoiceSuccessListModel.Page>) : BaseQuickAdapter<InvoiceSuccessListModel.Page, BaseViewHolder>(
    R.layout.invoice_list_zp_item, dates
) {

    override fun convert(holder: BaseViewHolder, item: InvoiceSuccessListModel.Page) {
        try{
            holder.setText(R.id.tv_title,item.content)
            // Only the exact string "1" counts as the plain type; null or any other value falls to
            // the VAT label.
            if(item.invoiceType=="1"){
                holder.setText(R.id.tv_type,"普票")
            }else{
                holder.setText(R.id.tv_type,"增值税票")
            }
            holder.setText(R.id.tv_time,item.addTime)
            // The status block below sets text, background and color only inside its branches, so
            // an auditStatus outside "1" to "4" leaves whatever a recycled row last showed.
            holder.setText(R.id.tv_money,"¥"+item.payAmount)
            //开票状态(1已申请 2后台处理 3已完成 4驳回)
            when(item.auditStatus){
                "1"->{
                    holder.setText(R.id.tv_status,"已申请")
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.kp_ysq_shape)
                    holder.setTextColor(R.id.tv_status,Color.parseColor("#0F76FF"))
                }
               "2"->{
                    holder.setText(R.id.tv_status,"后台处理")
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.kp_htcl_shape)
                    holder.setTextColor(R.id.tv_status,Color.parseColor("#FF4734"))
                }
                "3"->{
                    holder.setText(R.id.tv_status,"开票完成")
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.kp_dim_shape)
                    holder.setTextColor(R.id.tv_status,Color.parseColor("#ff636666"))
                }
                "4"->{
                    // Rejected shares kp_dim_shape and gray text with completed; only the label
                    // tells them apart.
                    holder.setText(R.id.tv_status,"驳回")
                    holder.setBackgroundResource(R.id.tv_status,R.drawable.kp_dim_shape)
                    holder.setTextColor(R.id.tv_status,Color.parseColor("#ff636666"))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
