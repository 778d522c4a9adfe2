package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(name = "不限", isSelect = true),
            SelectItemModel(name = "初中及以下", value = "1"),
            SelectItemModel(name = "中专/中技", value = "2"),
            SelectItemModel(name = "高中", value = "3"),
            SelectItemModel(name = "大专", value = "4"),
            SelectItemModel(name = "本科", value = "5"),
            SelectItemModel(name = "硕士", value = "6"),
            SelectItemModel(name = "博士", value = "7")
        )
    }
}
