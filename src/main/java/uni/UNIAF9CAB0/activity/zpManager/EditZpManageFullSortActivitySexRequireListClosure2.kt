/*
 * Builds a new three-entry gender-requirement list per call. 不限 is first, is the only one built
 * with true, and has an empty sixth argument. 男 and 女 repeat their fifth.
 */
package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//性别要求选项
internal object EditZpManageFullSortActivitySexRequireListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = ArrayList()
        mList.add(SelectItemModel("不限", 0, true,"","1",""))
        mList.add(SelectItemModel("男", 0,false,"","2","2"))
        mList.add(SelectItemModel("女", 0,false,"","3","3"))
        return mList
    }
}
