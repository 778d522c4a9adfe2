/*
 * Binds each order to a card showing the title, publisher and city, unit and total pay, category,
 * hours and work time. It then maps orderStatus to a status label and to the text of the main
 * action button. The cancel row rr_cancer is hidden near the start of each bind and shown again
 * only for status "1", so it appears only on orders in that status.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ToOrderListModel

class ToOrderListAdapter(dates: MutableList<ToOrderListModel.ToOrderListData>) :
    BaseQuickAdapter<ToOrderListModel.ToOrderListData, BaseViewHolder>(R.layout.to_order_item, dates) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ToOrderListModel.ToOrderListData) {
    try {
        holder.setText(R.id.tv_work_name,item.recruitTitle)
        holder.setGone(R.id.rr_cancer,true)
        holder.setVisible(R.id.rr_accept,true)//默认按钮
        val gw = app.getGwTitle(item.recruitType)
        // Only userEnterpriseState "3" shows the enterprise name; any other state labels the order
        // "个人发布" (personal posting) before the city.
        if (item.userEnterpriseState == "3") {//1:待审请，2：审请失败，3：审请成功
            holder.setText(R.id.tv_company_name, item.enterpriseName + "｜" + item.workCity)
        } else {
            holder.setText(R.id.tv_company_name, "个人发布｜" + item.workCity)
        }

        holder.setText(R.id.tv_price_desc, item.salary)//单价

        // Joins the category title from app.getGwTitle(recruitType), the position name and the
        // length in hours. With position 服务员 and length 8 this gives "<title> | 服务员 | 8小时 ".
        holder.setText(R.id.tv_type_num, gw + " | " + item.positionName + " | " + item.lengthEmployment + "小时 ")//分类

        holder.setText(R.id.tv_price_total, "共" + item.totalSalary + "元")//总价

        holder.setText(R.id.tv_send_time, "工作时间:" + (item.workTime ?: ""))//时间

        holder.setGone(R.id.rr_cancer,true)//默认
        // Statuses "1" to "8" each set a label and an action text, and "4", "6" and "8" all offer
        // "立即申诉" (appeal). Any other value changes neither text.
        when (item.orderStatus) {

            "1" -> {//已接单
                holder.setText(R.id.tv_status,"已接单")
                holder.setText(R.id.tv_accept,"确认到达")
                holder.setVisible(R.id.rr_cancer,true)
            }
            "2" -> {//已到达
                holder.setText(R.id.tv_status,"已到达")
                holder.setText(R.id.tv_accept,"开始工作")
            }
            "3" -> {//工作中
                holder.setText(R.id.tv_status,"工作中")
                holder.setText(R.id.tv_accept,"工作完成")
            }
            "4" -> {//待结算
                holder.setText(R.id.tv_status,"待结算")
                holder.setText(R.id.tv_accept,"立即申诉")
            }
            "5" -> {//待评论
                holder.setText(R.id.tv_status,"待评论")
                holder.setText(R.id.tv_accept,"立即评价")
            }
            "6" -> {//已完成
                holder.setText(R.id.tv_status,"已完成")
                holder.setText(R.id.tv_accept,"立即申诉")
            }
            "7" -> {//已取消
                holder.setText(R.id.tv_status,"已取消")
                holder.setText(R.id.tv_accept,"删除订单")
            }
            "8" -> {//异常订单
                holder.setText(R.id.tv_status,"异常订单")
                holder.setText(R.id.tv_accept,"立即申诉")
            }
        }
    }catch (e:Exception){
        e.printStackTrace()
    }
    }
}
