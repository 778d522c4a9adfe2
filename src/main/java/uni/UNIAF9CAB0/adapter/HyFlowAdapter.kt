/*
 * Renders industry choices as flow tags with a single selected tag. That tag gets orange text and
 * the hy_selected_shape background, and every other tag gets dark text and the normal shape.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel

/**
 * @method 行业选择器适配器
 */

class HyFlowAdapter(datas: MutableList<HyTypeModel>) : BaseQuickAdapter<HyTypeModel, BaseViewHolder>(
    R.layout.hy_flow_item,
    datas
) {
 /**
  * Compared against item.id.toString(), so it must hold the id in that string form; setting it
  * takes effect only on the next bind.
  */
 var selectId="";
        override fun convert(holder: BaseViewHolder, item: HyTypeModel) {
            holder.setText(R.id.flow_text, item.name)
         if(item.id.toString()==selectId){
             holder.setTextColor(R.id.flow_text,Color.parseColor("#FA6400"))
             holder.setBackgroundResource(R.id.flow_text,R.drawable.hy_selected_shape)
         }else{
             holder.setTextColor(R.id.flow_text,Color.parseColor("#272727"))
             holder.setBackgroundResource(R.id.flow_text,R.drawable.hy_normal_shape)

         }

     }

}
