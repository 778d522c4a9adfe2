/*
 * Shows one frozen-wallet entry as a row: remark as the title, addTime as the content and
 * withdrawApplyAmount as the price, in a fixed orange colour.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FreezeBean

class FreezeWalletListAdapter(datas: MutableList<FreezeBean>) : BaseQuickAdapter<FreezeBean, BaseViewHolder>(R.layout.wallet_item,datas) {
    override fun convert(holder: BaseViewHolder, item: FreezeBean) {

        holder.setText(R.id.title,item.remark)
        holder.setText(R.id.content,item.addTime)
        holder.setTextColor(R.id.price, Color.parseColor("#FFF9991C"))
        // Status "1" shows the 审核中 label. Every other status writes an empty string, so a recycled
        // row does not keep an old label.
        if (item.status=="1"){
            holder.setText(R.id.tv_all_money,"审核中")

        }else{
            holder.setText(R.id.tv_all_money,"")
        }
        holder.setText(R.id.price,item.withdrawApplyAmount)
    }
}
