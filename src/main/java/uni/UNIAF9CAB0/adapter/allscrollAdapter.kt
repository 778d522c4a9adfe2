/*
 * Binds classModel tabs. Each tab is a third of the screen width, and the selected tab is bold in
 * app_colors while the others are black.
 */
package uni.UNIAF9CAB0.adapter

import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.widthAndHeight
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.classModel

class allscrollAdapter(dates: MutableList<classModel>) :
    BaseQuickAdapter<classModel, BaseViewHolder>(R.layout.all_tab_item,dates) {
    override fun convert(holder: BaseViewHolder, item: classModel) {
        val tab_name = holder.getView<TextView>(R.id.tab_name)
        tab_name.text = item.name
        // Integer division gives each tab a third of the width: a 1080 px screen gives 360 px per
        // tab.
        widthAndHeight(holder.getView<View>(R.id.mview),ScreenUtils.getScreenWidth()/3,-2)
        val tp: TextPaint = tab_name.paint
        // Both bold and colour follow is_select on every bind, so a recycled tab never keeps an
        // old selection.
        tp.isFakeBoldText = item.is_select
        var color=0
        if (item.is_select) {
            color= R.color.app_colors
        }else{
            color=R.color.black
        }
        tab_name.setTextColor(color(context,color))
    }
}
