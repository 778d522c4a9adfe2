package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditQzFullSortLessActivityWorkListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(name = "不限", value = "1", isSelect = true),
            SelectItemModel(name = "一年以内", value = "2", id = "2"),
            SelectItemModel(name = "1-3年", value = "3", id = "3"),
            SelectItemModel(name = "3-5年", value = "4", id = "4"),
            SelectItemModel(name = "5年以上", value = "5", id = "5")
        )
    }
}
