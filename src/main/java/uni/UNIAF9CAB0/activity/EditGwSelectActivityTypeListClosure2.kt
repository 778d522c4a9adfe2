/*
 * Each call builds a new four-entry list: type 0 starts selected and types 1 to 3 follow. Callers
 * can change it without affecting later calls.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditGwSelectActivityTypeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(title = "全部", type = 0, isSelect = true),
            SelectItemModel(title = "时薪", type = 1),
            SelectItemModel(title = "兼职", type = 2),
            SelectItemModel(title = "全职", type = 3)
        )
    }
}
