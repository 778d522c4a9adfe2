package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortLessActivitySexRequireListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(name = "不限", value = "1", isSelect = true),
            SelectItemModel(name = "男", value = "2", id = "2"),
            SelectItemModel(name = "女", value = "3", id = "3")
        )
    }
}
