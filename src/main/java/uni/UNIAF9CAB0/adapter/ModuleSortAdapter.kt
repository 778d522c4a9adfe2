/*
 * Binds a draggable list of function items, each with an icon, a title and an img_less marker that
 * shows only while isCanEdit is true. Exceptions during binding are caught and logged.
 */
package uni.UNIAF9CAB0.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel

class ModuleSortAdapter(dates: MutableList<HomeCustomFunctionMoreModel.FunctionBean>) :
    BaseQuickAdapter<HomeCustomFunctionMoreModel.FunctionBean, BaseViewHolder>(
        R.layout.module_sort_item, dates
    ), DraggableModule {
    /**
     * This is read only inside convert, so after changing it the caller has to rebind the rows
     * before the marker changes.
     */
    var isCanEdit = false
    override fun convert(holder: BaseViewHolder, item: HomeCustomFunctionMoreModel.FunctionBean) {
        try {

            if (isCanEdit) {
                holder.setVisible(R.id.img_less,true)
            }else{
                holder.setVisible(R.id.img_less,false)

            }

            val image = holder.getView<ImageView>(R.id.img_icon)
            // A null iconUrl skips loading, so a recycled ImageView keeps the icon of the row it
            // showed last.
            if (item.iconUrl != null) {
                image.loadImg(item.iconUrl)
            }

            holder.setText(R.id.tv_function_title, item.functionName)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("syy", "syy====$Unit")
            e.printStackTrace()
        }
    }
}
