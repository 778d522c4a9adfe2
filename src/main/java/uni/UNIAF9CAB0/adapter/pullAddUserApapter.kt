/*
 * Lists pullUserModel entries in pull_add_user_item rows, each showing the user's name and phone
 * separated by a space in the title view.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.pullUserModel

class pullAddUserApapter(data: MutableList<pullUserModel>) : BaseQuickAdapter<pullUserModel, BaseViewHolder>(R.layout.pull_add_user_item,data){
    override fun convert(holder: BaseViewHolder, item: pullUserModel) {
        holder.setText(R.id.title,"${item.userName} ${item.userPhone}")

    }


}
