/*
 * Returns a new three-entry list on each call. Only the first passes true and an empty sixth
 * argument, and the others repeat their fifth value as their sixth.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

/**
 * 性别要求选项列表工厂
 */
internal object EditZpFullSortActivitySexRequireListClosure2 : () -> MutableList<SelectItemModel> {

    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("\u4e0d\u9650", 0, true, "", "1", ""),
            SelectItemModel("\u7537", 0, false, "", "2", "2"),
            SelectItemModel("\u5973", 0, false, "", "3", "3")
        )
    }

}
