/*
 * Binds each jdProgressModel to a jd_list_ltem row showing time, a circular avatar with a default
 * head image, a sex icon, name, age and status text. The row at layoutPosition 0 gets its own
 * timeline icon and a status colour picked by tradeStatus. Every later row gets the second icon
 * and a grey status colour.
 */
package uni.UNIAF9CAB0.view.bm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class jdProgressAadpter2(data: MutableList<jdProgressModel>) :BaseQuickAdapter<jdProgressModel, BaseViewHolder>(R.layout.jd_list_ltem, data)  {

    override fun convert(holder: BaseViewHolder, item: jdProgressModel) {
        holder.setText(R.id.time, item.addTime)
        holder.getView<ImageView>(R.id.user_logo)
            .loadImg(item.userHeadPortrait, R.mipmap.user_white_head,isCircle = true)

        val sex = holder.getView<ImageView>(R.id.sex_icon)
        // Only sex 1 gets the nan icon; any other value gets the nv icon.
        if(item.sex == 1){
            sex.setImageResource(R.mipmap.nan_icon)
        }else{
            sex.setImageResource(R.mipmap.nv_icon)
        }
        holder.setText(R.id.title, item.userName)
        // Appends the 岁 suffix to age, so age 25 shows as 25岁.
        holder.setText(R.id.age, "${item.age}岁")
        holder.setText(R.id.status, item.status)
        val status = holder.getView<TextView>(R.id.status)
        val time = holder.getView<ImageView>(R.id.icon_time)
        if(holder.layoutPosition == 0){
            time.setImageResource(R.mipmap.jd_icon_view)
            // A tradeStatus other than "10", "11" or "12" sets no colour here.
            when(item.tradeStatus) {
                "10"-> { status.setTextColor(context.color(R.color.FF3674f4)) }
                "11"-> { status.setTextColor(context.color(R.color.bank)) }
                "12"-> { status.setTextColor(context.color(R.color.FF0EB45F)) }
            }
        }else{
            time.setImageResource(R.mipmap.jd_icon_view2)
            status.setTextColor(context.color(R.color.FF999999))
        }
    }
}
