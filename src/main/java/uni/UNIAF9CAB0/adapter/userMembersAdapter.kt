/*
 * Binds each MemberModel into a user_members_item row: the opening time and the deadline cut to
 * their first space-separated part, the member type name and the recorded amount.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MemberModel

class userMembersAdapter(data:MutableList<MemberModel>):BaseQuickAdapter<MemberModel,BaseViewHolder>(R.layout.user_members_item,data) {
    override fun convert(holder: BaseViewHolder, item: MemberModel) {
        // split(" ")[0] keeps the text before the first space; a value with no space is shown
        // whole.
        holder.setText(R.id.user_stime, "开通时间："+item.openingTime.split(" ")[0])
        holder.setText(R.id.user_etime, "截止时间："+item.deadline.split(" ")[0])
        holder.setText(R.id.gz_name, "交费规则："+item.memberTypeName)
        holder.setText(R.id.user_ok_price, item.accountRecordAmount.toString())
    }
}
