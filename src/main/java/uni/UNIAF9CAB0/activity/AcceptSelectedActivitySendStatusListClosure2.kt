/*
 * Builds a fresh mutable list of nine SelectItemModel entries on each invoke, pairing status
 * labels with consecutive codes 0 through 8, so callers never share one list.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object AcceptSelectedActivitySendStatusListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> = arrayListOf<SelectItemModel>().apply {
        // Only this entry passes a third argument, true.
        add(SelectItemModel("全部", 0, true))
        add(SelectItemModel("已接单", 1))
        add(SelectItemModel("已到达", 2))
        add(SelectItemModel("工作中", 3))
        add(SelectItemModel("待结算", 4))
        add(SelectItemModel("待评论", 5))
        add(SelectItemModel("已完成 ", 6))
        add(SelectItemModel("已取消", 7))
        add(SelectItemModel("异常", 8))
    }
}
