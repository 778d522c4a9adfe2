/*
 * Each call returns a new list of four age options. The first entry starts selected, with
 * startHint "1" and no endHint. The others pair equal startHint and endHint codes "2" to "4".
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortLessActivityAgeScopeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(title = "不限", startHint = "1", isSelect = true),
            SelectItemModel(title = "18-25岁", startHint = "2", endHint = "2"),
            SelectItemModel(title = "26-35岁", startHint = "3", endHint = "3"),
            SelectItemModel(title = "36-50岁", startHint = "4", endHint = "4")
        )
    }
}
