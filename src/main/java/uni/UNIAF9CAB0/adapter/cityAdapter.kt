/*
 * Binds each location-search suggestion from the Tencent search SDK to a city_adapter_item row,
 * putting its title and address into two text views.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import uni.UNIAF9CAB0.R

class cityAdapter(data: MutableList<SuggestionResultObject.SuggestionData>) : BaseQuickAdapter<SuggestionResultObject.SuggestionData,BaseViewHolder>(R.layout.city_adapter_item,data) {
    override fun convert(holder: BaseViewHolder, item: SuggestionResultObject.SuggestionData) {
        holder.setText(R.id.title,item.title)
        holder.setText(R.id.address,item.address)
    }

}
