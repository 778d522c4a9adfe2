/*
 * Returns a new education-filter list on each call with the unrestricted entry preselected; each
 * level carries only a min code, rising from 1 to 7 with the level, and no max.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

//选择学历
object SelectResumeActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        return mutableListOf(
            SelectItemModel("不限", isSelect = true),
            SelectItemModel("初中及以下", min = "1"),
            SelectItemModel("中专/中技", min = "2"),
            SelectItemModel("高中", min = "3"),
            SelectItemModel("大专", min = "4"),
            SelectItemModel("本科", min = "5"),
            SelectItemModel("硕士", min = "6"),
            SelectItemModel("博士", min = "7")
        )
    }

}
