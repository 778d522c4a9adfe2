/*
 * Binds each itemModel to a grid cell with a title and an image resource, sizing the cell so that
 * four fit across the screen.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.widthAndHeight

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.itemModel

class CommonGridViewAdapter(dates: MutableList<itemModel>) :
    BaseQuickAdapter<itemModel, BaseViewHolder>(R.layout.grid_rv_item, dates) {

    override fun convert(holder: BaseViewHolder, item: itemModel) {
        try {
            val holderView = holder.getView<View>(R.id.item_view)
            // four columns across the screen width, height wraps content
            val width = (ScreenUtils.getScreenWidth() - dp2px(24F)) / 4
            // On a 1080 px screen where 24 dp is 72 px, each cell is (1080 - 72) / 4 = 252 px
            // wide, and this width is recomputed on every bind.
            holderView.widthAndHeight(width, -2)
            holder.setText(R.id.title, item.title)
            holder.setImageResource(R.id.img, item.image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
