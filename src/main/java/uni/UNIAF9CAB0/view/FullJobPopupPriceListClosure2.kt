/*
 * Each call returns six new range-filter options with the first, unrestricted option preselected.
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.SelectItemModel

internal object FullJobPopupPriceListClosure2 : () -> List<SelectItemModel> {
    /**
     * Items are built on every call, so one caller changing selection flags leaves other callers'
     * lists untouched.
     */
    override fun invoke(): List<SelectItemModel> = mutableListOf(
        SelectItemModel("不限", 0, true),
        SelectItemModel("5K以下", 1),
        SelectItemModel("5K-10K", 2),
        SelectItemModel("10K-15K", 3),
        SelectItemModel("15K-20K", 4),
        SelectItemModel("20K以上", 5)
    )
}
