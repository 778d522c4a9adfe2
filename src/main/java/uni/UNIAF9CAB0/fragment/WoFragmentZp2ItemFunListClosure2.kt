/*
 * Supplies the outer fragment's function menu: four entries, each a label paired with its mipmap
 * icon.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CustomItemModel

internal object WoFragmentZp2ItemFunListClosure2 : () -> List<CustomItemModel> {
    /**
     * A new list is built on each call.
     */
    override fun invoke(): List<CustomItemModel> = mutableListOf(
        CustomItemModel("我要认证",R.mipmap.wo_manage_rz),
        CustomItemModel("意见反馈",R.mipmap.wo_feedback),
        CustomItemModel("设置",R.mipmap.qz_set_icon),
        CustomItemModel("其他功能",R.mipmap.qz_qt_icon),
    )
}
