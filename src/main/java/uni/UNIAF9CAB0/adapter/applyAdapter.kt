/*
 * Binds top tab items laid out evenly across the screen after a margin. Each item shows a title, a
 * count badge when the count is positive, and the img marker when it is selected.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.widthAndHeight
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.selectModel

class applyAdapter(list: MutableList<selectModel>,var count:Int,var line:Float) :
    BaseQuickAdapter<selectModel, BaseViewHolder>(R.layout.apply_top_item,list) {
    override fun convert(holder: BaseViewHolder, item: selectModel) {
        // Width is (screen width − dp2px(line)) / count. For example, a 1080 px screen, line
        // converting to 40 px and count 4 give 260 px per item. count must be non-zero.
        widthAndHeight(
            holder.getView<View>(R.id.item_view),
            (ScreenUtils.getScreenWidth() - dp2px(line))/(count),
            -2
        )
        holder.setText(R.id.title,item.name)
        // The badge stays hidden for zero or negative counts.
        if (item.count>0){
            visible(holder.getView<RelativeLayout>(R.id.count_view))
            holder.setText(R.id.count,item.count.toString())
        }else{       gone(holder.getView<RelativeLayout>(R.id.count_view))

        }
        // img is set both ways on every bind, so a recycled holder never keeps an old marker.
        if (item.isSelect){
            holder.setVisible(R.id.img,true)
        }else{
            holder.setVisible(R.id.img,false)
        }
    }
}
