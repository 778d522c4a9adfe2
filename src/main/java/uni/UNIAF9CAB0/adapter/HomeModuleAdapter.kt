/*
 * Shows the modules a user can add, each as an icon loaded from iconUrl above its function name.
 * Mixing in DraggableModule makes the base adapter create its drag module for this list.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel

/**
 * @method 用户可添加的模块
 */

class HomeModuleAdapter(dates: MutableList<HomeCustomFunctionMoreModel.FunctionBean>) :
    BaseQuickAdapter<HomeCustomFunctionMoreModel.FunctionBean, BaseViewHolder>(
        R.layout.home_module_item,
        dates
    ), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: HomeCustomFunctionMoreModel.FunctionBean) {
        try {
            val imgIcon=holder.getView<ImageView>(R.id.img_icon)
            // A null iconUrl skips loading and leaves the ImageView as it was.
            if (item.iconUrl != null) {
                imgIcon.loadImg(item.iconUrl)
            }
            holder.setText(R.id.tv_function_title, item.functionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
