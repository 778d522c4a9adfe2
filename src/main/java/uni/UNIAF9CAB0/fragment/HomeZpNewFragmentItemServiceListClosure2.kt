/*
 * Supplies, as a callable singleton, a fixed three-entry list pairing Chinese service labels with
 * mipmap icons.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CustomItemModel

internal object HomeZpNewFragmentItemServiceListClosure2 : () -> MutableList<CustomItemModel> {

    /**
     * Each call builds a new mutable list, so one caller's edits never reach later callers.
     */
    override fun invoke(): MutableList<CustomItemModel> = mutableListOf(
        CustomItemModel("家政服务", R.mipmap.yyfw_jzfw),
        CustomItemModel("小时工", R.mipmap.yyfw_xsg),
        CustomItemModel("装修工人", R.mipmap.yyfw_zxgr)
    )
}
