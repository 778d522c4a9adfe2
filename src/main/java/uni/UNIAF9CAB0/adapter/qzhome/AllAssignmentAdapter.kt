package uni.UNIAF9CAB0.adapter.qzhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeQzAllTaskModel

/**
 * 求职端首页"全部任务"列表
 */
class AllAssignmentAdapter(data: MutableList<HomeQzAllTaskModel>) :
    BaseQuickAdapter<HomeQzAllTaskModel, BaseViewHolder>(R.layout.item_all_assignment, data) {

    override fun convert(holder: BaseViewHolder, item: HomeQzAllTaskModel) {
        holder.setText(R.id.tv_title, item.getTitleDesc())
        holder.setText(R.id.tv_price, item.getShowPrice())
        holder.setText(R.id.tv_time, "任务时间：${item.appointmentTime}")
        holder.setText(R.id.tv_settlement, "结算方式：${item.getSettlementMethod_2()}")
        holder.setText(R.id.tv_desc, item.taskDescribe)
        holder.setText(R.id.tv_contact_address, item.taskAddress)
        holder.setGone(R.id.img_see_pic, item.urls.isNullOrEmpty())
        // 已领取的任务可取消；未领取且未满员的可联系领取
        val received = item.isReceive == "1"
        holder.setGone(R.id.tv_cancel_mission, !received)
        holder.setGone(R.id.tv_link_mission, received || item.isFull == "1")
    }
}
