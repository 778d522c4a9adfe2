/*
 * Binds share-record rows: shareType chooses the icon and its label, and shareTime is shown as
 * given.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordList

class activityAdapter(data: MutableList<noviceExchangeRecordList>) :
    BaseQuickAdapter<noviceExchangeRecordList, BaseViewHolder>(R.layout.activity_adapter_item,data) {
    override fun convert(holder: BaseViewHolder, item: noviceExchangeRecordList) {
        val icon=holder.getView<ImageView>(R.id.icon)
        // Types 1, 2 and 3 map to moments share, WeChat share and copy link, each with its own
        // mipmap icon.
        when(item.shareType){
            1->{
                icon.setImageResource(R.mipmap.pyq_icon)
                holder.setText(R.id.icon_txt,"朋友圈分享")
            }
            2->{
                icon.setImageResource(R.mipmap.wx_icon)
                holder.setText(R.id.icon_txt,"微信分享")
            }
            3->{
                icon.setImageResource(R.mipmap.lj_icon)
                holder.setText(R.id.icon_txt,"复制链接")
            }
        }
        holder.setText(R.id.time,item.shareTime)
    }
}
