/*
 * Returns a new work-experience filter list per call, with unrestricted preselected; each range
 * sets min and max to the same code, running 2 to 5 in label order.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

// 选择工作时长
object SelectResumeActivityWorkListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("不限", isSelect = true),
            SelectItemModel("一年以下", min = "2", max = "2"),
            SelectItemModel("1-3年", min = "3", max = "3"),
            SelectItemModel("3-5年", min = "4", max = "4"),
            SelectItemModel("5-10年", min = "5", max = "5")
        )
    }

}
