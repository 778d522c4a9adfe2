/*
 * Each call returns a new list of five work-experience options. The first entry starts selected,
 * with startHint "1" and no endHint. Each later entry has equal startHint and endHint, from "2" to
 * "5".
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortActivityWorkListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(title = "不限", isSelect = true,startHint = "1"),
            SelectItemModel(title = "一年以内",startHint = "2", endHint = "2"),
            SelectItemModel(title = "1-3年",startHint = "3", endHint = "3"),
            SelectItemModel(title = "3-5年",startHint = "4", endHint = "4"),
            SelectItemModel(title = "5年以上",startHint = "5", endHint = "5")
        )
    }
}
