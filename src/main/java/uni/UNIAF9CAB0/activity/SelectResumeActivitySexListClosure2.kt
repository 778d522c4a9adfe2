/*
 * Returns a new gender-filter list per call; the preselected unrestricted entry sets no sex code,
 * unlike the two coded entries.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

//选择性别 性别：1 男	2 女
object SelectResumeActivitySexListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("不限", isSelect = true),
            SelectItemModel("男", sex = "1"),
            SelectItemModel("女", sex = "2")
        )
    }

}
