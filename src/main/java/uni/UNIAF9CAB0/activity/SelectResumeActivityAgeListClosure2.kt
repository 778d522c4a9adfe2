/*
 * Builds a new age-filter list on each call, preselecting the unrestricted entry; ranges carry
 * string min and max bounds, with the last using 50 for both.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

object SelectResumeActivityAgeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("不限", isSelect = true),
            SelectItemModel("18-25岁", min = "18", max = "25"),
            SelectItemModel("26-35岁", min = "26", max = "35"),
            SelectItemModel("36-50岁", min = "36", max = "50"),
            SelectItemModel("50以上", min = "50", max = "50")
        )
    }

}
