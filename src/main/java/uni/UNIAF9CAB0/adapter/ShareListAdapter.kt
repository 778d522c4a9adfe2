/*
 * Lists invited users as numbered rows with a phone number in parentheses, the add time, a
 * coloured dot chosen by the current user type, and a divider that is hidden under the last row.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareInfoModel

class ShareListAdapter (datas: MutableList<ShareInfoModel.UserList>) :
    BaseQuickAdapter<ShareInfoModel.UserList, BaseViewHolder>(R.layout.share_list_item, datas) {
    override fun convert(helper: BaseViewHolder, item: ShareInfoModel.UserList) {

        val tv_circle = helper.getView<TextView>(R.id.tv_circle)
        if (app.userType == "1") {
            tv_circle.setBackgroundResource(R.drawable.share_circle_bule)
        } else {
            tv_circle.setBackgroundResource(R.drawable.share_circle_red)
        }

        // Rows with playersType "-1" show falseUserPhone, and all others show
        // be_invite_user_phone; a null phone becomes empty parentheses.
        if (item.playersType == "-1"){
            helper.setText(R.id.tv_phone,"（${item.falseUserPhone ?: ""}）")
        }else{
            helper.setText(R.id.tv_phone,"（${item.be_invite_user_phone ?: ""}）")
        }
        helper.setText(R.id.tv_time,"${item.add_time ?: ""}")
        // Numbering is one-based from the layout position, so position 0 reads as the first
        // person.
        helper.setText(R.id.tv_person_num,"第${helper.layoutPosition + 1}人")

        if (helper.layoutPosition == data.size - 1){
            helper.setVisible(R.id.view_line,false)
        }else{
            helper.setVisible(R.id.view_line,true)
        }
    }
}
