package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortLessActivityAgeScopeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(name = "不限", value = "1", isSelect = true),
            SelectItemModel(name = "18-25岁", value = "2", id = "2"),
            SelectItemModel(name = "26-35岁", value = "3", id = "3"),
            SelectItemModel(name = "36-50岁", value = "4", id = "4")
        )
    }
}
