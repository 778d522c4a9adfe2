/*
 * Builds a new mutable list of age-range options on every call, so callers can edit it freely. 不限
 * comes first and is the only entry built with true. Each range repeats its fifth-argument code in
 * the sixth.
 */
package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//年龄范围要求选项
internal object EditZpManageFullSortActivityAgeScopeListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = ArrayList()
        mList.add(SelectItemModel("不限", 0, true,"","1",""))
        mList.add(SelectItemModel("18-25岁", 0,false,"","2","2"))
        mList.add(SelectItemModel("26-35岁", 0,false,"","3","3"))
        mList.add(SelectItemModel("36-50岁", 0,false,"","4","4"))
        return mList
    }
}
