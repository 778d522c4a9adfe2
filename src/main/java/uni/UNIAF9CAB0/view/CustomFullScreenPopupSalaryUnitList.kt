/*
 * Builds a new list of three salary-unit dialog options, numbered 1 to 3, none preselected.
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.dialogItemModel

internal object CustomFullScreenPopupSalaryUnitList : () -> MutableList<dialogItemModel> {
    override fun invoke() = mutableListOf(
        dialogItemModel("时薪", 1, false),
        dialogItemModel("兼职", 2, false),
        dialogItemModel("月", 3, false)
    )
}
