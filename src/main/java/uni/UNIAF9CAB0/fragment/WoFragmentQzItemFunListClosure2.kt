/*
 * Builds a new mutable list of the five function entries in display order. Each call returns a
 * separate list, so a caller can change it without affecting the next call.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CustomItemModel

/**
 * 创建功能列数据
 * */
object WoFragmentQzItemFunListClosure2: () -> MutableList<CustomItemModel> {

    override fun invoke(): MutableList<CustomItemModel> {
        return mutableListOf<CustomItemModel>().apply {
            add(CustomItemModel("团队管理", R.mipmap.wo_tu_icon_view))
            // This entry shares the team-management icon resource from the line above.
            add(CustomItemModel("缴纳保险", R.mipmap.wo_tu_icon_view))
            add(CustomItemModel("个人认证", R.mipmap.wo_rz_icon_view))
            add(CustomItemModel("技能简介", R.mipmap.wo_jn_icon_view))
            add(CustomItemModel("收藏记录", R.mipmap.wo_sc_icon_view))
        }
    }
}
