/*
 * Binds HyTypeModel entries into select_skill_item as chips whose text color and background
 * drawable follow the item's isSelect flag. Selection lives on the model, so toggling a chip means
 * changing isSelect and then notifying the adapter.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel

class selectSkillAdapter (data: MutableList<HyTypeModel>): BaseQuickAdapter<HyTypeModel, BaseViewHolder>(R.layout.select_skill_item,data) {
    override fun convert(holder: BaseViewHolder, item: HyTypeModel) {
        holder?.setText(R.id.bgg_txt,item.name)
        var tig_bj = holder.getView<LinearLayout>(R.id.tig_bj)
        var bgg_txt = holder.getView<TextView>(R.id.bgg_txt)
        // Each branch sets both the color and the background, so recycled chips never keep the
        // previous item's styling.
        if (item.isSelect) {
            bgg_txt.setTextColor(context.color(R.color.black0F76FF))
            tig_bj.setBackgroundResource(R.drawable.accept_select26)
        } else {
            bgg_txt.setTextColor(context.color(R.color.black636666))
            tig_bj.setBackgroundResource(R.drawable.accept_select27)

        }
    }
}
