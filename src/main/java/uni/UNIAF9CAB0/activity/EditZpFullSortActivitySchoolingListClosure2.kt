/*
 * Returns a new list of eight entries on each call. Only the first passes true, with an empty
 * fifth argument. The rest pass false and fifth arguments "1" to "7" in order, and every sixth
 * argument is empty.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

/**
 * 学历要求选项列表工厂
 */
internal object EditZpFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {

    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("\u4e0d\u9650", 0, true, "", "", ""),
            SelectItemModel("\u521d\u4e2d\u53ca\u4ee5\u4e0b", 0, false, "", "1", ""),
            SelectItemModel("\u4e2d\u4e13/\u4e2d\u6280", 0, false, "", "2", ""),
            SelectItemModel("\u9ad8\u4e2d", 0, false, "", "3", ""),
            SelectItemModel("\u5927\u4e13", 0, false, "", "4", ""),
            SelectItemModel("\u672c\u79d1", 0, false, "", "5", ""),
            SelectItemModel("\u7855\u58eb", 0, false, "", "6", ""),
            SelectItemModel("\u535a\u58eb", 0, false, "", "7", "")
        )
    }

}
