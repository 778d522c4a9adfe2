/*
 * Returns a new five-entry list on each call. The first passes true, "1" as its fifth argument and
 * an empty sixth. The others pass false and matching fifth and sixth values from "2" to "5".
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

/**
 * 工作经验选项列表工厂
 */
internal object EditZpFullSortActivityWorkListClosure2 : () -> MutableList<SelectItemModel> {

    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("\u4e0d\u9650", 0, true, "", "1", ""),
            SelectItemModel("\u4e00\u5e74\u4ee5\u5185", 0, false, "", "2", "2"),
            SelectItemModel("1-3\u5e74", 0, false, "", "3", "3"),
            SelectItemModel("3-5\u5e74", 0, false, "", "4", "4"),
            SelectItemModel("5\u5e74\u4ee5\u4e0a", 0, false, "", "5", "5")
        )
    }

}
