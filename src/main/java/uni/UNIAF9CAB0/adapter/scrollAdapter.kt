/*
 * Binds classModel entries into tab_item as tab labels. The item whose is_select is true gets bold
 * text and an accent color.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.classModel

class scrollAdapter(dates: MutableList<classModel>)  : BaseQuickAdapter<classModel, BaseViewHolder>(R.layout.tab_item, dates) {

    override fun convert(holder: BaseViewHolder, item: classModel) {
        val view = holder.getView<TextView>(R.id.tab_name)
        view.text = item.name
        var textPaint = view.getPaint();
        //设置为加粗体
        textPaint.setFakeBoldText(item.is_select)
        // The accent depends on app.userType as read at bind time: "2" gives app_colors and any
        // other value gives qzColor, while unselected tabs are black. Changing userType does not
        // restyle tabs that are already bound until they rebind.
        view.setTextColor(
            if (item.is_select) {
                if(app.userType=="2") {
                    context.color( R.color.app_colors)
                }else{
                    context.color( R.color.qzColor)
                }
            } else {
                context.color( R.color.black  )
            }
        )
    }
}
