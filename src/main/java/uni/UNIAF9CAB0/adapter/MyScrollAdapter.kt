/*
 * Renders one tab label per classModel. The name is always set, and the selection flag controls
 * both the fake-bold paint flag and the text color, which also depends on the global user type.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.classModel
import android.widget.TextView

class MyScrollAdapter(dates: MutableList<classModel>) :
    BaseQuickAdapter<classModel, BaseViewHolder>(R.layout.my_tab_item, dates) {

    override fun convert(holder: BaseViewHolder, item: classModel) {

        val view = holder.getView<TextView>(R.id.tab_name)
        view.text = item.name
        val paint = view.getPaint()
        // The flag is written on the TextView's own paint on every bind, so it is cleared again
        // for unselected items in reused rows.
        paint.isFakeBoldText = item.is_select

        // Selected tabs use app_colors when userType is "2" and qzColor for any other value,
        // including null. Unselected tabs are black.
        if (item.is_select) {
            if (app.userType == "2") {
                view.setTextColor(color(context,R.color.app_colors))
            } else {
                view.setTextColor(color(context,R.color.qzColor))
            }
        } else {
            view.setTextColor(color(context,R.color.black))
        }
    }
}
