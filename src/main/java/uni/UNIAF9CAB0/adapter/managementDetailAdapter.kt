/*
 * Binds member records into management_detail_item2 rows showing status, phone, name, registration
 * and membership times, and award amounts. The go_act view is always made invisible.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.invisible
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.managementUserListModelX

class managementDetailAdapter(datas: MutableList<managementUserListModelX>) :
    BaseQuickAdapter<managementUserListModelX,  BaseViewHolder>(R.layout.management_detail_item2, datas){
    override fun convert(holder: BaseViewHolder, item: managementUserListModelX) {
        // Only isMember "-1" shows pending activation. Any other value, null included, shows
        // activated.
        holder.setText(R.id.user_status,if(item.isMember == "-1") "待激活" else "激活")
        holder.setText(R.id.user_phone,item.phone)
        holder.setText(R.id.user_price,item.awardAmount)
        holder.setText(R.id.user_name,item.playerName)
        holder.setText(R.id.user_stime,"注册时间：${item.addTime}")
        // A null addMember shows the not-yet-opened label.
        holder.setText(R.id.user_etime,"入会时间：${item.addMember ?: "未开通"}")
        holder.setText(R.id.user_price,item.awardAmount)
        holder.setText(R.id.user_ok_price,item.arrival)
        holder.getView<XUILinearLayout>(R.id.go_act).invisible()
    }
}
