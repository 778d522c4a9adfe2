/*
 * Builds a new list of work-experience filter options with the unrestricted entry preselected;
 * each other entry's last two fields give its year bounds, e.g. "1" to "3".
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.SelectItemModel

internal object CustomFullScreenPopupWorkList : () -> MutableList<SelectItemModel> {
    override fun invoke() = mutableListOf(
        SelectItemModel("不限", 0, true, "", "", ""),
        SelectItemModel("一年以下", 0, false, "", "0", "0"),
        SelectItemModel("1-3年", 0, false, "", "1", "3"),
        SelectItemModel("3-5年", 0, false, "", "3", "5"),
        SelectItemModel("5-10年", 0, false, "", "5", "10")
    )
}
