/*
 * Binds each account to an account_management_item row that shows the user name, the phone number
 * and an avatar.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.accountManagementModel

class accountManagementAdeter(list:MutableList<accountManagementModel>):BaseQuickAdapter<accountManagementModel,BaseViewHolder>(R.layout.account_management_item,list) {
    override fun convert(holder: BaseViewHolder, item: accountManagementModel) {
        holder.setText(R.id.user_name,item.userName)
        holder.setText(R.id.phone,item.userPhone)
        val user_icon=holder.getView<RadiusImageView>(R.id.user_icon)
        // A non-null, non-empty portrait URL is loaded into a circular avatar. A null or empty
        // value falls back to the tx mipmap.
        if (item.userHeadPortrait!=""&&item.userHeadPortrait!=null){
            user_icon.isCircle=true
            user_icon.loadImg(item.userHeadPortrait)
        }else{
            user_icon.loadImg(R.mipmap.tx)
        }
    }
}
