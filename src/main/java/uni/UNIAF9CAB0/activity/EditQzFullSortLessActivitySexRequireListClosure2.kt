/*
 * Each call returns a new list of three gender options. The first entry starts selected, with
 * startHint "1" and no endHint. The other two have matching codes "2" and "3".
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortLessActivitySexRequireListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(title = "不限", startHint = "1", isSelect = true),
            SelectItemModel(title = "男", startHint = "2", endHint = "2"),
            SelectItemModel(title = "女", startHint = "3", endHint = "3")
        )
    }
}
