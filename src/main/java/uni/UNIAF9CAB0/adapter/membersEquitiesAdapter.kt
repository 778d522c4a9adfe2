/*
 * Binds account records to members_equities_item rows, filling five text fields in turn and
 * colouring the amount in title4 by record type.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Record

class membersEquitiesAdapter(data: MutableList<Record>):
        BaseQuickAdapter<Record, BaseViewHolder>(R.layout.members_equities_item,data){
    override fun convert(holder: BaseViewHolder, item: Record) {
        holder.setText(R.id.title1,item.recordName)
        holder.setText(R.id.title2,item.recordTypeVO)
        holder.setText(R.id.title3,item.accountRecordAmount)
        // Type 1 turns title4 grey and type 2 red; any other type sets no colour here.
        if(item.amountRecordType==1){
            holder.setTextColor(R.id.title4,Color.parseColor("#AAAAAA"))
        }else if(item.amountRecordType==2){
            holder.setTextColor(R.id.title4,Color.parseColor("#ff5d4c"))
        }
        // The title4 text comes from the record's openDiscountPrice(), not from a raw field.
        holder.setText(R.id.title4,item.openDiscountPrice())
        holder.setText(R.id.title5,item.addTime)
    }

}
