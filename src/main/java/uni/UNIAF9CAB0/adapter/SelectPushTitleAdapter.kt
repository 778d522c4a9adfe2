/*
 * Binds a list of title strings into a row of tabs. The tab whose adapter layout position equals
 * selectIndex gets the selected orange colour and background, and every other tab gets the normal
 * grey style.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

class SelectPushTitleAdapter(dates: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.select_push_title_item, dates) {

    /**
     * Starts at -1, so no tab is highlighted. Changing it redraws nothing on its own; rows pick up
     * the new value when they are next rebound.
     */
    var selectIndex = -1
    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            val isSelect = helper.layoutPosition == selectIndex
            helper.setText(R.id.select_title_text, item)

            if (isSelect) {
                helper.setTextColor(R.id.select_title_text, Color.parseColor("#FA6400"))
                helper.setBackgroundResource(R.id.select_title_text,R.drawable.hy_selected_shape);
            } else {
                helper.setTextColor(R.id.select_title_text, Color.parseColor("#636666"))
                helper.setBackgroundResource(R.id.select_title_text,R.drawable.hy_normal_shape);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
