/*
 * Returns a new job-type filter list per call; the preselected all entry takes type 0, outside the
 * coded values 1 to 3.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

// 时薪 1 兼职 2 全职 3
object SelectResumeActivityTypeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("全部", type = 0, isSelect = true),
            SelectItemModel("时薪", type = 1),
            SelectItemModel("兼职", type = 2),
            SelectItemModel("全职", type = 3)
        )
    }
}
