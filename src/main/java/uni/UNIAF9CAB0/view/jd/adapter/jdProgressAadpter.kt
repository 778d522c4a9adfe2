/*
 * Binds each jdProgressModel to a jd_list_ltem row: time, circular avatar, sex icon, name, age and
 * the model's derived status text. The first row is drawn as the current step, with a distinct
 * timeline icon and a status color picked from tradeStatus. Every later row gets the second
 * timeline icon and the FF999999 color.
 */
package uni.UNIAF9CAB0.view.jd.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.loadImg

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class jdProgressAadpter(data: MutableList<jdProgressModel>):BaseQuickAdapter<jdProgressModel, BaseViewHolder>(R.layout.jd_list_ltem,data){
    override fun convert(holder: BaseViewHolder, item: jdProgressModel) {
        holder.setText(R.id.time,item.addTime)
        holder.getView<ImageView>(R.id.user_logo).loadImg(item.userHeadPortrait,  R.mipmap.user_white_head, isCircle = true)
        // Any sex value other than 1, including 0 or an unknown code, shows nv_icon.
        if (item.sex ==1){
            holder.getView<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nan_icon)
        }else{
            holder.getView<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nv_icon)

        }

        holder.setText(R.id.title,item.userName)
        // age is a String, so this is concatenation: "23" becomes "23岁".
        holder.setText(R.id.age,item.age+"岁")
        holder.setText(R.id.status,item.status)

        val mstatus = holder.getView<TextView>(R.id.status)
        val mtimeView = holder.getView<ImageView>(R.id.icon_time)

        // Only the newest entry (first row) is highlighted by status
        if (holder.layoutPosition ==0){
            mtimeView.setImageResource(R.mipmap.jd_icon_view)
            // Codes "1" and "3" share a color. Codes 5, 7, 10, 11, 12 and any unknown value match
            // no branch, so no color is set for them here.
            when(item.tradeStatus){
                "1"->{
                    mstatus.setTextColor(context.color(R.color.FF0EB45F))
                }
                "2"->{
                    mstatus.setTextColor(context.color(R.color.FF3674f4))
                }
                "3"->{
                    mstatus.setTextColor(context.color(R.color.FF0EB45F))

                }
                "4"->{
                    mstatus.setTextColor(context.color(R.color.FFF7200))
                }
                "6"->{
                    mstatus.setTextColor(context.color(R.color.bank))
                }
            }
        }else{
            mtimeView.setImageResource(R.mipmap.jd_icon_view2)
            mstatus.setTextColor(context.color(R.color.FF999999))

        }




    }

}
