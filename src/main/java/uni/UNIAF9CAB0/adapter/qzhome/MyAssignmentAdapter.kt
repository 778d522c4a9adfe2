package uni.UNIAF9CAB0.adapter.qzhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeQzMyTaskModel

/**
 * 求职端首页"我的任务"列表
 */
class MyAssignmentAdapter(data: MutableList<HomeQzMyTaskModel>) :
    BaseQuickAdapter<HomeQzMyTaskModel, BaseViewHolder>(R.layout.item_my_assignment, data) {

    override fun convert(holder: BaseViewHolder, item: HomeQzMyTaskModel) {
        holder.setText(R.id.tv_title, item.titleDesc + item.appointType)
        holder.setText(R.id.tv_price, item.showPrice)
        holder.setText(R.id.tv_time, "任务时间：${item.appointmentTime}")
        holder.setText(R.id.tv_settlement, "结算方式：${item.getSettlementMethod()}")
        holder.setText(R.id.tv_desc, item.taskDescribe ?: "")
        holder.setText(R.id.tv_contact_address, item.taskAddress)
        holder.setGone(R.id.img_see_pic, item.urls.isNullOrEmpty())
        // 订单状态同任务看板（orderVoModel）：11 待接单可接受/拒绝；1 待审核、2 进行中可取消；2 进行中可完成
        val state = item.taskOrderState
        holder.setGone(R.id.tv_accept, state != "11")
        holder.setGone(R.id.tv_refuse_mission, state != "11")
        holder.setGone(R.id.tv_cancel_mission, state != "1" && state != "2")
        holder.setGone(R.id.tv_finish, state != "2")
    }
}
