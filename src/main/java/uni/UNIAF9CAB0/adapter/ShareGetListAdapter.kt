/*
 * Drives an endlessly looping list of share records showing avatar, name, time and text. Once
 * there are more than three records, the item count is inflated. Positions are then wrapped by
 * modulo in both the item lookup and the view-type lookup, so scrolling keeps cycling through the
 * same data.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareGetListModel

class ShareGetListAdapter (dates: MutableList<ShareGetListModel.RecordList.RecordItem>) :
    BaseQuickAdapter<ShareGetListModel.RecordList.RecordItem, BaseViewHolder>(R.layout.share_get_list_item, dates) {
    override fun convert(helper: BaseViewHolder, item: ShareGetListModel.RecordList.RecordItem) {
        try {
            val icon = helper.getView<RadiusImageView>(R.id.work_img)
            if (item.userHeadPortrait == "" || item.userHeadPortrait == null) {
                icon.loadImg(R.mipmap.jl_user_icon)
            } else {
                icon.setCircle(true)
                icon.loadImg(item.userHeadPortrait,R.mipmap.jl_user_icon)
            }
            helper.setText(R.id.tv_user_name,item.userName)
            helper.setText(R.id.tv_time,item.addTime)
            helper.setText(R.id.tv_desc,item.copyWritingOne)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * More than three records reports Integer.MAX_VALUE rows for endless scrolling; three or fewer
     * shows the list as it is.
     */
    override fun getItemCount(): Int {
        return if (data.size > 3) {
            Integer.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun getItem(position: Int): ShareGetListModel.RecordList.RecordItem {
        // wrap the position so the endless list cycles through the data
        val realPos = position % data.size
        return super.getItem(realPos)
    }

    override fun getItemViewType(position: Int): Int {
        return if (data.size > 3) {
            // Wraps by header count plus record count; for example, with no headers and 5 records,
            // position 12 maps to 12 % 5 = 2. The floor of 1 avoids a modulo by zero.
            var count = headerLayoutCount + data.size
            if (count <= 0) count = 1
            super.getItemViewType(position % count)
        } else {
            super.getItemViewType(position)
        }
    }
}
