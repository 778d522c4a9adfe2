/*
 * Binds RecordPageInfoModel rows into record_item, showing name, time and a signed integralNum in
 * one of two price views chosen by isIncome.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.RecordPageInfoModel

class recordAdapter(datas: MutableList<RecordPageInfoModel>) :
    BaseQuickAdapter<RecordPageInfoModel, BaseViewHolder>(R.layout.record_item, datas) {

    override fun convert(holder: BaseViewHolder, item: RecordPageInfoModel) {
        holder.setText(R.id.title, item.recordName)
        holder.setText(R.id.time, item.recordTime)
        holder.setText(R.id.price, item.recordTime)
        // Only the string "1" counts as income, and any other value, null included, takes the
        // minus branch. For integralNum 20 the row shows "+20" in price or "-20" in price1, and
        // the other view is hidden.
        if (item.isIncome =="1") {
            holder.setGone(R.id.price, false)
            holder.setGone(R.id.price1, true)
            holder.setText(R.id.price, "+"+item.integralNum)
        } else {
            holder.setGone(R.id.price, true)
            holder.setGone(R.id.price1, false)
            holder.setText(R.id.price1, "-"+item.integralNum)
        }
    }
}
