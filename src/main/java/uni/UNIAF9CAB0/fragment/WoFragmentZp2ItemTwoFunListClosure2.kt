/*
 * Supplies a shorter menu of two entries, settings and other functions, built fresh on every
 * invoke.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CustomItemModel

internal object WoFragmentZp2ItemTwoFunListClosure2 : () -> List<CustomItemModel> {
    override fun invoke(): List<CustomItemModel> = mutableListOf(
        CustomItemModel("设置",R.mipmap.qz_set_icon),
        CustomItemModel("其他功能",R.mipmap.qz_qt_icon),
    )
}
