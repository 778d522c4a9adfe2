package uni.UNIAF9CAB0.adapter

import com.baidu.mapapi.search.sug.SuggestionResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

/**
 * 地图选点页的地址搜索建议列表
 */
class selectAddressMapAdpter(data: MutableList<SuggestionResult.SuggestionInfo>) :
    BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(R.layout.item_select_address_map, data) {

    override fun convert(holder: BaseViewHolder, item: SuggestionResult.SuggestionInfo) {
        holder.setText(R.id.tv_address, item.key ?: "")
    }
}
