/*
 * Shows each typeModel's name in the title view of a grid_gw_rv_item cell, printing any exception
 * thrown while binding.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class CommonGWGridAdapter(dates: MutableList<typeModel>) :
    BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.grid_gw_rv_item, dates) {

    override fun convert(holder: BaseViewHolder, item: typeModel) {

        try {
            holder.setText(R.id.title, item.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
