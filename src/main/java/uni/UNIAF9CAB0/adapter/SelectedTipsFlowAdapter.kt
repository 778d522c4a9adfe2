/*
 * Shows tags as flow chips, each always drawn in the selected orange style and labelled with its
 * name plus an experience-range suffix.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel

class SelectedTipsFlowAdapter(datas: MutableList<HyTypeModel>) :
    BaseQuickAdapter<HyTypeModel, BaseViewHolder>(R.layout.hy_flow_item, datas) {

    var selectIdList: MutableList<HyTypeModel> = mutableListOf()

    override fun convert(helper: BaseViewHolder, item: HyTypeModel) {
        // workYear codes 1 to 4 add a range suffix, and any other value leaves the name bare; for
        // example, code 2 gives "name·3~5年".
        var str = ""
        when(item.workYear){
            1-> str = "·3年以下"
            2-> str = "·3~5年"
            3-> str = "·5~10年"
            4-> str = "·10年+"
        }
        helper.setText(R.id.flow_text, "${item.name}$str")
        helper.setTextColor(R.id.flow_text, Color.parseColor("#FA6400"))
        helper.setBackgroundResource(R.id.flow_text,R.drawable.hy_selected_shape);

    }
}
