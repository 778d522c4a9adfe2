package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object EditGwSelectActivityTypeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel(name = "全部", type = 0, isSelect = true),
            SelectItemModel(name = "时薪", type = 1),
            SelectItemModel(name = "兼职", type = 2),
            SelectItemModel(name = "全职", type = 3)
        )
    }
}
