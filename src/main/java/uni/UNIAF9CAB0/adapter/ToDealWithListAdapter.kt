/*
 * Binds each pending item to a row with an avatar, name, position, order-taking time and a
 * one-line summary of sex, age, city and work years; any exception during binding is caught and
 * printed.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ToDealWithResponseModel

class ToDealWithListAdapter(dates: MutableList<ToDealWithResponseModel.Page>) :
    BaseQuickAdapter<ToDealWithResponseModel.Page, BaseViewHolder>(R.layout.to_deal_with_list_item, dates) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ToDealWithResponseModel.Page) {
     try {
         val userIcon = holder.getView<RadiusImageView>(R.id.user_icon)
         // Only a non-empty URL is loaded as a circular image; otherwise the local R.mipmap.tx
         // image is loaded.
         if (item.userHeadPortrait != "" && item.userHeadPortrait != null) {
             userIcon.setCircle(true)
             userIcon.loadImg(item.userHeadPortrait)
         } else {
             userIcon.loadImg(R.mipmap.tx)
         }
         holder.setText(R.id.user_name, item.userName) //姓名

         holder.setText(R.id.tv_work_type, item.positionName)//岗位
         holder.setText(R.id.tv_order_taking_time, "接单时间:" + item.addTime)
         // Missing values fall back to "保密" or "暂无". For example, sex "2", age "25", city null and
         // workYears "0" give "女 | 25岁 | 暂无 | 1年以下工作".
         val sex = if (item.sex == "1") "男" else if (item.sex == "2") "女" else "保密"
         val workTime = if (item.workYears == null) "暂无" else if (item.workYears == "0") "1年以下工作" else item.workYears + "年工作"
         val age = if (item.age != null) item.age + "岁" else "暂无"
         holder.setText(R.id.tv_work_desc,  sex + " | " +   age + " | " +  (item.city ?: "暂无")  + " | " + workTime)
     }catch (e:Exception){
         e.printStackTrace()
     }

    }
}
