/*
 * Each call returns a new list of eight schooling options. The first, unrestricted entry starts
 * selected and has no startHint. The other seven carry startHint codes "1" to "7", in list order.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(title = "不限", isSelect = true),
            SelectItemModel(title = "初中及以下", startHint = "1"),
            SelectItemModel(title = "中专/中技", startHint = "2"),
            SelectItemModel(title = "高中", startHint = "3"),
            SelectItemModel(title = "大专", startHint = "4"),
            SelectItemModel(title = "本科", startHint = "5"),
            SelectItemModel(title = "硕士", startHint = "6"),
            SelectItemModel(title = "博士", startHint = "7")
        )
    }
}
