/*
 * Builds a new gender filter list: the unrestricted entry starts selected, and the other two carry
 * codes "1" and "2".
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.SelectItemModel

internal object CustomFullScreenPopupSexList : () -> MutableList<SelectItemModel> {
    override fun invoke() = mutableListOf(
        SelectItemModel("不限", 0, true, "", "", ""),
        SelectItemModel("男", 0, false, "1", "", ""),
        SelectItemModel("女", 0, false, "2", "", "")
    )
}
