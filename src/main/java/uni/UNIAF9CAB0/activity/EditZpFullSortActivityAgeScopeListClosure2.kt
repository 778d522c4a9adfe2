/*
 * Returns a new list of four SelectItemModel entries on every call, so each caller can change its
 * own copy. Only the first entry passes true as its third argument.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

/**
 * 年龄范围选项列表工厂
 */
internal object EditZpFullSortActivityAgeScopeListClosure2 : () -> MutableList<SelectItemModel> {

    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("\u4e0d\u9650", 0, true, "", "1", ""),
            SelectItemModel("18-25\u5c81", 0, false, "", "2", "2"),
            SelectItemModel("26-35\u5c81", 0, false, "", "3", "3"),
            SelectItemModel("36-50\u5c81", 0, false, "", "4", "4")
        )
    }

}
