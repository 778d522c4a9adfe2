/*
 * Supplies the status filter options as a new list on each call. "全部" (all) carries -2 and starts
 * selected, and the other codes are not in ascending order, with 6 placed before 3.
 */
package uni.UNIAF9CAB0.view

import uni.UNIAF9CAB0.model.SelectItemModel

internal object PartJobPopupSendStatusListClosure2 : () -> List<SelectItemModel> {
    override fun invoke(): List<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("全部", -2, true),
            SelectItemModel("未提交", -1),
            SelectItemModel("审核中", 0),
            SelectItemModel("已发布", 1),
            SelectItemModel("审核失败", 2),
            SelectItemModel("取消", 6),
            SelectItemModel("招募中", 3),
            SelectItemModel("工作中", 4),
            SelectItemModel("结算中", 5),
            SelectItemModel("已完成", 9),
            SelectItemModel("下架", 7),
        )
    }
}
