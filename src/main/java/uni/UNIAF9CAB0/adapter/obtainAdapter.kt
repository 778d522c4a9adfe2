/*
 * Binds reward records to obtain_item rows: task name, amount, user name with phone, and time.
 * Rows for exchanged or cleared records get grey text and a struck-through amount; all other rows
 * use the normal colours.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.model.RecordPageInfoList

class obtainAdapter(list:MutableList<RecordPageInfoList>): BaseQuickAdapter<RecordPageInfoList, BaseViewHolder>(R.layout.obtain_item,list){
    override fun convert(holder: BaseViewHolder, item: RecordPageInfoList) {
        holder.setText(R.id.title,item.recordName)  //任务名称
        // For a rewardAmount of 5 the text reads "+5个".
        holder.setText(R.id.price,"+"+item.rewardAmount+"个") //金额
        holder.setText(R.id.user_name,item.userName+" "+item.userPhone) //用户信息
        holder.setText(R.id.time,item.addTime) //时间
        val view=holder.getView<TextView>(R.id.price)
        val view2=holder.getView<TextView>(R.id.title)

        //已兑换或已清除时置灰并加删除线
        if(item.isExchange==1 || item.isClean==1){
            view.paint.isAntiAlias=true
            view.paint.flags=(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            view2.setTextColor(context.color( R.color.FF999999))
            view.setTextColor(context.color( R.color.FF999999))
        }else{
            view2.setTextColor(context.color(R.color.bank))
            view.setTextColor(context.color(R.color.FFF4734))
            // Resetting the paint flags is needed because holders are recycled; without it, a row
            // reused from an exchanged record would keep its strike-through.
            view.paint.flags=0
        }
    }
}
