/*
 * Binds each team-member record to a management list row: activation status, phone, name, join and
 * membership times, and reward amounts. The action area is tinted by the global app.userType, and
 * every field is set on each bind, so a recycled row keeps nothing from a previous member.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.managementChildModel

/*
 *管理列表适配器
 */
class managementListAdapter(datas: MutableList<managementChildModel>):
    BaseQuickAdapter<managementChildModel, BaseViewHolder>(R.layout.management_list_item,datas){
    override fun convert(holder: BaseViewHolder, item: managementChildModel) {
        // Only the string "-1" counts as pending activation; any other value, null included, shows
        // as activated.
        holder.setText(R.id.user_status,if(item.isMember=="-1")"待激活" else "已激活")
        holder.setText(R.id.user_phone,item.userPhone)
        holder.setText(R.id.user_name,item.userName)
        holder.setText(R.id.user_stime,"入团时间："+item.addTime)
        holder.setText(R.id.user_etime,"入会时间："+if(item.teamTime==null)"未开通" else item.teamTime)
        holder.setText(R.id.user_price,item.totalRewardAmount)
        // A null or empty arrival amount shows "0", so the field is never blank.
        if(item.arrivalRewardAmount!=null && item.arrivalRewardAmount!=""){
            holder.setText(R.id.user_ok_price,item.arrivalRewardAmount?:"")
        }else{
            holder.setText(R.id.user_ok_price,"0")
        }
        val view=holder.getView<XUILinearLayout>(R.id.go_act)
        if(app.userType=="1"){
            view.setBackgroundResource(R.color.qzColor)
        }else{
            view.setBackgroundResource(R.color.zpColor)
        }
    }

}
