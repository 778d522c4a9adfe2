/*
 * Binds pullListModel postings to pull_item rows, filling the title, a position summary, price,
 * company with contact, collect and view counts, and the up button label. It then toggles three
 * indicators from string flags.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.pullListModel

class pullListAdapter(dates: MutableList<pullListModel>) :
    BaseQuickAdapter<pullListModel, BaseViewHolder>(R.layout.pull_item, dates) {

    override fun convert(holder: BaseViewHolder, item: pullListModel) {
        holder.setText(R.id.title, item.recruitTitle)
        // For example, P, K, 4 and 2 give "P｜K | 4小时2人".
        holder.setText(
            R.id.tip_name,
            item.positionName + "｜" + item.recruitKnot + " | " + item.recruitTime + "小时" + item.recruitCount + "人"
        )
        holder.setText(R.id.price, item.price)
        holder.setText(R.id.company_name, item.enterpriseName + " | 联系人:" + item.recruitContact)
        holder.setText(R.id.pull_collect, item.collect.toString())
        holder.setText(R.id.pull_view, item.view.toString())
        holder.setText(R.id.up_button, item.buttonHint)

        // open_down shows only when auditStruts is exactly "1", and any other value hides it.
        if (item.auditStruts != "1") {
            gone(holder.getView(R.id.open_down))
        } else {
            visible(holder.getView(R.id.open_down))
        }

        val icon = holder.getView<RelativeLayout>(R.id.j_view)
        // j_view follows isUrgent == "1". By contrast, d_icon below shows for any recruitTop other
        // than "0", so a null recruitTop also shows it.
        if (item.isUrgent == "1") {
            visible(icon)
        } else {
            gone(icon)
        }

        val view = holder.getView<RelativeLayout>(R.id.d_icon)
        if (item.recruitTop != "0") {
            visible(view)
        } else {
            gone(view)
        }

    }


}
