/*
 * Builds a new list of three greeting-requirement options on each call. 不限 is first, is the only
 * entry built with true, and has fifth argument "0". For 是 and 否, the sixth argument is one above
 * the fifth.
 */
package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//招呼要求选项
internal object EditZpManageFullSortActivityCallRequireListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = java.util.ArrayList()
        mList.add(SelectItemModel("不限", 0, true,"","0",""))
        mList.add(SelectItemModel("是", 0,false,"","1","2"))
        mList.add(SelectItemModel("否", 0,false,"","2","3"))
        return mList
    }
}
