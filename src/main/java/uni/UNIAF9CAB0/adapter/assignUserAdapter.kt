/*
 * Shows each tUser as a name followed by a masked phone number in parentheses.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.tUser

class assignUserAdapter(dates: MutableList<tUser>) : BaseQuickAdapter<tUser, BaseViewHolder>(
    R.layout.assign_user_item, dates) {
    override fun convert(holder: BaseViewHolder, item: tUser) {
        val userPhone = item.user_phone
        var phone = ""
        // The mask keeps the first three characters and everything from index 7 on, so 12345678901
        // becomes 123****8901. A null phone, or one of 7 or fewer characters, leaves phone empty
        // and the row reads "name()".
        if (userPhone != null && userPhone.length > 7) {
            val start = userPhone.substring(0, 3)
            val end = userPhone.substring(7, userPhone.length)
            phone = "$start****$end"
        }
        // A null user_name shows as 暂无.
        holder.setText(R.id.name, "${item.user_name ?: "暂无"}($phone)")
    }

}
