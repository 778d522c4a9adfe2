/*
 * Builds a new list of education-level options on every call, ordered from 不限 up to 博士, and only
 * 不限 is built with true. Fifth arguments run "1" to "7" with rising level. 不限's fifth argument and
 * every sixth argument are empty.
 */
package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//学历要求选项
internal object EditZpManageFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = ArrayList()
        mList.add(SelectItemModel("不限", 0, true,"","",""))
        mList.add(SelectItemModel("初中及以下", 0,false,"","1",""))
        mList.add(SelectItemModel("中专/中技", 0,false,"","2",""))
        mList.add(SelectItemModel("高中", 0,false,"","3",""))
        mList.add(SelectItemModel("大专", 0,false,"","4",""))
        mList.add(SelectItemModel("本科", 0,false,"","5",""))
        mList.add(SelectItemModel("硕士", 0,false,"","6",""))
        mList.add(SelectItemModel("博士", 0,false,"","7",""))
        return mList
    }
}
