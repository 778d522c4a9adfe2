package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

/**
 * 学历要求选项列表工厂
 */
internal object EditZpFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {

    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("\u4e0d\u9650", 0, true, null, null, null),
            SelectItemModel("\u521d\u4e2d\u53ca\u4ee5\u4e0b", 0, false, null, "1", null),
            SelectItemModel("\u4e2d\u4e13/\u4e2d\u6280", 0, false, null, "2", null),
            SelectItemModel("\u9ad8\u4e2d", 0, false, null, "3", null),
            SelectItemModel("\u5927\u4e13", 0, false, null, "4", null),
            SelectItemModel("\u672c\u79d1", 0, false, null, "5", null),
            SelectItemModel("\u7855\u58eb", 0, false, null, "6", null),
            SelectItemModel("\u535a\u58eb", 0, false, null, "7", null)
        )
    }

}
