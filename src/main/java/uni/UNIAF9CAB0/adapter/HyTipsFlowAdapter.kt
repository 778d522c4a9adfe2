/*
 * Renders industry requirement tags that allow several selections, each showing a work-year band
 * after its name.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel

/**
 * @method 行业要求适配器
 */
class HyTipsFlowAdapter(datas: MutableList<HyTypeModel>) :
    BaseQuickAdapter<HyTypeModel, BaseViewHolder>(
        R.layout.hy_flow_item, datas
    ) {
    /**
     * Chosen models; rows match them by id, and each match's workYear is copied onto the row item.
     */
    var selectIdList= mutableListOf<HyTypeModel>()
    override fun convert(holder: BaseViewHolder, item: HyTypeModel) {
        var isSelect=false
        selectIdList.forEach{ model->
            if(model.id==item.id){
                isSelect=true
                // Writes the chosen entry's workYear into the list item itself, so the data
                // changes, not just the view.
                item.workYear=model.workYear
            }
        }
        var tips=""
        // Bands 1 to 4 add a suffix, e.g. name X with workYear 2 shows X·3~5年; any other value
        // adds nothing.
        when(item.workYear){
            1-> tips="·3年以下"
            2-> tips="·3~5年"
            3-> tips="·5~10年"
            4-> tips="·10年+"
        }
        holder.setText(R.id.flow_text,item.name+tips)
        if (isSelect) {
            holder.setTextColor(R.id.flow_text, Color.parseColor("#FA6400"))
            holder.setBackgroundResource(R.id.flow_text, R.drawable.hy_selected_shape)
        } else {
            holder.setTextColor(R.id.flow_text, Color.parseColor("#272727"))
            holder.setBackgroundResource(R.id.flow_text, R.drawable.hy_normal_shape)
        }
    }

}
