/*
 * Supplies a new list of age-range filter options, with the unrestricted entry preselected and
 * each range's bounds in the last two fields.
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.SelectItemModel

internal object CustomFullScreenPopupAgeList : () -> MutableList<SelectItemModel> {
    /**
     * Each call builds a fresh mutable list, so one caller's selection changes don't reach
     * another's.
     */
    override fun invoke() = mutableListOf(
        SelectItemModel("不限", 0, true, "", "", ""),
        SelectItemModel("18-25岁", 0, false, "", "18", "25"),
        SelectItemModel("26-35岁", 0, false, "", "26", "35"),
        SelectItemModel("36-50岁", 0, false, "", "36", "50"),
        SelectItemModel("50以上", 0, false, "", "50", "50")
    )
}
