/*
 * Builds a new list of the two settings-screen entries. Each entry pairs a title with the same
 * icon.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CustomItemModel

/**
 * 设置界面的数据
 * */
object WoFragmentQzItemFunList2Closure2: () -> MutableList<CustomItemModel> {

    override fun invoke(): MutableList<CustomItemModel> {
        return mutableListOf<CustomItemModel>().apply {
            add(CustomItemModel("设置", R.mipmap.wo_sz_icon_view))
            add(CustomItemModel("其他功能", R.mipmap.wo_sz_icon_view))
        }
    }
}
